/*
 * Lists open positions with their stop-profit and stop-loss settings, one row per
 * HistoryPostionListModel.ItemEntity. Each item carries an ExtEntity with the displayed figures
 * and a ListEntity holding the stop values as strings. getView reuses a LimitViewHolder from the
 * view tag, sets the 多/空 badge from getTy, fills prices and totals, and shows the stop block only
 * when at least one stop is non-zero. Finally it colors the figures either for the selected state
 * or by the sign of getFPrice.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.HistoryPostionListModel;
import com.norlanix.client.util.StringUtils;

import java.util.List;

public class LimitListAdapter  extends BaseAdapter{

    private Context context;
    private List<HistoryPostionListModel.ItemEntity> list;

    public LimitListAdapter(Context context, List<HistoryPostionListModel.ItemEntity> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LimitViewHolder viewHolder;
        if (view == null) {
            // A new row is inflated and its children cached in the holder; a recycled row reads
            // them back from the tag.
            view = LayoutInflater.from(context).inflate(R.layout.listitem_limitposition,null);
            viewHolder = new LimitViewHolder();
            viewHolder.openPriceText = (TextView) view.findViewById(R.id.trade_limit_openprice);  //建仓价
            viewHolder.goodsTypeText = (TextView) view.findViewById(R.id.trade_limit_goodstype);   //商品名
            viewHolder.numberText = (TextView) view.findViewById(R.id.trade_limit_number);
            viewHolder.number2Text = (TextView) view.findViewById(R.id.trade_limit_number2);
            viewHolder.number3Text = (TextView) view.findViewById(R.id.trade_limit_number3);
            viewHolder.positionNumberText = (TextView) view.findViewById(R.id.trade_limit_position_number);
            viewHolder.profitOrLossText = (TextView) view.findViewById(R.id.trade_limit_profitorloss);  //盈亏
            viewHolder.profitPriceText = (TextView) view.findViewById(R.id.trade_limit_profitprice); //保保价
            viewHolder.profitText = (TextView) view.findViewById(R.id.trade_limit_profit);   //止盈
            viewHolder.lossText = (TextView) view.findViewById(R.id.trade_limit_loss);   //止损
            viewHolder.positionLimitLayout = (RelativeLayout) view.findViewById(R.id.trade_position_limit);
            viewHolder.selectText = (TextView) view.findViewById(R.id.trade_limit_select);
            viewHolder.positionTypeText = (TextView) view.findViewById(R.id.trade_position_type);

            view.setTag(viewHolder);
        } else {
            viewHolder = (LimitViewHolder) view.getTag();
        }

        // Both getExt and getList are dereferenced below, so neither may be null.
        HistoryPostionListModel.ItemEntity itemEntity = list.get(position);
        HistoryPostionListModel.ItemEntity.ExtEntity extEntity = itemEntity.getExt();
        HistoryPostionListModel.ItemEntity.ListEntity listEntity = itemEntity.getList();

        // Only type values 1 and 2 are handled; each sets the quantity text with the 手 suffix and
        // a red or green badge.
        if(extEntity.getTy() == 1) { //多
            viewHolder.positionNumberText.setText(extEntity.getCcs()+"手"); //持仓量
            viewHolder.positionTypeText.setText("多");
            viewHolder.positionTypeText.setTextColor(context.getResources().getColor(R.color.c_ff5353));
            viewHolder.positionTypeText.setBackgroundResource(R.drawable.do_more_red_bg);
        } else if(extEntity.getTy() == 2) { //空
            viewHolder.positionNumberText.setText(extEntity.getCcs() + "手");
            viewHolder.positionTypeText.setText("空");
            viewHolder.positionTypeText.setTextColor(context.getResources().getColor(R.color.c_46b97c));
            viewHolder.positionTypeText.setBackgroundResource(R.drawable.do_empty_green_bg);
        }

        viewHolder.goodsTypeText.setText(itemEntity.getExt().getName());
        viewHolder.numberText.setText("" + StringUtils.formatDecimal(itemEntity.getExt().getHqj()));
        viewHolder.number2Text.setText("" + StringUtils.formatDecimal(itemEntity.getExt().getFPrice()));  //总盈亏
        // The percent is a fraction scaled by 100, so 0.0325 is formatted as 3.25 before the %
        // sign is appended.
        viewHolder.number3Text.setText(StringUtils.formatDecimal(itemEntity.getExt().getFPercent() * 100)+ "%");
        viewHolder.openPriceText.setText(""+StringUtils.formatDecimal(extEntity.getJcj()));//均价(建仓价)
        //止盈止损
        double stopProfit = Double.parseDouble(listEntity.getSTOP_PROFIT());
        double stopLoss = Double.parseDouble(listEntity.getSTOP_LOSS());

        // A stop of 0 counts as unset, so when both are 0 the whole stop block is hidden.
        if(stopProfit == 0 && stopLoss == 0) {
            viewHolder.positionLimitLayout.setVisibility(View.GONE);
        } else {
            // A single unset stop shows "--" in its place; with stopProfit 0 and stopLoss 12.5,
            // profit shows "--" and loss shows the formatted 12.5.
            if(stopProfit == 0) {
                viewHolder.profitText.setText("--");
                viewHolder.lossText.setText(""+StringUtils.formatDecimal(stopLoss));
            } else if(stopLoss == 0) {
                viewHolder.profitText.setText(""+StringUtils.formatDecimal(stopProfit));
                viewHolder.lossText.setText("--");
            } else {
                viewHolder.profitText.setText(""+StringUtils.formatDecimal(stopProfit));
                viewHolder.lossText.setText(""+StringUtils.formatDecimal(stopLoss));
            }

            // Visibility is set again here because a recycled row may have had the block hidden.
            viewHolder.positionLimitLayout.setVisibility(View.VISIBLE);
        }

        viewHolder.profitOrLossText.setText("" + StringUtils.formatDecimal(extEntity.getYk()));  //盈亏
        viewHolder.profitPriceText.setText(""+StringUtils.formatDecimal(extEntity.getBbj()));//保保价

        // A selected row uses c_5182d9 for the name and figures and shows the select marker; its
        // total and percent keep the unsigned text set above.
        if(extEntity.isSelect()) {
            viewHolder.numberText.setTextColor(context.getResources().getColor(R.color.c_5182d9));
            viewHolder.number2Text.setTextColor(context.getResources().getColor(R.color.c_5182d9));
            viewHolder.number3Text.setTextColor(context.getResources().getColor(R.color.c_5182d9));
            viewHolder.goodsTypeText.setTextColor(context.getResources().getColor(R.color.c_5182d9));
            viewHolder.selectText.setVisibility(View.VISIBLE);
        } else {
            double priceNum = itemEntity.getExt().getFPrice();
            // A positive total is shown red, and the texts set earlier are overwritten with a
            // leading "+", so a total of 8 shows as "+" followed by the formatted 8.
            if( priceNum > 0) { //红
                viewHolder.numberText.setTextColor(context.getResources().getColor(R.color.c_ff5353));
                viewHolder.number2Text.setTextColor(context.getResources().getColor(R.color.c_ff5353));
                viewHolder.number3Text.setTextColor(context.getResources().getColor(R.color.c_ff5353));
                viewHolder.number2Text.setText("+" + StringUtils.formatDecimal(itemEntity.getExt().getFPrice())); //总盈亏
                viewHolder.number3Text.setText("+" + StringUtils.formatDecimal(itemEntity.getExt().getFPercent()*100)+"%");
            } else if(priceNum < 0){ //绿
                viewHolder.numberText.setTextColor(context.getResources().getColor(R.color.c_46b97c));
                viewHolder.number2Text.setTextColor(context.getResources().getColor(R.color.c_46b97c));
                viewHolder.number3Text.setTextColor(context.getResources().getColor(R.color.c_46b97c));
            } else { //红
                viewHolder.numberText.setTextColor(context.getResources().getColor(R.color.c_ff5353));
                viewHolder.number2Text.setTextColor(context.getResources().getColor(R.color.c_ff5353));
                viewHolder.number3Text.setTextColor(context.getResources().getColor(R.color.c_ff5353));
            }
            // INVISIBLE hides the marker but keeps its space, so the layout does not shift between
            // selected and unselected rows.
            viewHolder.selectText.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    class LimitViewHolder {
        private TextView openPriceText; //建仓价
        private TextView goodsTypeText; //商品类型
        private TextView numberText;
        private TextView number2Text;    //总盈亏的数量
        private TextView number3Text;    //总盈亏的百分率
        private TextView positionNumberText;    //持仓量
        private TextView profitOrLossText;     //盈亏
        private TextView profitPriceText;    //保保价
        private TextView profitText;
        private TextView lossText;
        private TextView selectText;
        private TextView positionTypeText;  //多空标志
        private RelativeLayout positionLimitLayout; //止盈线、止损线容器
    }
}
