/*
 * Binds each order of the caller's list into a recycled row through TradeOrderViewHolder, turning
 * the numeric codes SE_F, TYPE, O_T and STA into labels and colors. A pending order gets a cancel
 * listener that holds the item and the row's holder. cancelLimitPriceOpenPosition sends the cancel
 * request and hands that holder to CancelOrderResultReceiver along with the parsed
 * SetLimitePriceClosePositionModel. Every other status gets an idle listener, and every row gets
 * one as well, so a recycled view never keeps the listener of an earlier order.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.SetLimitePriceClosePositionModel;
import com.norlanix.client.model.TradeOrderListModel;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.StringUtils;

import java.util.List;

/**
 * 委托单列表: 每行一笔委托(建/平, 多/空, 委托类型, 价格, 手数, 时间)和它的状态。
 * 未成交的指价委托显示"撤单", 点击即撤单, 成功后该行显示"已撤单"。
 */
public class TradeOrderListAdapter extends BaseAdapter {

    /**
     * Passed to DataRequestUtils as the tag of the cancel request.
     */
    static final String TAG = TradeOrderListAdapter.class.getSimpleName();

    /**
     * STA values: waiting, filled, cancelled.
     */
    private static final int STATUS_PENDING = 1;
    private static final int STATUS_FILLED = 2;
    private static final int STATUS_CANCELLED = 3;

    /**
     * The caller's list, not a copy; changes to it show after notifyDataSetChanged.
     */
    private List<TradeOrderListModel.ItemEntity> list;
    Context context;

    public TradeOrderListAdapter(List<TradeOrderListModel.ItemEntity> list, Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradeOrderViewHolder holder;
        // A recycled row brings its holder in the tag; a new row is inflated and its eight views
        // are looked up once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_trade_order, parent, false);
            holder = new TradeOrderViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.trade_order_name);
            holder.tag1Text = (TextView) convertView.findViewById(R.id.trade_tag1);
            holder.tag2Text = (TextView) convertView.findViewById(R.id.trade_tag2);
            holder.typeText = (TextView) convertView.findViewById(R.id.trade_order_type);
            holder.priceText = (TextView) convertView.findViewById(R.id.trade_order_price);
            holder.quantityText = (TextView) convertView.findViewById(R.id.trade_order_quantity);
            holder.timeText = (TextView) convertView.findViewById(R.id.trade_order_time);
            holder.statusText = (TextView) convertView.findViewById(R.id.trade_order_status);
            convertView.setTag(holder);
        } else {
            holder = (TradeOrderViewHolder) convertView.getTag();
        }
        TradeOrderListModel.ItemEntity item = list.get(position);

        holder.nameText.setText(item.getName());
        // SE_F 1 opens (建), anything else closes (平); TYPE 1 buys (多), anything else sells (空).
        holder.tag1Text.setText(item.getSE_F() == 1 ? "建" : "平");
        holder.tag2Text.setText(item.getTYPE() == 1 ? "多" : "空");
        // Both tags share one color, chosen by TYPE: 1 gives c_ff5353 text on a red tag, anything
        // else green. So an open-sell order shows 建 and 空 both in green.
        int color = context.getResources().getColor(item.getTYPE() == 1 ? R.color.c_ff5353 : R.color.c_46b97c);
        int background = item.getTYPE() == 1 ? R.drawable.tag_rectangle_bg_red : R.drawable.tag_rectangle_bg_green;
        holder.tag1Text.setTextColor(color);
        holder.tag1Text.setBackgroundResource(background);
        holder.tag2Text.setTextColor(color);
        holder.tag2Text.setBackgroundResource(background);

        // O_T 2, 3 and 4 show 指价, 止盈 and 止损; any other value, 1 or 0 included, shows 市价.
        switch (item.getO_T()) {
            case 2:
                holder.typeText.setText("指价");
                break;
            case 3:
                holder.typeText.setText("止盈");
                break;
            case 4:
                holder.typeText.setText("止损");
                break;
            default:
                holder.typeText.setText("市价");
                break;
        }
        holder.priceText.setText(formatPrice(item.getPRI()));
        // The quantity is followed by 手, so 3 shows as "3手".
        holder.quantityText.setText(item.getQTY() + "手");
        holder.timeText.setText(DateUtils.formatDateTime(item.getTIME()));

        // Only STA 1 shows 撤单 as a red button. The listener chosen by SE_F gets the item and this
        // row's holder, so the outcome can be written back to this row.
        if (item.getSTA() == STATUS_PENDING) {
            holder.statusText.setText("撤单");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.white));
            holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.c_ff5353));
            // Open and close orders are cancelled the same way, by order number.
            if (item.getSE_F() == 1) {
                holder.statusText.setOnClickListener(new CancelLimitOrderClickListener(this, item, holder));
            } else {
                holder.statusText.setOnClickListener(new CancelLimitOrderSecondClickListener(this, item, holder));
            }
        } else {
            // 3 shows 已撤单, 2 shows 已成交, and any other value, such as 0 or 4, shows 已失效; all of
            // these use dark text on a light background.
            holder.statusText.setText(item.getSTA() == STATUS_CANCELLED ? "已撤单" : item.getSTA() == STATUS_FILLED ? "已成交" : "已失效");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.c_3d3e42));
            holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.white2));
            // A listener is set in every branch, replacing the cancel listener a recycled row may
            // still hold from a pending order.
            if (item.getSTA() == STATUS_FILLED) {
                holder.statusText.setOnClickListener(new TradeOrderIdleClickListener(this));
            } else if (item.getSTA() == STATUS_CANCELLED) {
                holder.statusText.setOnClickListener(new TradeOrderIdleSecondClickListener(this));
            } else {
                holder.statusText.setOnClickListener(new TradeOrderIdleThirdClickListener(this));
            }
        }
        // Taps on the row itself do nothing.
        convertView.setOnClickListener(new TradeOrderIdleFourthClickListener(this));
        return convertView;
    }

    /**
     * The order price arrives as text; text that is not a number is shown as it is.
     */
    private static String formatPrice(String price) {
        // Double.parseDouble throws for null and for non-numeric text, and both cases are caught:
        // "12.5" is formatted, "--" comes back unchanged and null becomes an empty string.
        try {
            return StringUtils.formatPrice(Double.parseDouble(price));
        } catch (Exception e) {
            return price == null ? "" : price;
        }
    }

    /**
     * 撤销指价委托
     *
     * @param orderno 委托单号
     * @param holder  该委托所在的行, 撤单成功后更新其状态
     */
    final void cancelLimitPriceOpenPosition(String orderno, TradeOrderViewHolder holder) {
        // The account code is read from CtradeCodeManager.ctradeCode at call time. The parsed
        // reply goes to CancelOrderResultReceiver together with this adapter and the row's holder.
        HttpTaskManager.startStringRequest(
                DataRequestUtils.cancelLimitPriceOpenPosition(TAG, CtradeCodeManager.ctradeCode, orderno),
                JsonParserFactory.parseBaseModel(SetLimitePriceClosePositionModel.class),
                new CancelOrderResultReceiver(this, holder));
    }

    /**
     * Views of one order row, found once on inflation and kept in the row's tag; the holder is
     * also handed to the cancel listeners.
     */
    static class TradeOrderViewHolder {
        TextView nameText;
        TextView tag1Text;
        TextView tag2Text;
        TextView typeText;
        TextView priceText;
        TextView quantityText;
        TextView timeText;
        TextView statusText;
    }
}
