/*
 * Shows one row per commodity group, where each group is a list of ItemEntity positions. The
 * header reads name, newest price and change from the group's first item. A nested
 * NoScrollListview lists the group's positions through a new TodayPositionItemAdapter. Rows are
 * inflated from item_goods and reuse a PositionGroupHolder kept in the row tag. isShowBar both
 * shows the header bar and, inverted, tells the nested adapter whether to show each position's
 * name. Each nested list gets an ExpandItemClickListener built with this adapter, the group and
 * the holder.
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
import com.norlanix.client.model.TodayPositionListModel.ItemEntity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.NoScrollListview;
import com.norlanix.client.util.StringUtils;

import java.util.List;

public class TodayPositionListAdapter extends BaseAdapter {

	private static final String TAG = TodayPositionListAdapter.class
			.getSimpleName();
	/**
	 * Held by reference. Each inner list must hold at least one item, because getView reads item
	 * 0.
	 */
	List<List<ItemEntity>> list;

	private Context context;
	/**
	 * Overwritten on every getView, so it refers only to the adapter of the group bound most
	 * recently.
	 */
	TodayPositionItemAdapter adapter;
	private int oldPostion = -1;
	private boolean isShowBar = true;

	public TodayPositionListAdapter(Context context, List<List<ItemEntity>> list, boolean isShowBar) {
		this.context = context;
		this.list = list;
		this.isShowBar = isShowBar;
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
	public View getView(int groupPosition, View convertView, ViewGroup parent) {
		PositionGroupHolder holder = null;
		if (convertView == null) {
			// Inflated with the application context, while the colors below come from the context
			// given to the constructor.
			convertView = LayoutInflater
					.from(QilinApplication.getInstance().getApplicationContext())
					.inflate(R.layout.item_goods, null);
			holder = new PositionGroupHolder();
			holder.typeText = (TextView) convertView
					.findViewById(R.id.trade_type);
			holder.positionList = (NoScrollListview) convertView
					.findViewById(R.id.trade_position_list);
			holder.bNumber1Text = (TextView) convertView
					.findViewById(R.id.trade_bnumber1);
			holder.bNumber2Text = (TextView) convertView
					.findViewById(R.id.trade_bnumber2);
			holder.bNumber3Text = (TextView) convertView
					.findViewById(R.id.trade_bnumber3);
			holder.dividerView = (View) convertView
					.findViewById(R.id.trade_ui_line);
			holder.barLayout = (RelativeLayout) convertView
					.findViewById(R.id.trade_bar);
			convertView.setTag(holder);

		} else {
			holder = (PositionGroupHolder) convertView.getTag();
		}
		List<ItemEntity> item = list.get(groupPosition);
		// get(0) throws IndexOutOfBoundsException on an empty group.
		ItemEntity.ExtEntity ext = item.get(0).getExt();

		holder.typeText.setText(ext.getName());
		holder.bNumber1Text.setText(StringUtils.format(ext.getNewPrice()));
		holder.bNumber2Text.setText(StringUtils.format(ext.getFPrice()));
		// fPercent is multiplied by 100, so 0.021 is shown as about 2.1 followed by "%".
		holder.bNumber3Text.setText(StringUtils.format(ext.getFPercent() * 100)
				+ "%");

		// The sign of fPrice sets the color of all three numbers. Positive uses c_ff5353 and adds
		// "+" to the change and the percent. Negative uses c_46b97c. Zero uses c_ff5353 with no
		// sign.
		if (ext.getFPrice() > 0) {
			holder.bNumber1Text.setTextColor(context.getResources().getColor(
					R.color.c_ff5353));
			holder.bNumber2Text.setTextColor(context.getResources().getColor(
					R.color.c_ff5353));
			holder.bNumber3Text.setTextColor(context.getResources().getColor(
					R.color.c_ff5353));

			holder.bNumber2Text.setText("+"
					+ StringUtils.format(ext.getFPrice()));

			holder.bNumber3Text.setText("+"
					+ StringUtils.format(ext.getFPercent() * 100) + "%");
		} else if (ext.getFPrice() < 0) {
			holder.bNumber1Text.setTextColor(context.getResources().getColor(
					R.color.c_46b97c));
			holder.bNumber2Text.setTextColor(context.getResources().getColor(
					R.color.c_46b97c));
			holder.bNumber3Text.setTextColor(context.getResources().getColor(
					R.color.c_46b97c));
		} else {
			holder.bNumber1Text.setTextColor(context.getResources().getColor(
					R.color.c_ff5353));
			holder.bNumber2Text.setTextColor(context.getResources().getColor(
					R.color.c_ff5353));
			holder.bNumber3Text.setTextColor(context.getResources().getColor(
					R.color.c_ff5353));
		}
		if (isShowBar) {
			holder.barLayout.setVisibility(View.VISIBLE);
		} else {
			holder.barLayout.setVisibility(View.GONE);
		}

		// A new item adapter is set on every bind, recycled rows included, so the nested list
		// always shows the current group. showName is the inverse of isShowBar.
		adapter = new TodayPositionItemAdapter(context, item, !isShowBar);
		holder.positionList.setAdapter(adapter);
		// The listener is replaced on each bind so that it refers to the current group and holder.
		holder.positionList.setOnItemClickListener(new ExpandItemClickListener(this, item, holder));

		return convertView;
	}

	/**
	 * Caches the group row's views so that recycled rows skip findViewById.
	 */
	class PositionGroupHolder {
		NoScrollListview positionList;
		private TextView typeText;
		private TextView bNumber1Text;
		private TextView bNumber2Text;
		private TextView bNumber3Text;
		private View dividerView;
		private LinearLayout contentLayout;
		private RelativeLayout barLayout;
	}

}
