/*
 * Shows a feed of trade bills in a ListView with two row layouts, chosen by each item's order
 * type: 0 for an order bill, 1 for a close-position bill. getItemViewType returns that type, so
 * the list view only passes getView a recycled row that was inflated for the same type, and
 * casting the tag to the matching holder stays consistent. getView first inflates a new row and
 * caches its widgets, then in a second switch fills them from the bean. That second pass resets
 * every text, colour, padding, visibility and listener that can differ between items. The list is
 * the caller's own list, held by reference.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.LiveOrderModel;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.StringUtils;

import java.util.List;

/**
 * 直播显示对话列表
 */
public class LiveListAdapter extends BaseAdapter {
    Context mContext;
    private LayoutInflater mInflater;

    /**
     * Held by reference, not copied: a caller that changes it must call notifyDataSetChanged so
     * the count and the rows stay in step.
     */
    private List<LiveOrderModel.ItemBean> list;

    public LiveListAdapter(Context mContext, List<LiveOrderModel.ItemBean> list) {
        this.mContext = mContext;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is read on every call.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted above.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Must be 0 or 1, because ListView requires a view type in the range 0 to
        // getViewTypeCount() - 1.
        return list.get(position).getOrdertype();
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, matching order types 0 and 1.
        return 2;
    }

    // view type is the order type: 0 = order bill, 1 = close-position bill
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveOrderModel.ItemBean bean = list.get(position);
        int ordertype = bean.getOrdertype();
        // A row is inflated only for types 0 and 1; every other case relies on a row recycled for
        // the same type.
        if (convertView == null) {
            switch (ordertype) {
                case 1:
                    convertView = mInflater.inflate(R.layout.listitem_live_profit_bill, null);
                    ProfitBillViewHolder pViewHolder = new ProfitBillViewHolder();
                    pViewHolder.masterName = (TextView) convertView.findViewById(R.id.master_name);
                    pViewHolder.masterPrice = (TextView) convertView.findViewById(R.id.master_price);
                    pViewHolder.goodName = (TextView) convertView.findViewById(R.id.good_name);
                    pViewHolder.buyType = (TextView) convertView.findViewById(R.id.buy_type);
                    pViewHolder.lossPrice = (TextView) convertView.findViewById(R.id.loss_price);
                    pViewHolder.profitPrice = (TextView) convertView.findViewById(R.id.profit_price);
                    pViewHolder.profitPoint = (TextView) convertView.findViewById(R.id.profit_point);
                    pViewHolder.numberFlag = (TextView) convertView.findViewById(R.id.number_flag);
                    pViewHolder.buyPrice = (TextView) convertView.findViewById(R.id.buy_price);
                    pViewHolder.buyTypeFlag = (TextView) convertView.findViewById(R.id.buy_type_flag);
                    pViewHolder.masterTime = (TextView) convertView.findViewById(R.id.master_time);
                    pViewHolder.dateText = (TextView) convertView.findViewById(R.id.date_text);
                    convertView.setTag(pViewHolder);
                    break;
                case 0:
                    convertView = mInflater.inflate(R.layout.listitem_live_maket_bill, null);
                    OrderBillViewHolder mViewHolder = new OrderBillViewHolder();
                    mViewHolder.masterName = (TextView) convertView.findViewById(R.id.master_name);
                    mViewHolder.masterPrice = (TextView) convertView.findViewById(R.id.master_price);
                    mViewHolder.goodName = (TextView) convertView.findViewById(R.id.good_name);
                    mViewHolder.buyType = (TextView) convertView.findViewById(R.id.buy_type);
                    mViewHolder.losePrice = (TextView) convertView.findViewById(R.id.lose_price);
                    mViewHolder.profitPrice = (TextView) convertView.findViewById(R.id.profit_price);
                    mViewHolder.number = (TextView) convertView.findViewById(R.id.number);
                    mViewHolder.bsType = (TextView) convertView.findViewById(R.id.bs_type);
                    mViewHolder.tradeAction = (TextView) convertView.findViewById(R.id.trade_action);
                    mViewHolder.dateText = (TextView) convertView.findViewById(R.id.date_text);
                    mViewHolder.masterTime = (TextView) convertView.findViewById(R.id.master_time);
                    convertView.setTag(mViewHolder);
                    break;
            }
        }

