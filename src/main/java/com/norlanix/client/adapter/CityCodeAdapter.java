/*
 * Shows a city picker list in which single capital letters and the "热门省份" entry act as section
 * headers, and every other string is a city row. getItemViewType classifies each string. getView
 * uses that type to inflate, or reuse, the matching layout and holder, then sets the row's text.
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

import java.util.List;

public class CityCodeAdapter extends BaseAdapter {

	static final int TYPE_1 = 1;
	static final int TYPE_2 = 2;

	/**
	 * Only entries exactly equal to one of these letters are headers; for example, "B" is a header
	 * and "BJ" is not.
	 */
	String[] letter = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private BaseActivity activity;
	private List<String> cityList;

	public CityCodeAdapter(Context context, List<String> cityList) {
		activity = (BaseActivity) context;
		this.cityList = cityList;
	}

	@Override
	public int getCount() {
		// The list passed to the constructor is read directly, so it must not be null.
		return cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Checks the entry against each letter, then against the hot-provinces label. Anything
		// unmatched is a city (TYPE_2).
		for (int i = 0; i < letter.length; i++) {
			if (cityList.get(position).equals(letter[i])) {
				return TYPE_1;
			}
		}
		if (cityList.get(position).equals("热门省份")) {
			return TYPE_1;
		}
		return TYPE_2;
	}

	@Override
	public int getViewTypeCount() {
		// ListView needs each view type below this count. With types 1 and 2, a count of 3 covers
		// both, and id 0 is never used.
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityHolder cityHolder = null;
		LetterHolder letterHolder = null;
		int type = getItemViewType(position);
		// Recycled views come back only for the same type, so the tag cast in the else branch
		// matches the type.
		if (null == convertView) {
			switch (type) {
			case TYPE_1:
				convertView = LayoutInflater.from(activity).inflate(R.layout.city_code_letter_item, null);
				letterHolder = new LetterHolder();
				letterHolder.letterText = (TextView) convertView.findViewById(R.id.city_code_city_item_text);
				convertView.setTag(letterHolder);
				break;
			case TYPE_2:
				convertView = LayoutInflater.from(activity).inflate(R.layout.city_code_city_item, null);
				cityHolder = new CityHolder();
				cityHolder.cityText = (TextView) convertView.findViewById(R.id.city_code_city_item_text);
				convertView.setTag(cityHolder);
				break;
			}
		} else {
			switch (type) {
			case TYPE_1:
				letterHolder = (LetterHolder) convertView.getTag();
				break;
			case TYPE_2:
				cityHolder = (CityHolder) convertView.getTag();
				break;
			}
		}
		// Exactly one of the two holders is set, chosen by the same type used above.
		switch (type) {
		case TYPE_1:
			letterHolder.letterText.setText(cityList.get(position));
			break;
		case TYPE_2:
			cityHolder.cityText.setText(cityList.get(position));
			break;
		}
		return convertView;
	}

	private static class LetterHolder {
		TextView letterText;
	}

	private static class CityHolder {
		TextView cityText;
	}

}
