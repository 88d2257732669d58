/*
 * Renders a list of exchange entries as one of two row layouts, chosen per item by whether the
 * entry has an account. getView asks getItemViewType for the row's type and hands off to
 * getAccount or getNews. Each of those inflates its layout once and keeps the view lookups in a
 * holder stored as the view's tag, so recycled rows skip findViewById. The constructor keeps the
 * caller's list by reference, so later changes to that list show on the next refresh. Account rows
 * also read the AccountInfoManager singleton to decide whether the bank-sign row is shown.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.model.AccountInfosModel.ItemEntity;
import com.norlanix.client.model.AccountInfosModel.ItemEntity.SignInfoEntity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ViewUtils;

import java.util.ArrayList;

public class BourseAccountAdapter extends BaseAdapter {
	
	private static final String TAG = BourseAccountAdapter.class.getSimpleName();// log tag
	
	private static final int CARD_ACCOUNT = 0;  //已开户
	private static final int CARD_NEWS = 1;  //未开户
	
	/**
	 * View-type ids whose length is returned by getViewTypeCount; ListView needs every id to stay
	 * in 0..length-1.
	 */
	private static final int[] CARD_LISR = { CARD_ACCOUNT,CARD_NEWS };
	
	private static final int CARD_COUNT = CARD_LISR.length;
	
	private LayoutInflater mLayoutInflater;
	
	BaseActivity activity;
	
	private ArrayList<ItemEntity> mCardTemplateModel = new ArrayList<ItemEntity>();
	
	public BourseAccountAdapter(Context context,ArrayList<ItemEntity> list) {
		// The context must be a BaseActivity, otherwise this cast throws ClassCastException.
		activity = (BaseActivity)context;
		mLayoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mCardTemplateModel = list;
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry yields -1, which is neither card type, so getView's default branch sends it
		// to getNews. A non-null account gives CARD_ACCOUNT (0); otherwise the type is CARD_NEWS
		// (1).
		return mCardTemplateModel.get(position) == null ? -1 : mCardTemplateModel.get(position).getAccount() != null ?  CARD_ACCOUNT : CARD_NEWS;
	}

	@Override
	public int getViewTypeCount() {
		return CARD_COUNT;
	}

	@Override
	public int getCount() {
		// The count is the list size, or 0 whenever ListUtils reports the list empty.
		return !ListUtils.isEmpty(mCardTemplateModel) ? mCardTemplateModel.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return !ListUtils.isEmpty(mCardTemplateModel) ? mCardTemplateModel.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (getItemViewType(position) ) {
			case CARD_ACCOUNT: {
				return getAccount(position, convertView, parent);
			}
			case CARD_NEWS: {
				return getNews(position, convertView, parent);
			}
			// Reached for the -1 type of a null entry; getNews then returns a hidden row.
			default:
				return getNews(position, convertView, parent);
		}
	}
	
	private View getAccount(int position, View convertView, ViewGroup parent) {
		// A null entry leaves the passed-in view hidden and returns it without binding.
		if (null == getItem(position)) {
			ViewUtils.setViewVisibility(convertView, View.GONE);
		} else {
			BourseAccountHolder holder;
			// Views are recycled only within the same type, so a non-null convertView here came
			// from an account row and its tag is a BourseAccountHolder.
			if (null == convertView) {
				holder = new BourseAccountHolder();
				convertView = mLayoutInflater.inflate(R.layout.bourse_item_yetaccount, null);
				holder.passchangeLayout = (LinearLayout)convertView.findViewById(R.id.yetaccount_item_passchange_linear);
				holder.bourseName = (TextView)convertView.findViewById(R.id.yetaccount_item_bourse);
				holder.passchangeText = (TextView)convertView.findViewById(R.id.yetaccount_item_passchange);
				holder.numberText = (TextView)convertView.findViewById(R.id.yetaccount_item_number);
				holder.bankSignLayout = (LinearLayout)convertView.findViewById(R.id.bank_sign);
				holder.signLine = convertView.findViewById(R.id.sign_line);
				convertView.setTag(holder);
			} else {
				holder = (BourseAccountHolder)convertView.getTag();
			}
			final ItemEntity model = mCardTemplateModel.get(position);
			holder.bourseName.setText(model.getName());
			// getAccount is only reached when getAccount() on the entry was non-null, so this call
			// has a value to read.
			holder.numberText.setText(model.getAccount().getCustomerNo());
			// A new listener is built on every bind, so a recycled row never keeps a listener from
			// its previous position.
			holder.passchangeLayout.setOnClickListener(new BourseAccountPrimaryClickListener(this));
			// flag starts true and is cleared if any sign-info entry has bank id "600". If the
			// manager's entity or its sign info is null, the loop is skipped and flag stays true.
			boolean flag = true;
			if (AccountInfoManager.getInstance().getEntity() != null && AccountInfoManager.getInstance().getEntity().getSignInfo() != null) {
                for (SignInfoEntity entity : AccountInfoManager.getInstance().getEntity().getSignInfo()) {
                    if ("600".equals(entity.getBankId())) {
                        flag = false;
                    }
                }
			}
			// The bank-sign layout and its divider line are shown or hidden together. Both are set
			// on every bind, because a recycled row may carry the other state.
			holder.bankSignLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
			holder.signLine.setVisibility(flag ? View.VISIBLE : View.GONE);
			holder.bankSignLayout.setOnClickListener(new BourseAccountSecondaryClickListener(this));
		}
		return convertView;
	}
	
	
	private View getNews(int position, View convertView, ViewGroup parent) {
		if (null == getItem(position)) {
			// With no view to recycle, a bare View is created so the method still returns a
			// non-null, hidden row.
			if (convertView == null) {
				convertView = new View(activity);
			}
			ViewUtils.setViewVisibility(convertView, View.GONE);
		} else {
			BourseNewsHolder newsHolder;
			if (convertView == null) {
				newsHolder = new BourseNewsHolder();
				convertView = mLayoutInflater.inflate(R.layout.bourse_item_noaccount, null);
				newsHolder.bourseName = (TextView)convertView.findViewById(R.id.noaccount_item_bourse);
				newsHolder.clickLayout = (LinearLayout)convertView.findViewById(R.id.noaccount_item_linear);
				convertView.setTag(newsHolder);
			} else {
				newsHolder = (BourseNewsHolder)convertView.getTag();
			}
			// Only the name is bound; entries of this type have no account.
			String name = mCardTemplateModel.get(position).getName();
			newsHolder.bourseName.setText(name);
			newsHolder.clickLayout.setOnClickListener(new BourseAccountTertiaryClickListener(this));
		}
		return convertView;
	}
	
	
	/**
	 * 已开户处理
	 */
	class BourseAccountHolder{
		TextView bourseName;
		TextView passchangeText;
		TextView numberText;
		LinearLayout passchangeLayout;
		LinearLayout bankSignLayout;
		View signLine;
	}
	
	/**
	 * 未开户处理
	 */
	class BourseNewsHolder{
		TextView bourseName;
		LinearLayout clickLayout;
	}

}
