/*
 * Binds a list of past trade records to rows, grouping them under a settlement-date header and
 * offering a load-more link at the end. getView reuses a row's TradeListViewHolder through the
 * view tag. For each position it compares CLEAR_DATE with the previous item to decide whether the
 * date header and divider show. It then parses BS_FLAG into a 多 or 空 tag, shows a label for TR_T 4
 * or 5, and fills name, time, price, fee and quantity. Clicks on load-more and on the label go to
 * listener objects built with this adapter.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.HistoryTradeListModel;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.StringUtils;

import java.util.List;

public class HistoryTradeListAdapter extends BaseAdapter {
    /**
     * Rows in display order, held by reference, so the caller's list and this adapter share the
     * same items.
     */
    private List<HistoryTradeListModel.ItemEntity> list;

    Context context;

    public HistoryTradeListAdapter(List<HistoryTradeListModel.ItemEntity> list, Context context) {
        this.list = list;
        this.context = context;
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TradeListViewHolder viewHolder;
        // A new row is inflated and its child views are looked up once; a recycled row takes them
        // from the tag set below.
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.listitem_historytreadelist,null);
            viewHolder = new TradeListViewHolder();
            viewHolder.nameText = (TextView) view.findViewById(R.id.trade_history_tradelist_name);
            viewHolder.timeText = (TextView) view.findViewById(R.id.trade_history_tradelist_time);
            viewHolder.priceText = (TextView) view.findViewById(R.id.trade_history_tradelist_price);
            viewHolder.poundageText = (TextView) view.findViewById(R.id.trade_history_tradelist_poundage);
            viewHolder.quantityText = (TextView) view.findViewById(R.id.trade_history_tradelist_tradenumber);
            viewHolder.forceTradeText = (TextView) view.findViewById(R.id.trade_history_tradelist_forcetrade);
            viewHolder.qpLabelLayout = (RelativeLayout) view.findViewById(R.id.trade_qp_lable);
            viewHolder.tag1Text = (TextView) view.findViewById(R.id.trade_tag1);
            viewHolder.tag2Text = (TextView) view.findViewById(R.id.trade_tag2);
            viewHolder.dataLayout = (LinearLayout) view.findViewById(R.id.data_layout);
            viewHolder.lineView = view.findViewById(R.id.line_view);
            viewHolder.billDataText = (TextView) view.findViewById(R.id.bill_data);
            viewHolder.loadMoreText = (TextView) view.findViewById(R.id.load_more);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TradeListViewHolder) view.getTag();
        }
        HistoryTradeListModel.ItemEntity itemEntity  = list.get(position);
        // The first row always starts a date group, so it always shows the header and divider and
        // always hides the load-more link, even when it is also the last row.
        if (position == 0) {
            viewHolder.lineView.setVisibility(View.VISIBLE);
            viewHolder.billDataText.setText(DateUtils.formatDate(itemEntity.getCLEAR_DATE()));
            viewHolder.dataLayout.setVisibility(View.VISIBLE);
            viewHolder.loadMoreText.setVisibility(View.GONE);
        } else {
            HistoryTradeListModel.ItemEntity itemEntity2 = list.get(position - 1);
            // The header shows only where the clear date differs from the previous row's, so
            // consecutive rows with the same date form one group; with dates A, A, B the headers
            // appear at positions 0 and 2.
            if (itemEntity.getCLEAR_DATE() != itemEntity2.getCLEAR_DATE()) {
                viewHolder.billDataText.setText(DateUtils.formatDate(itemEntity.getCLEAR_DATE()));
                viewHolder.lineView.setVisibility(View.VISIBLE);
                viewHolder.dataLayout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the divider's space, while GONE removes the whole date block
                // from the layout.
                viewHolder.lineView.setVisibility(View.INVISIBLE);
                viewHolder.dataLayout.setVisibility(View.GONE);
            }

            if (position == list.size() - 1){  //最后一个
                // The link appears only on the last row of a list with at least 30 items: 30 items
                // show it at position 29, while 29 items show it nowhere.
                if (list.size() >= 30) {
                    //显示加载更多
                    viewHolder.loadMoreText.setVisibility(View.VISIBLE);
                } else  {
                    viewHolder.loadMoreText.setVisibility(View.GONE);
                }
            } else {
                // Hiding it explicitly is needed because a recycled row may have been the last row
                // before.
                viewHolder.loadMoreText.setVisibility(View.GONE);
            }

        }
        //加载更多
        viewHolder.loadMoreText.setOnClickListener(new HistoryTradeMoreClickListener(this, viewHolder));

        // Drops the last two characters of BS_FLAG and parses the rest as an int, so "2.0" becomes
        // "2" and then 2; a value shorter than two characters, or a remainder that is not an
        // integer, throws.
        int bsflag = Integer.parseInt(itemEntity.getBS_FLAG().substring(0, itemEntity.getBS_FLAG().length() - 2));

        //多空头部Tag
        viewHolder.tag2Text.setVisibility(View.GONE);
        // Flag 1 gets red text on the red tag background, flag 2 green text on the green one;
        // tag2Text stays hidden in both cases.
        if (bsflag == 1) {  //多
            viewHolder.tag1Text.setText("多");
            viewHolder.tag1Text.setTextColor(context.getResources().getColor(R.color.c_ff5353));
            viewHolder.tag1Text.setBackgroundResource(R.drawable.tag_rectangle_bg_red);
        } else if (bsflag == 2) { //空
            viewHolder.tag1Text.setText("空");
            viewHolder.tag1Text.setTextColor(context.getResources().getColor(R.color.c_46b97c));
            viewHolder.tag1Text.setBackgroundResource(R.drawable.tag_rectangle_bg_green);
        }

        // TR_T values 4 and 5 both show the label; any other value hides it.
        if (itemEntity.getTR_T() == 4) {
            viewHolder.qpLabelLayout.setVisibility(View.VISIBLE);
        } else if (itemEntity.getTR_T() == 5) {
            viewHolder.qpLabelLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.qpLabelLayout.setVisibility(View.GONE);
        }

        // A new listener is built on every bind and replaces the one from the row's previous
        // binding.
        viewHolder.qpLabelLayout.setOnClickListener(new HistoryTradeTipClickListener(this));


        viewHolder.nameText.setText(itemEntity.getCOMMODITY_NAME());
        String date = DateUtils.formatDateTime(itemEntity.getHOLD_TIME());

        viewHolder.timeText.setText("成交时间" + "  " + date);
        viewHolder.priceText.setText(""+StringUtils.formatDecimal(itemEntity.getPRICE()));
        // The fee is negated before formatting, so a fee of 3.5 is passed as -3.5.
        viewHolder.poundageText.setText("" + StringUtils.formatDecimal(itemEntity.getTRADE_FEE() * -1.0));
        viewHolder.quantityText.setText(itemEntity.getQUANTITY() + "手");

        return view;
    }

    /**
     * Caches a row's child views so that binding a recycled row skips the findViewById lookups.
     */
    class TradeListViewHolder {
        TextView nameText;
        TextView extraText;
        TextView timeText;      //时间
        TextView priceText;     //买入价
        TextView poundageText;       //手续费
        TextView quantityText;     //成交手数
        TextView forceTradeText;   //强制平仓
        TextView tag1Text;      //多
        TextView tag2Text;      //空
        TextView billDataText;   //账单日期
        TextView loadMoreText;  //加载更多》
        RelativeLayout qpLabelLayout;  //止盈平，强制平 标签背景
        View lineView;                 //线
        LinearLayout dataLayout;    //整个账单日期
    }
}
