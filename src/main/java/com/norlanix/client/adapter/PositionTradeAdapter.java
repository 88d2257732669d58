/*
 * Backs a list of home-page cards in which each HomePageCardTemplateModel's template id picks the
 * row to build. Only template id 0 (CARD_TRDE) produces a row, inflated from
 * listitem_card_tradenumber. The constructor copies the given models into its own list, so later
 * changes to the caller's list do not appear until a new adapter is built. getView dispatches on
 * getItemViewType, and getTradeNumberView reads the model back through getItem.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norlanix.client.R;
import com.norlanix.client.model.HomePageCardTemplateModel;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.ViewUtils;

import java.util.ArrayList;

public class PositionTradeAdapter extends BaseAdapter {

	private static final String TAG = PositionTradeAdapter.class
			.getSimpleName();

	private static final int CARD_TRDE = 0;

	/**
	 * Every template id this adapter renders. Its length sets getViewTypeCount, and Android needs
	 * getItemViewType to return a value from 0 to getViewTypeCount()-1, so with one entry every
	 * model's template id must be 0.
	 */
	public static final int[] CARD_LIST = { CARD_TRDE };
	private static final int CARD_COUNT = CARD_LIST.length;
	private ArrayList<HomePageCardTemplateModel> mCardTemplateModels = new ArrayList<HomePageCardTemplateModel>();
	private LayoutInflater mLayoutInflater;
	private FragmentActivity mContext;

	public PositionTradeAdapter(Context context,
			ArrayList<HomePageCardTemplateModel> templateModels) {
		// The cast means the context must be a FragmentActivity; any other Context throws
		// ClassCastException here.
		mContext = (FragmentActivity) context;
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mCardTemplateModels.clear();
		mCardTemplateModels.addAll(templateModels);
	}

	@Override
	public int getItemViewType(int position) {
		// The model's template id is used directly as the view type, with no mapping in between.
		return mCardTemplateModels.get(position).getTemplateId();
	}

	@Override
	public int getViewTypeCount() {
		return CARD_COUNT;
	}

	@Override
	public int getCount() {
		return ListUtils.isEmpty(mCardTemplateModels) ? 0
				: mCardTemplateModels.size();
	}

	@Override
	public Object getItem(int position) {
		return ListUtils.isEmpty(mCardTemplateModels) ? null
				: mCardTemplateModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		switch (getItemViewType(position)) {
		case CARD_TRDE:
			view = getTradeNumberView(position, convertView, parent);
			break;
		// Any other template id leaves view null.
		default:
			break;
		}
		return view;
	}

	/**
	 * 交易数视图
	 */
	private View getTradeNumberView(int position, View convertView,
			ViewGroup parent) {
		// getItem returns null only when the model list is empty; the recycled row, if there is
		// one, is then set to GONE and returned unchanged.
		HomePageCardTemplateModel model = (HomePageCardTemplateModel) getItem(position);
		if (model == null) {
			// 数据为空，隐藏该卡片
			ViewUtils.setViewVisibility(convertView, View.GONE);
			return convertView;
		}
		TradeNumberHolder holder = null;
		// A fresh row is inflated with a null parent, so layout params on the XML root are not
		// applied.
		if (convertView == null) {
			holder = new TradeNumberHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.listitem_card_tradenumber, null);

		} else {
			holder = (TradeNumberHolder) convertView.getTag();
		}

		return convertView;
	}

	public static class TradeNumberHolder {

	}

}
