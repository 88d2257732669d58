/*
 * Lists customer records, showing each one's name, formatted opening time and total amount.
 * addData replaces the adapter's own copy of the data for a fresh load. moreData appends further
 * records to the current ones. Both notify the list view so it redraws. getView inflates the row
 * once, keeps its text views in a holder tag, and hides rows whose entry is null.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.GetCusInfoListModel.ItemBean.CusListBean;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.ViewUtils;

import java.util.ArrayList;

public class ClientDetailsAdapter extends BaseAdapter{

    private static final String TAG = ClientDetailsAdapter.class.getSimpleName();

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<CusListBean> mCusListBean = new ArrayList<CusListBean>();

    public ClientDetailsAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears, then copies the given records, so the caller's list is not held and the previous
     * contents are dropped.
     */
    public void addData(ArrayList<CusListBean> models) {
        mCusListBean.clear();
        mCusListBean.addAll(models);
        notifyDataSetChanged();
    }
    /**
     * Appends without checking for duplicates, so a record passed twice is shown twice.
     */
    public void moreData(ArrayList<CusListBean> models) {
        mCusListBean.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return !ListUtils.isEmpty(mCusListBean) ? mCusListBean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return !ListUtils.isEmpty(mCusListBean) ? mCusListBean.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null entry hides the passed-in view and returns it unbound.
        if (null == getItem(position)) {
            ViewUtils.setViewVisibility(convertView, View.GONE);
        } else {
            ClientDetailsHolder holder = null;
            if (null == convertView) {
                holder = new ClientDetailsHolder();
                convertView = mInflater.inflate(R.layout.listitem_client_details, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.item_client_details_name);
                holder.timeText = (TextView) convertView.findViewById(R.id.item_client_details_time);
                holder.moneyText = (TextView) convertView.findViewById(R.id.item_client_details_money);
                convertView.setTag(holder);
            } else {
                holder = (ClientDetailsHolder) convertView.getTag();
            }
            final CusListBean model = mCusListBean.get(position);
            if (null != model) {
                holder.nameText.setText(model.getUserName());
                // The raw opening time is converted to display text by DateUtils.formatDate.
                holder.timeText.setText(DateUtils.formatDate(model.getOpenTime()));//转换时间格式
                // The amount is followed by the "元" unit; for example, 1500 is shown as "1500元".
                holder.moneyText.setText(model.getTotalAmount()+"元");
            } else {
                // Reached only if the entry became null after the getItem check above; the row is
                // then hidden.
                ViewUtils.setViewVisibility(convertView, View.GONE);
            }
        }
        return convertView;
    }

    private class ClientDetailsHolder {
        private TextView nameText;
        private TextView timeText;
        private TextView moneyText;
    }
}
