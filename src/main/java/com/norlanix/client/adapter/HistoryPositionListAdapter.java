/*
 * Shows positions grouped by product. Each element of list is one group, and that group's first
 * entry supplies the header: name, latest price, change amount and change percent. The group
 * itself is handed to a new HistoryPositionItemAdapter inside the row's NoScrollListview. Header
 * colours follow the sign of the change. The shared scrolledX and scrolledY are applied to every
 * inner list on bind, and each inner list gets a HistoryPositionScrollListener holding this
 * adapter, its group and the row's holder.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.HistoryPostionListModel.ItemEntity;
import com.norlanix.client.model.HistoryPostionListModel.ItemEntity.ExtEntity;
import com.norlanix.client.ui.widget.NoScrollListview;
import com.norlanix.client.util.StringUtils;

import java.util.List;

public class HistoryPositionListAdapter extends BaseAdapter {

    /**
     * Package-visible offsets that start at 0. getView passes them to scrollTo on every inner
     * list, so all rows use the same offset.
     */
    float scrolledX;
    float scrolledY;
    private Context context;
    /**
     * Caller-owned list of groups. Each group needs at least one entry because getView reads
     * element 0.
     */
    private List<List<ItemEntity>> list;

    public HistoryPositionListAdapter(Context context,
                                      List<List<ItemEntity>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HistoryPositionListViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
            holder = new HistoryPositionListViewHolder();
            holder.typeText = (TextView) convertView.findViewById(R.id.trade_type);
            holder.positionList = (NoScrollListview) convertView.findViewById(R.id.trade_position_list);
            holder.bNumber1Text = (TextView) convertView.findViewById(R.id.trade_bnumber1);
            holder.bNumber2Text = (TextView) convertView.findViewById(R.id.trade_bnumber2);
            holder.bNumber3Text = (TextView) convertView.findViewById(R.id.trade_bnumber3);
            holder.lineView = (View) convertView.findViewById(R.id.trade_ui_line);
            convertView.setTag(holder);
        } else {
            holder = (HistoryPositionListViewHolder) convertView.getTag();
        }
        final List<ItemEntity> list2 = list.get(position);
        // The header reads only the first entry's ext, relying on every entry in a group sharing
        // one product. An empty group makes get(0) throw IndexOutOfBoundsException.
        ExtEntity ext = list2.get(0).getExt();

        holder.typeText.setText(ext.getName());
        holder.bNumber1Text.setText(""
                + StringUtils.formatDecimal(ext.getNewPrice()));
        holder.bNumber2Text.setText(""
                + StringUtils.formatDecimal(ext.getFPrice()));
        holder.bNumber3Text.setText(StringUtils.formatDecimal(
                ext.getFPercent() * 100) + "%");
        double fPrice = ext.getFPrice();
        // Same sign rule as the inner rows: above zero is red with a plus on amount and percent,
        // below zero is green, and zero is red with no sign. The percent is the fraction times
        // 100, so 0.012 becomes 1.2 before formatting.
        if (fPrice > 0) {
            holder.bNumber1Text.setTextColor(context.getResources()
                    .getColor(R.color.c_ff5353)); // 红色
            holder.bNumber2Text.setTextColor(context.getResources()
                    .getColor(R.color.c_ff5353));
            holder.bNumber3Text.setTextColor(context.getResources()
                    .getColor(R.color.c_ff5353));
            holder.bNumber2Text.setText("+"
                    + StringUtils.formatDecimal(ext.getFPrice()));
            holder.bNumber3Text.setText("+"
                    + StringUtils.formatDecimal(ext
                    .getFPercent() * 100)
                    + "%");
        } else {
            if (fPrice < 0) {
                holder.bNumber1Text.setTextColor(context.getResources()
                        .getColor(R.color.c_46b97c));
                holder.bNumber2Text.setTextColor(context.getResources()
                        .getColor(R.color.c_46b97c));
                holder.bNumber3Text.setTextColor(context.getResources()
                        .getColor(R.color.c_46b97c));
            } else {
                holder.bNumber1Text.setTextColor(context.getResources()
                        .getColor(R.color.c_ff5353));// 红色
                holder.bNumber2Text.setTextColor(context.getResources()
                        .getColor(R.color.c_ff5353));
                holder.bNumber3Text.setTextColor(context.getResources()
                        .getColor(R.color.c_ff5353));
            }
        }
        // 创建一个Adapter的实例
        final HistoryPositionItemAdapter adapter = new HistoryPositionItemAdapter(context, list2);
        // A new inner adapter is created on every bind, so a recycled row always shows the current
        // group and its inner rows are inflated afresh.
        holder.positionList.setAdapter(adapter);
        holder.positionList.scrollTo((int) scrolledX, (int) scrolledY);

        holder.lineView.setVisibility(View.VISIBLE);

        // The scroll listener is replaced on every bind, so it refers to this row's group and
        // holder rather than those of an earlier position.
        holder.positionList
                .setOnScrollListener(
                        new HistoryPositionScrollListener(this, list2, holder));
        return convertView;
    }

    class HistoryPositionListViewHolder {
        private TextView typeText, bNumber1Text, bNumber2Text, bNumber3Text;

        NoScrollListview positionList;

        private View lineView;
    }
}