        switch (ordertype) {
            case 0:
                OrderBillViewHolder mViewHolder = (OrderBillViewHolder) convertView.getTag();
                mViewHolder.masterName.setText(bean.getNickname());
                mViewHolder.goodName.setText(bean.getCommodityname());
                mViewHolder.masterPrice.setText(StringUtils.formatPrice(bean.getPrice()));

                // bsflag 1 gets the buy label and LiveBuyOrderClickListener; any other value,
                // including 0, gets the sell label and LiveSellOrderClickListener.
                if (bean.getBsflag() == 1) {
                    mViewHolder.buyType.setText("做多");
                    mViewHolder.tradeAction.setOnClickListener(new LiveBuyOrderClickListener(LiveListAdapter.this, bean));
                } else {
                    mViewHolder.buyType.setText("做空");
                    mViewHolder.tradeAction.setOnClickListener(new LiveSellOrderClickListener(LiveListAdapter.this, bean));
                }
                mViewHolder.profitPrice.setText(StringUtils.formatPrice(bean.getStopprofit()));
                mViewHolder.losePrice.setText(StringUtils.formatPrice(bean.getStoploss()));
                // The cast drops any fractional part before the percent sign is added, e.g. 12.7
                // gives "12%".
                mViewHolder.number.setText((int) bean.getPositions() + "%");
                // The open label appears only when seflag is 1, and tradetype then picks between
                // market and limit text.
                if (bean.getSeflag() == 1) {
                    if (bean.getTradetype() == 1) {
                        mViewHolder.bsType.setText("市价建仓");
                    } else {
                        mViewHolder.bsType.setText("指价建仓");
                    }
                } else {
                    // Cleared so that a recycled row does not keep the previous bill's label.
                    mViewHolder.bsType.setText("");
                }
                mViewHolder.masterTime.setText(DateUtils.formatTime(bean.getDate()));

                // isDayfront marks an item that starts a new day and gets the date header.
                // INVISIBLE, unlike GONE, keeps the header's space so the rows line up.
                if (bean.isDayfront()) {
                    mViewHolder.dateText.setVisibility(View.VISIBLE);
                    mViewHolder.dateText.setText(DateUtils.formatMonthDay(bean.getDate()));
                } else {
                    mViewHolder.dateText.setVisibility(View.INVISIBLE);
                }
                // Padding is in pixels. Other positions reset it to 0 because a row first shown at
                // the top can be recycled further down.
                if (position == 0) {
                    mViewHolder.dateText.setPadding(0, 15, 0, 0);
                } else {
                    mViewHolder.dateText.setPadding(0, 0, 0, 0);
                }
                // Status 2 greys the row and replaces the buy or sell listener set above with
                // LiveListClickListener. This check must stay after the bsflag block, or a greyed
                // row would keep its trade listener.
                if (list.get(position).getStatus() == 2) {
                    int color = mContext.getResources().getColor(R.color.c_b5b4b4);
                    mViewHolder.masterPrice.setTextColor(color);
                    mViewHolder.goodName.setTextColor(color);
                    mViewHolder.buyType.setTextColor(color);
                    mViewHolder.goodName.setBackgroundResource(R.drawable.do_more_grey_bg);
                    mViewHolder.buyType.setBackgroundResource(R.drawable.do_more_grey_bg);
                    // Set after the background because a new background drawable can replace the
                    // view's padding.
                    mViewHolder.goodName.setPadding(4, 0, 4, 0);
                    mViewHolder.tradeAction.setBackgroundResource(R.mipmap.btn_grey_normal);
                    mViewHolder.tradeAction.setTextColor(Color.BLACK);
                    mViewHolder.tradeAction.setOnClickListener(new LiveListClickListener(this));
                } else {
                    // Every other status shows the red style, and the trade button keeps the buy
                    // or sell listener chosen from bsflag.
                    int color = mContext.getResources().getColor(R.color.red);
                    mViewHolder.masterPrice.setTextColor(color);
                    mViewHolder.goodName.setTextColor(color);
                    mViewHolder.buyType.setTextColor(color);
                    mViewHolder.goodName.setBackgroundResource(R.drawable.do_more_red_bg);
                    mViewHolder.buyType.setBackgroundResource(R.drawable.do_more_red_bg);
                    mViewHolder.goodName.setPadding(4, 0, 4, 0);
                    mViewHolder.tradeAction.setBackgroundResource(R.drawable.btn_buymore_bg);
                    mViewHolder.tradeAction.setTextColor(Color.WHITE);
                }
                break;
            case 1:
                ProfitBillViewHolder pViewHolder = (ProfitBillViewHolder) convertView.getTag();
                pViewHolder.masterName.setText(bean.getNickname());
                pViewHolder.goodName.setText(bean.getCommodityname());
                pViewHolder.masterPrice.setText(StringUtils.formatPrice(bean.getPrice()));

                // Close-position bills always show the same fixed action text, whatever bsflag is.
                pViewHolder.buyType.setText("平仓");
                // The profit is shown as a number followed by a points unit.
                pViewHolder.profitPoint.setText(bean.getProfit() + "点");
                // numberFlag holds the bill's short date, not a count.
                pViewHolder.numberFlag.setText(DateUtils.formatShortDate(bean.getDate()));
                pViewHolder.profitPrice.setText(StringUtils.formatPrice(bean.getStopprofit()));
                pViewHolder.lossPrice.setText(StringUtils.formatPrice(bean.getStoploss()));

                if (bean.getBsflag() == 1) {
                    pViewHolder.buyTypeFlag.setText("做多：");
                } else {
                    pViewHolder.buyTypeFlag.setText("做空：");
                }
                // The entry price shows the same value as masterPrice above.
                pViewHolder.buyPrice.setText(StringUtils.formatPrice(bean.getPrice()));
                pViewHolder.masterTime.setText(DateUtils.formatTime(bean.getDate()));
                // Same date-header and top-padding rules as the order bill, so the headers of both
                // layouts line up.
                if (bean.isDayfront()) {
                    pViewHolder.dateText.setVisibility(View.VISIBLE);
                    pViewHolder.dateText.setText(DateUtils.formatMonthDay(bean.getDate()));
                } else {
                    pViewHolder.dateText.setVisibility(View.INVISIBLE);
                }
                if (position == 0) {
                    pViewHolder.dateText.setPadding(0, 15, 0, 0);
                } else {
                    pViewHolder.dateText.setPadding(0, 0, 0, 0);
                }
                break;
        }
        return convertView;
    }


    /**
     * Widgets of an order bill row, type 0, found once when the row is inflated.
     */
    class OrderBillViewHolder {
        TextView masterName;
        TextView masterPrice;
        TextView goodName;
        TextView buyType;
        TextView losePrice;
        TextView profitPrice;
        TextView number;
        TextView bsType;
        TextView masterTime;
        TextView tradeAction;
        TextView dateText;
    }

    /**
     * Widgets of a close-position bill row, type 1, found once when the row is inflated.
     */
    class ProfitBillViewHolder {
        TextView masterName;
        TextView masterPrice;
        TextView goodName;
        TextView buyType;
        TextView lossPrice;
        TextView profitPrice;
        TextView profitPoint;
        TextView numberFlag;
        TextView masterTime;
        TextView buyPrice;
        TextView buyTypeFlag;
        TextView dateText;
    }


}
