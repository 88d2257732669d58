/*
 * Lists the day's trade records, one listitem_historytreadelist row per ItemEntity, with a
 * TradeRecordHolder reused through the row tag. Each bind sets the two tags from SE_F and TY and
 * shows the label layout for TR_T 4 or 5. It also fills in name, time, price, COMM and quantity.
 * Only the first row shows the top line and the "当日成交" header, and only the last row shows the
 * more layout. The click listeners on the label and the more layout are both built with this
 * adapter.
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
import com.norlanix.client.model.GetTodayTradeListModel.ItemEntity;
import com.norlanix.client.util.StringUtils;

import java.util.List;

public class TodayTradeListAdapter extends BaseAdapter {

	private final int TYPE_1 = 1;
	private final int TYPE_2 = 2;

	private List<ItemEntity> list;
	Context context;

	public TodayTradeListAdapter(List<ItemEntity> list, Context context) {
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
	public int getItemViewType(int position) {

		// "more".equals is null-safe, so a null COMMODITY_NAME gives TYPE_1; only an exact "more"
		// gives TYPE_2.
		boolean bannerName = "more".equals(list.get(position)
				.getCOMMODITY_NAME());
		if (!bannerName) {
			return TYPE_1;
		} else {
			return TYPE_2;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TradeRecordHolder holder = null;

		// With a null context nothing is inflated and holder stays null, so the method returns
		// convertView as given, without binding.
		if (convertView == null && context != null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_historytreadelist, null);
			holder = new TradeRecordHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.trade_history_tradelist_name);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.trade_history_tradelist_time);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.trade_history_tradelist_price);
			holder.poundageText = (TextView) convertView
					.findViewById(R.id.trade_history_tradelist_poundage);
			holder.tradeNumberText = (TextView) convertView
					.findViewById(R.id.trade_history_tradelist_tradenumber);
			holder.forceTradeText = (TextView) convertView
					.findViewById(R.id.trade_history_tradelist_forcetrade);
			holder.qpLabelLayout = (RelativeLayout) convertView
					.findViewById(R.id.trade_qp_lable);
			holder.tag1Text = (TextView) convertView
					.findViewById(R.id.trade_tag1);
			holder.tag2Text = (TextView) convertView
					.findViewById(R.id.trade_tag2);
			holder.lineView = (View) convertView.findViewById(R.id.line_view);
			holder.moreLayout = (RelativeLayout) convertView
					.findViewById(R.id.getmore);
			holder.dataLayout = (LinearLayout) convertView
					.findViewById(R.id.data_layout);
			holder.billDataText = (TextView) convertView
					.findViewById(R.id.bill_data);

			convertView.setTag(holder);

		} else if (convertView != null) {
			holder = (TradeRecordHolder) convertView.getTag();
		}

		// Binding runs only when a holder exists, that is, when a row was just inflated or came
		// back recycled.
		if (holder != null) {
			// Only row 0 shows line_view and the data_layout header with "当日成交", so the header
			// appears once, at the top of the list.
			if(position == 0){
				holder.lineView.setVisibility(View.VISIBLE);
			}else{
				holder.lineView.setVisibility(View.GONE);
			}

			ItemEntity item = list.get(position);
			if (position == 0) {
				holder.billDataText.setText("当日成交");
				holder.dataLayout.setVisibility(View.VISIBLE);
			} else {
				holder.dataLayout.setVisibility(View.GONE);
			}
			// TY 1 colors both tags c_ff5353 on red backgrounds, with "多" as the second tag; any
			// other TY uses c_46b97c, green backgrounds and "空". SE_F 1 makes the first tag "建",
			// and any other value makes it "平". For example, TY 2 with SE_F 0 gives "平" and "空" in
			// green.
			if (item.getTY() == 1) {
				if (item.getSE_F() == 1) {
					holder.tag1Text.setText("建");
					holder.tag1Text.setTextColor(context.getResources()
							.getColor(R.color.c_ff5353));
					holder.tag1Text
							.setBackgroundResource(R.drawable.tag_rectangle_bg_red);

					holder.tag2Text.setText("多");
					holder.tag2Text.setTextColor(context.getResources()
							.getColor(R.color.c_ff5353));
					holder.tag2Text
							.setBackgroundResource(R.drawable.tag_rectangle_bg_red);
				} else {
					holder.tag1Text.setText("平");
					holder.tag1Text.setTextColor(context.getResources()
							.getColor(R.color.c_ff5353));
					holder.tag1Text
							.setBackgroundResource(R.drawable.tag_rectangle_bg_red);

					holder.tag2Text.setText("多");
					holder.tag2Text.setTextColor(context.getResources()
							.getColor(R.color.c_ff5353));
					holder.tag2Text
							.setBackgroundResource(R.drawable.tag_rectangle_bg_red);
				}
			} else {
				if (item.getSE_F() == 1) {
					holder.tag1Text.setText("建");
					holder.tag1Text.setTextColor(context.getResources()
							.getColor(R.color.c_46b97c));
					holder.tag1Text
							.setBackgroundResource(R.drawable.tag_rectangle_bg_green);

					holder.tag2Text.setText("空");
					holder.tag2Text.setTextColor(context.getResources()
							.getColor(R.color.c_46b97c));
					holder.tag2Text
							.setBackgroundResource(R.drawable.tag_rectangle_bg_green);
				} else {
					holder.tag1Text.setText("平");
					holder.tag1Text.setTextColor(context.getResources()
							.getColor(R.color.c_46b97c));
					holder.tag1Text
							.setBackgroundResource(R.drawable.tag_rectangle_bg_green);

					holder.tag2Text.setText("空");
					holder.tag2Text.setTextColor(context.getResources()
							.getColor(R.color.c_46b97c));
					holder.tag2Text
							.setBackgroundResource(R.drawable.tag_rectangle_bg_green);
				}
			}
			// TR_T 4 and 5 both show qpLabelLayout; every other value hides it.
			if (item.getTR_T() == 4) {
				holder.qpLabelLayout.setVisibility(View.VISIBLE);
			} else if (item.getTR_T() == 5) {
				holder.qpLabelLayout.setVisibility(View.VISIBLE);
			} else {
				holder.qpLabelLayout.setVisibility(View.GONE);
			}
			// A new listener is attached on each bind, even when the label is hidden.
			holder.qpLabelLayout.setOnClickListener(new QpInfoClickListener(this));

			holder.nameText.setText(item.getCOMMODITY_NAME());
			// The time text is "成交时间", a space, then TI unchanged.
			holder.timeText.setText("成交时间" + " " + item.getTI());
			holder.priceText.setText("" + StringUtils.format(item.getPR()));
			holder.poundageText.setText("" + StringUtils.format(item.getCOMM()));
			// QTY followed by "手"; for example, 2 gives "2手".
			holder.tradeNumberText.setText(item.getQTY() + "手");
			// Only the last position shows the more layout. With a single item, row 0 shows the
			// header, the line and the more layout together.
			if (position == list.size() - 1) {
				holder.moreLayout.setVisibility(View.VISIBLE);
				
			} else {
				holder.moreLayout.setVisibility(View.GONE);
			}
			holder.moreLayout.setOnClickListener(new LoadMoreClickListener(this));
				
			

		}

		return convertView;
	}

	/**
	 * Filled once when a row is inflated, then fetched from the tag for recycled rows.
	 */
	class TradeRecordHolder {
		TextView nameText;
		TextView timeText;
		TextView priceText;
		TextView extraText;
		TextView tradeNumberText;
		TextView poundageText;
		TextView forceTradeText;
		RelativeLayout qpLabelLayout;
		TextView tag1Text;
		TextView tag2Text;
		RelativeLayout moreLayout;
		View lineView;
		LinearLayout dataLayout;
		TextView billDataText;
	}

}
