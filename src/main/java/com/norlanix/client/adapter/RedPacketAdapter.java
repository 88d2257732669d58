/*
 * Shows each element of a list of plain objects as a red_packet_item row with three text fields
 * for money, condition and state. A view holder is kept in each row's tag. The constructor copies
 * the elements into its own list and requires a BaseActivity as context. Whatever the element,
 * getView sets all three texts to empty strings, so the row content does not depend on the data.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.ui.BaseActivity;

import java.util.ArrayList;

public class RedPacketAdapter extends BaseAdapter {
	private static final String TAG = RedPacketAdapter.class.getSimpleName();
	private LayoutInflater mLayoutInflater;
	private ArrayList<Object> mCardTemplateModels = new ArrayList<Object>();
	private BaseActivity activity;

	public RedPacketAdapter(Context context, ArrayList<Object> templateModels) {
		// The cast throws ClassCastException unless the context is a BaseActivity.
		activity = (BaseActivity) context;
		mLayoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mCardTemplateModels.clear();
		mCardTemplateModels.addAll(templateModels);
	}

	@Override
	public int getCount() {
		return mCardTemplateModels.size();
	}

	@Override
	public Object getItem(int position) {
		return mCardTemplateModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedPacketViewHolder holder = null;
		// The three TextViews are looked up once per newly inflated row; recycled rows get them
		// back from the tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.red_packet_item,
					null);
			holder = new RedPacketViewHolder();
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.red_packet_item_money);
			holder.conditionText = (TextView) convertView
					.findViewById(R.id.red_packet_item_condition);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.red_packet_item_state);
			convertView.setTag(holder);
		} else {
			holder = (RedPacketViewHolder) convertView.getTag();
		}
		// Every bind clears the three texts, so a recycled row never keeps earlier values.
		holder.moneyText.setText("");
		holder.conditionText.setText("");
		holder.stateText.setText("");
		return convertView;
	}

	private static class RedPacketViewHolder {
		TextView moneyText;
		TextView conditionText;
		TextView stateText;
	}
}
