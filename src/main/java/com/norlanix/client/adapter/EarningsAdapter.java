/*
 * Backs a ListView of trade earnings records. Callers load a first page with addData or append
 * later pages with moreData, and getView binds each CusTradeListBean to a recycled row showing
 * trade number, time, customer name and amount. The adapter owns the backing list: both loaders
 * copy the given entries into it and ask the view to redraw. Each row's LinearLayout gets a click
 * listener that carries that row's record.
 */
package com.norlanix.client.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.GetCusTradeListModel.ItemBean.CusTradeListBean;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ViewUtils;

import java.util.ArrayList;

public class EarningsAdapter extends BaseAdapter {

    private static final String TAG = EarningsAdapter.class.getSimpleName();

    Context mContext;
    Dialog mTipDialog;
    private LayoutInflater mInflater;

    /**
     * Starts empty and is never reassigned, so getCount returns 0 until addData or moreData runs.
     */
    private ArrayList<CusTradeListBean> models = new ArrayList<CusTradeListBean>();

    public EarningsAdapter(Context context) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the current contents, as for a first page or a refresh. An empty list clears every
     * row, and a null list makes ArrayList.addAll throw.
     */
    public void addData(ArrayList<CusTradeListBean> list) {
        models.clear();
        models.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the existing rows without clearing them, so an entry passed
     * twice is shown twice.
     */
    public void moreData(ArrayList<CusTradeListBean> list) {
        models.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return !ListUtils.isEmpty(models) ? models.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return !ListUtils.isEmpty(models) ? models.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItem(position) == null) {
            ViewUtils.setViewVisibility(convertView, View.GONE);
        } else {
            EarningsViewHolder holder;
            // The child views are inflated and cached only when no recycled row is offered. A
            // recycled row brings its holder back through its tag.
            if (convertView == null) {
                holder = new EarningsViewHolder();
                convertView = mInflater.inflate(R.layout.listitem_earnings, null);
                holder.numbers = (TextView) convertView.findViewById(R.id.listitem_earnings_numbers);
                holder.time = (TextView) convertView.findViewById(R.id.listitem_earnings_time);
                holder.name = (TextView) convertView.findViewById(R.id.listitem_earnings_name);
                holder.money = (TextView) convertView.findViewById(R.id.listitem_earnings_money);
                holder.linear = (LinearLayout) convertView.findViewById(R.id.listitem_earnings_linear);
                holder.separator = (View) convertView.findViewById(R.id.listitem_earnings_view1);
                holder.lastDivider = (View) convertView.findViewById(R.id.listitem_earnings_view);
                convertView.setTag(holder);
            } else {
                holder = (EarningsViewHolder) convertView.getTag();
            }
            CusTradeListBean model = models.get(position);
            if (model != null) {

                holder.numbers.setText(StringUtils.isEmpty(model.getTradeNo()) ? "" : model
                        .getTradeNo());

                holder.time.setText(DateUtils
                        .formatTime(model.getTi()));

                holder.name.setText(StringUtils.isEmpty(model.getCustomerName()) ? "" : model
                        .getCustomerName());

                // The amount is shown with the yuan suffix, so an amount of 12.5 gives "12.5元".
                holder.money.setText(StringUtils.isEmpty("" + model.getAmount()) ? "" : model
                        .getAmount() + "元");

                // Only the last row shows lastDivider instead of separator. Both views are set on
                // every bind because a recycled view may still carry the other state. With five
                // rows, only position 4 takes the last-row branch.
                if (models.size() - 1 == position) {
                    holder.separator.setVisibility(View.GONE);
                    holder.lastDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.separator.setVisibility(View.VISIBLE);
                    holder.lastDivider.setVisibility(View.GONE);
                }
                // A new listener is attached on every bind, so a recycled row never keeps the
                // previous record.
                holder.linear.setOnClickListener(new EarningsItemClickListener(this, model));
            } else {
                ViewUtils.setViewVisibility(convertView, View.GONE);
            }
        }
        return convertView;
    }

    private class EarningsViewHolder {
        private TextView numbers;
        private TextView time;
        private TextView name;
        private TextView money;
        private LinearLayout linear;
        private View separator;
        private View lastDivider;
    }
}
