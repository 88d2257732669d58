/*
 * Renders the positions of one product as rows inside a nested list and carries out the two close
 * actions those rows offer. getView builds a new row on every call, filling in lot count,
 * direction, the two prices, the stop-profit and stop-loss limits, margin, open time and floating
 * profit. Each of the row's two buttons gets a listener that receives this adapter and the row's
 * model. closeMarketPricePositionOnekey sends a market-price close request whose response goes to
 * HistoryPositionResultReceiver, while closeMarketPricePosition opens the history-position trade
 * screen.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.CloseMarketPricePositionModel;
import com.norlanix.client.model.HistoryPostionListModel.ItemEntity;
import com.norlanix.client.model.HistoryPostionListModel.ItemEntity.ExtEntity;
import com.norlanix.client.model.HistoryPostionListModel.ItemEntity.ListEntity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.StringUtils;

import java.util.List;

public class HistoryPositionItemAdapter extends BaseAdapter {
    static final String TAG = HistoryPositionItemAdapter.class.getSimpleName();
    Context context;
    /**
     * Held as the caller passed it. getCount and getView read it directly, so it must not be null.
     */
    private List<ItemEntity> list;

    public HistoryPositionItemAdapter(Context context,
                                      List<ItemEntity> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemEntity model = list.get(position);
        final ExtEntity ext = model.getExt();

        // A new row is inflated on every call and convertView is ignored, so no holder is kept;
        // each bind therefore costs one inflate.
        convertView = LayoutInflater.from(context).inflate(R.layout.listitem_position_deteil, null);
        TextView titleNumberTextView = (TextView) convertView.findViewById(R.id.trade_position_title_number);
        TextView ccsTxtView = (TextView) convertView.findViewById(R.id.trade_position_ccs);
        TextView typeTxtView = (TextView) convertView.findViewById(R.id.trade_position_type);
        TextView exitOneKeyTxtView = (TextView) convertView.findViewById(R.id.trade_position_exitOnekey);
        TextView jcjTxtView = (TextView) convertView.findViewById(R.id.trade_position_jcj);
        TextView priceReserve1TextView = (TextView) convertView.findViewById(R.id.trade_position_price_reserve1);
        TextView ccjTxtView = (TextView) convertView.findViewById(R.id.trade_position_ccj);
        TextView exitTxtView = (TextView) convertView.findViewById(R.id.trade_position_exit);
        TextView stopProfitTxtView = (TextView) convertView.findViewById(R.id.trade_position_stopprofit);
        TextView stopLossTxtView = (TextView) convertView.findViewById(R.id.trade_position_stoploss);
        RelativeLayout mLimit = (RelativeLayout) convertView.findViewById(R.id.trade_position_limit);
        TextView mZybzj = (TextView) convertView.findViewById(R.id.trade_zybzj);
        TextView mJdjyTimeTextView = (TextView) convertView.findViewById(R.id.trade_position_time);
        TextView fdykTextView = (TextView) convertView.findViewById(R.id.trade_position_fdyk);
        TextView fdykbTextView = (TextView) convertView.findViewById(R.id.trade_position_fdykb);


        // 1 多，2 空
        if (ext.getTy() == 1) {
            // For any ty other than 1 or 2, the lot count and direction labels stay as inflated.
            titleNumberTextView.setText(ext.getCcs() + "手");
            ccsTxtView.setText(ext.getCcs() + "手");
            typeTxtView.setText("多");
            typeTxtView.setTextColor(context.getResources().getColor(R.color.c_ff5353));
            typeTxtView.setBackgroundResource(R.drawable.do_more_red_bg);
        } else if (ext.getTy() == 2) {
            titleNumberTextView.setText(ext.getCcs() + "手");
            ccsTxtView.setText(ext.getCcs() + "手");
            typeTxtView.setText("空");
            typeTxtView.setTextColor(context.getResources().getColor(R.color.c_46b97c));
            typeTxtView.setBackgroundResource(R.drawable.do_empty_green_bg);
        }

        final ListEntity listEntity = model.getList();

        // Both limits arrive as strings, and Double.parseDouble throws on null or non-numeric
        // text. A value of 0 means the limit is not set and is shown as --.--. For example, a
        // profit of 0 and a loss of 3210.5 show --.-- and the formatted loss.
        double stopProfit = Double.parseDouble(listEntity.getSTOP_PROFIT()); // 止盈
        double stopLoss = Double.parseDouble(listEntity.getSTOP_LOSS()); // 止损
        mZybzj.setText(listEntity.getMAR() + "");
        if (stopProfit == 0 && stopLoss == 0) {
            stopProfitTxtView.setText("--.--");
            stopLossTxtView.setText("--.--");
        } else {
            if (stopProfit == 0) {
                stopProfitTxtView.setText("--.--");
                stopLossTxtView.setText(""
                        + StringUtils.formatDecimal(stopLoss));
            } else {
                if (stopLoss == 0) {
                    stopProfitTxtView.setText(""
                            + StringUtils.formatDecimal(stopProfit));
                    stopLossTxtView.setText("--.--");
                } else {
                    stopProfitTxtView.setText(""
                            + StringUtils.formatDecimal(stopProfit));
                    stopLossTxtView.setText(""
                            + StringUtils.formatDecimal(stopLoss));
                }
            }
        }
        // 一键平仓
        exitOneKeyTxtView.setOnClickListener(new PositionCloseClickListener(this, model));
        jcjTxtView.setText(""
                + StringUtils.formatDecimal(ext.getJcj()));
        ccjTxtView.setText(""
                + StringUtils.formatDecimal(ext.getCcj()));
        mJdjyTimeTextView.setText(DateUtils.formatDateTime(listEntity.getOR_T()));
        exitTxtView.setOnClickListener(new PositionExitClickListener(this, model));
        fdykTextView.setText(""
                + StringUtils.formatDecimal(ext.getFdyk()));// 浮动盈亏
        // The ratio arrives as a fraction and is multiplied by 100 before formatting and adding
        // the % sign, so 0.0345 becomes 3.45.
        fdykbTextView.setText(StringUtils.formatDecimal(
                (ext.getFdykb() * 100)) + "%");// 盈亏比例
        // A positive profit is redrawn in red with a leading plus, overwriting the texts set just
        // above. A loss turns green, and exactly zero stays red without a sign.
        if (ext.getFdyk() > 0) {
            fdykTextView.setTextColor(context.getResources().getColor(R.color.c_ff5353));
            fdykbTextView.setTextColor(context.getResources().getColor(R.color.c_ff5353));
            fdykTextView.setText("+"
                    + StringUtils.formatDecimal(ext
                    .getFdyk()));// 浮动盈亏
            fdykbTextView.setText("+"
                    + StringUtils.formatDecimal(ext
                    .getFdykb() * 100)
                    + "%");// 盈亏比例
        } else {
            if (ext.getFdyk() < 0) {
                fdykTextView
                        .setTextColor(context.getResources()
                                .getColor(
                                        R.color.c_46b97c));
                fdykbTextView
                        .setTextColor(context.getResources()
                                .getColor(
                                        R.color.c_46b97c));
            } else {
                fdykTextView
                        .setTextColor(context.getResources()
                                .getColor(
                                        R.color.c_ff5353));// 红色
                fdykbTextView
                        .setTextColor(context.getResources()
                                .getColor(
                                        R.color.c_ff5353));// 红色
            }
        }


        return convertView;
    }

    /**
     * Closes the whole position at market price. A long (ty 1) is closed by selling at the sell
     * price with cType "2", and a short (ty 2) by buying at the buy price with cType "1". For any
     * other ty, linePrice and cType stay null and are still sent.
     */
    final void closeMarketPricePositionOnekey(ItemEntity model) {

        final ExtEntity ext = model.getExt();
        final ListEntity listEntity = model.getList();
        String linePrice = null;
        String cType = null;
        if (ext.getTy() == 1) {
            linePrice = ext.getSellPrice() + "";
            cType = "2";
        } else if (ext.getTy() == 2) {
            linePrice = ext.getBuyPrice() + "";
            cType = "1";
        }

        String h_ID = listEntity.getH_ID() + "";
        String qty = listEntity.getC_QTY();
        // Drops the last two characters of C_QTY, so "3.00" gives "3". A value shorter than two
        // characters makes substring throw.
        String cQty = qty.substring(0, qty.length() - 2);
        // The request is tagged with TAG, and its parsed CloseMarketPricePositionModel is
        // delivered to a HistoryPositionResultReceiver bound to this adapter.
        HttpTaskManager.startStringRequest(DataRequestUtils.getCloseMarketPricePositionSetId(TAG, CtradeCodeManager.ctradeCode,
                listEntity.getCO_I(), cType, linePrice, cQty, "50", "2", h_ID),
                JsonParserFactory.parseBaseModel(CloseMarketPricePositionModel.class), new HistoryPositionResultReceiver(this));
    }

    /**
     * Opens the trade screen for this position with its CO_I, direction, H_ID and name.
     * FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not an Activity.
     */
    final void closeMarketPricePosition(ItemEntity model) {
        final ListEntity listEntity = model.getList();
        context.startActivity(ActivityIntents.historyPositionTradeIntent(context, listEntity.getCO_I(), "" + model.getExt().getTy(), "" + listEntity.getH_ID(), model.getExt().getName())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
