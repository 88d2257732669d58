/*
 * List adapter for reward history rows, each showing a date, an amount with a currency suffix and
 * a memo. Owners load data with addAlls for a fresh page, addMore to append further pages and
 * removeList to empty the list. Each of these calls notifies the list to redraw. Rows whose action
 * equals url get a recolored, clickable memo.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.GetRewardHistoryModel;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ViewUtils;

import java.util.ArrayList;

public class BonusDetailAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Owned copy of the rows: addAlls and addMore copy elements in rather than keeping the
     * caller's list.
     */
    private ArrayList<GetRewardHistoryModel.ItemBean> rewardHistory = new ArrayList<>();
    private final static String TAG = NewsListAdapter.class.getSimpleName();
    private final static String ACTION = "url";

    public BonusDetailAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces all rows; expects a non-null list, as addAll does.
     */
    public void addAlls(ArrayList<GetRewardHistoryModel.ItemBean> list) {
        rewardHistory.clear();
        rewardHistory.addAll(list);
        notifyDataSetChanged();
    }

    public void addMore(ArrayList<GetRewardHistoryModel.ItemBean> list) {
        rewardHistory.addAll(list);
        notifyDataSetChanged();
    }

    public void removeList() {
        rewardHistory.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (!ListUtils.isEmpty(rewardHistory)) ? rewardHistory.size() : 0;
    }

    /**
     * Returns null when the list is empty; getView hides the row for a null item.
     */
    @Override
    public Object getItem(int position) {
        return (!ListUtils.isEmpty(rewardHistory)) ? rewardHistory.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not identify rows.
        return 0;
    }

    static class BonusDetailViewHolder {
        TextView time;
        TextView money;
        TextView remark;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItem(position) == null) {
            ViewUtils.setViewVisibility(convertView, View.GONE);
        } else {
            BonusDetailViewHolder holder;
            if (convertView == null) {
                holder = new BonusDetailViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.listitem_bonus_detail, null);
                holder.time = (TextView) convertView.findViewById(R.id.item_bonus_time);
                holder.money = (TextView) convertView.findViewById(R.id.item_bonus_money);
                holder.remark = (TextView) convertView.findViewById(R.id.item_bonus_remark);
                convertView.setTag(holder);
            } else {
                holder = (BonusDetailViewHolder) convertView.getTag();
            }

            GetRewardHistoryModel.ItemBean data = rewardHistory.get(position);
            if (data != null) {
                holder.time.setText(data.getDate_short());
                // The amount is shown with 元 appended, for example 12.5 becomes 12.5元.
                holder.money.setText(data.getAmount() + "元");

                String memo = data.getMemo();
                if (StringUtils.isBlank(memo)) {
                    // A blank memo shows the placeholder 未知 instead.
                    memo = "未知";
                }
                holder.remark.setText(memo);

                // The runnable is posted to the memo view's queue, so it runs later, after the new
                // text is set; it receives the adapter and the holder.
                holder.remark.post(new BonusDetailGravityRunnable(this, holder));

                // Both branches set color and clickability because row views are reused, so a view
                // that showed a url row must be reset when it shows a plain row.
                if (ACTION.equals(data.getAction())) {
                    holder.remark.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                    holder.remark.setClickable(true);
                    holder.remark.setOnClickListener(new BonusDetailClickListener(this));
                } else {
                    holder.remark.setTextColor(mContext.getResources().getColor(R.color.c_000000));
                    holder.remark.setClickable(false);
                }
            } else {
                ViewUtils.setViewVisibility(convertView, View.GONE);
            }
        }
        return convertView;
    }
}
