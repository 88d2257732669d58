/*
 * Backs a list view of transfer history rows from a list of model entries, kept by reference, so
 * changes to that list appear once the adapter is refreshed. getView reuses recycled row views
 * through a view holder stored as the view's tag. It then writes each row's direction label,
 * amount with a 元 suffix, formatted time and raw status text into four text views.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.getTransferHistoryListModel;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.StringUtils;

import java.util.List;

/**
 * 转账记录: one row per transfer, with its direction ("I" 转入, "O" 转出), amount, time and status.
 */
public class TransHistoryListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<getTransferHistoryListModel.ItemEntity> list;

    public TransHistoryListAdapter(Context context, List<getTransferHistoryListModel.ItemEntity> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, and its size is the row count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        // Only a freshly inflated row looks up its four text views. A recycled row brings its
        // holder back through setTag and getTag, which relies on every row using the same layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_trans_history, null);
            holder = new HistoryViewHolder();
            holder.type = (TextView) convertView.findViewById(R.id.trans_history_type);
            holder.amount = (TextView) convertView.findViewById(R.id.trans_history_amount);
            holder.date = (TextView) convertView.findViewById(R.id.trans_history_date);
            holder.status = (TextView) convertView.findViewById(R.id.trans_history_status);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }
        getTransferHistoryListModel.ItemEntity entity = list.get(position);
        // Any type other than exactly "O" shows 转入. For example "O" gives 转出, while "I", "X" or
        // null all give 转入.
        holder.type.setText("O".equals(entity.getType()) ? "转出" : "转入");
        // The suffix is appended to whatever formatPrice returns, so the unit is always 元.
        holder.amount.setText(StringUtils.formatPrice(entity.getAmount()) + "元");
        holder.date.setText(DateUtils.formatDateTime(entity.getDate()));
        // The status text is shown as the reply sends it.
        holder.status.setText(entity.getStatus());
        return convertView;
    }

    /**
     * Holds the four text views found once per inflated row.
     */
    private static class HistoryViewHolder {
        TextView type;
        TextView amount;
        TextView date;
        TextView status;
    }
}
