/*
 * Builds the rows of a home page list in which each row is a card hosting a fragment, or, in the
 * row builders that getView does not dispatch to, a notice, date or calendar row filled from a
 * model. Callers load HomePageCardTemplateModel items through addAll, addMore or clearData, and
 * each change calls notifyDataSetChanged so the list asks again for counts and views. getView
 * reads the item's template id as its view type and hands the row to one card builder. A card
 * builder inflates a layout once and, unless the activity is finishing, schedules a transaction on
 * the activity's support fragment manager that puts a new fragment into that layout's container.
 * Recycled rows keep whatever fragment they already host; only the notice, date and calendar
 * builders copy model fields into views on every call.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlanix.client.R;
import com.norlanix.client.model.HomePageCardTemplateModel;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.module.homepage.AccountCardFragment;
import com.norlanix.client.module.homepage.AdvertisementVisitorFragment;
import com.norlanix.client.module.homepage.BannerCardFragment;
import com.norlanix.client.module.homepage.BannerEventFragment;
import com.norlanix.client.module.homepage.NewsListFragment;
import com.norlanix.client.module.homepage.ProfitRollingFragment;
import com.norlanix.client.module.homepage.ProfitRollingVisitorFragment;
import com.norlanix.client.module.homepage.QuotationCardFragment;
import com.norlanix.client.module.homepage.QuotationCardVisiterFragment;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ViewUtils;

import java.util.ArrayList;

/**
 * 用户首页展示适配器
 */
public class HomePageAdapter extends BaseAdapter {

	/**
	 * Tag passed to every LogUtil call in this adapter.
	 */
	private static final String TAG = HomePageAdapter.class.getSimpleName();

	private static final int CARD_COUNT = HomePageCardTemplateModel.CARD_LIST.length;

	/**
	 * Shared by every ImageLoader call in getNewsView, so tiny and large notice images use the
	 * same caching rules.
	 */
	private DisplayImageOptions mDisplayImageOptions;
	private LayoutInflater mLayoutInflater;

	/**
	 * The hosting activity: its support fragment manager receives every card fragment, and its
	 * resources supply the colors set in the row builders.
	 */
	FragmentActivity mContext;

	/**
	 * The Context must be a FragmentActivity; any other Context makes the cast below throw
	 * ClassCastException at construction time.
	 */
	public HomePageAdapter(Context context) {
		mContext = (FragmentActivity) context;
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Images are cached both in memory and on disk, and EXIF orientation is applied when
		// decoding, so a rotated photo shows upright.
		mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
	}

	/**
	 * Backing list of cards; its order is the row order, and getCount, getItem, getItemViewType
	 * and the row builders all index into it by list position.
	 */
	private ArrayList<HomePageCardTemplateModel> mCardTemplateModels = new ArrayList<HomePageCardTemplateModel>();

	/**
	 * Labels shown in a notice row's type badge: type 1 gets the strategy label, 2 the news label,
	 * 3 the notice label and any other value the live label.
	 */
	private static final String TYPE_STRATEGY = "策略";
	private static final String TYPE_NEWS = "资讯";
	private static final String TYPE_NOTICE = "公告";
	private static final String TYPE_LIVE = "直播";

	/**
	 * 根据列表循环填充adapter元素
	 */
	public void addAll(ArrayList<HomePageCardTemplateModel> list) {
		// Clearing first makes this a replace rather than an append; notifyDataSetChanged then
		// makes the list rebuild its rows from the new contents.
		mCardTemplateModels.clear();
		mCardTemplateModels.addAll(list);
		notifyDataSetChanged();
	}

	public void addMore(ArrayList<HomePageCardTemplateModel> list) {
		// Appends after the existing cards, so earlier rows keep their positions.
		mCardTemplateModels.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * 清空数据
	 */
	public void clearData() {
		// Leaves the list empty, so getCount returns 0 and getItem returns null until new data
		// arrives.
		mCardTemplateModels.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		// The list keeps this many recycle pools, and getItemViewType must return a value from 0
		// to 9; a recycled row is only ever passed back for a position with the same type.
		return 10;
	}

	@Override
	public int getItemViewType(int position) {
		// The model's template id is used directly as the view type, which both picks the builder
		// in getView and decides which rows may recycle each other's views.
		return mCardTemplateModels.get(position).getTemplateId();
	}

	@Override
	public int getCount() {
		// Returns 0 whenever ListUtils reports the list empty, otherwise the list size.
		return !ListUtils.isEmpty(mCardTemplateModels) ? mCardTemplateModels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Null is returned only when the list is empty; the card builders test for that null,
		// while an out-of-range position on a non-empty list still reaches ArrayList.get.
		return !ListUtils.isEmpty(mCardTemplateModels) ? mCardTemplateModels.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Dispatch by template id: 0 profit rolling, 1 quotation, 2 banner, 3 event banner, 6
		// visitor profit rolling, 7 advertisement, 8 visitor quotation; 4, 9 and any other id,
		// including 5, all get the news list card.
		int type = getItemViewType(position);
		switch (type) {
			case 0:
				convertView = getProfitRolling(position, convertView, parent);
				break;
			case 1:
				convertView = getQuotationView(position, convertView, parent);
				break;
			case 2:
				convertView = getBannerView(position, convertView, parent);
				break;
			case 3:
				convertView = getBannerEvent(position, convertView, parent);
				break;
			case 4:
				convertView = getNewsCalendarView(position, convertView, parent);
				break;
			case 6:
				convertView = getProfitRollingVisitor(position, convertView, parent);
				break;
			case 7:
				convertView = getAdvertismentView(position, convertView, parent);
				break;
			case 8:
				convertView = getQuotationVisitorView(position, convertView, parent);
				break;
			case 9:
				convertView = getNewsCalendarView(position, convertView, parent);
				break;
			default:
				convertView = getNewsCalendarView(position, convertView, parent);
				break;
		}
		return convertView;
	}

	/**
	 * Card builder for template 0; the other card builders follow the same three branches: hide
	 * when there is no item, inflate and attach a fragment when there is no view to reuse,
	 * otherwise reuse the view as it is.
	 */
	private View getProfitRolling(int position, View convertView, ViewGroup parent) {
		ProfitRollingHolder profitRollingHolder;
		// This branch is taken only when the backing list is empty; the view passed in is hidden
		// and returned unchanged.
		if (null == getItem(position)) {
			ViewUtils.setViewVisibility(convertView, View.GONE);
		} else if (null == convertView) {
			profitRollingHolder = new ProfitRollingHolder();
			convertView = mLayoutInflater.inflate(R.layout.listitem_profit_rolling, null);

			// When the activity is finishing, no fragment is attached and the row is returned with
			// an empty container.
			if (!mContext.isFinishing()) {
				android.support.v4.app.FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
				// Fragment.instantiate creates the fragment through its no-argument constructor;
				// transactionView adds the replace step for the profit_rolling container.
				transactionView(fragmentTransaction, R.id.profit_rolling, (ProfitRollingFragment) ProfitRollingFragment.instantiate(mContext, ProfitRollingFragment.class.getName()));
				try {
					// commitAllowingStateLoss schedules the transaction instead of running it at
					// once, and it does not throw if the activity has already saved its state; any
					// other exception is logged so the row is still returned.
					fragmentTransaction.commitAllowingStateLoss();

				} catch (Exception e) {
					LogUtil.e(TAG, "获取倒计时异常", e);
				}
			}

			// The holder has no fields; storing it as the tag lets the recycled branch cast the
			// tag back to the same type.
			convertView.setTag(profitRollingHolder);

			LogUtil.i(TAG, "getPrifitRollingView == null");
		} else {
			// No rebinding happens here: the recycled row keeps the fragment committed when it was
			// first inflated, and position is not used again.
			profitRollingHolder = (ProfitRollingHolder) convertView.getTag();

			LogUtil.i(TAG, "getPrifitRollingView == null");
		}
		return convertView;
	}

	/**
	 * Same layout and container id as getProfitRolling, with ProfitRollingVisitorFragment placed
	 * in it instead.
	 */
	private View getProfitRollingVisitor(int position, View convertView, ViewGroup parent) {
		ProfitRollingHolder profitRollingHolder;
		if (null == getItem(position)) {
			ViewUtils.setViewVisibility(convertView, View.GONE);
		} else if (null == convertView) {
			profitRollingHolder = new ProfitRollingHolder();
			convertView = mLayoutInflater.inflate(R.layout.listitem_profit_rolling, null);

			if (!mContext.isFinishing()) {
				android.support.v4.app.FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
				transactionView(fragmentTransaction, R.id.profit_rolling, (ProfitRollingVisitorFragment) ProfitRollingVisitorFragment.instantiate(mContext,
						ProfitRollingVisitorFragment.class.getName()));
				try {
					fragmentTransaction.commitAllowingStateLoss();

				} catch (Exception e) {
					LogUtil.e(TAG, "获取倒计时异常", e);
				}
			}

			convertView.setTag(profitRollingHolder);

			LogUtil.i(TAG, "getPrifitRollingView == null");
		} else {
			profitRollingHolder = (ProfitRollingHolder) convertView.getTag();

			LogUtil.i(TAG, "getPrifitRollingView == null");
		}
		return convertView;
	}

	/**
	 * Card for template 1: listitem_card_quotation with QuotationCardFragment in its
	 * card_quotation container.
	 */
	private View getQuotationView(int position, View convertView, ViewGroup parent) {
		QuotationHolder quotationHolder;
		if (null == getItem(position)) {
			ViewUtils.setViewVisibility(convertView, View.GONE);
		} else if (null == convertView) {
			quotationHolder = new QuotationHolder();
			convertView = mLayoutInflater.inflate(R.layout.listitem_card_quotation, null);

			if (!mContext.isFinishing()) {
				android.support.v4.app.FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
				transactionView(fragmentTransaction, R.id.card_quotation, (QuotationCardFragment) QuotationCardFragment.instantiate(mContext, QuotationCardFragment.class.getName()));
				try {
					fragmentTransaction.commitAllowingStateLoss();
				} catch (Exception e) {
					LogUtil.e(TAG, "获取首页行情cardview异常", e);
				}
			}

			convertView.setTag(quotationHolder);

			LogUtil.i(TAG, "getQuotationView == null");
		} else {
			quotationHolder = (QuotationHolder) convertView.getTag();

			LogUtil.i(TAG, "getQuotationView 不為空 null");
		}

		return convertView;
	}

	/**
	 * Card for template 8: a separate visitor layout whose card_quotation_visitor container
	 * receives QuotationCardVisiterFragment.
	 */
	private View getQuotationVisitorView(int position, View convertView, ViewGroup parent) {
		QuotationHolder quotationHolder;
		if (null == getItem(position)) {
			ViewUtils.setViewVisibility(convertView, View.GONE);
		} else if (null == convertView) {
			quotationHolder = new QuotationHolder();
			convertView = mLayoutInflater.inflate(R.layout.listitem_card_quotation_visitor, null);

			if (!mContext.isFinishing()) {
				android.support.v4.app.FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
				transactionView(fragmentTransaction, R.id.card_quotation_visitor,
						(QuotationCardVisiterFragment) QuotationCardVisiterFragment.instantiate(mContext, QuotationCardVisiterFragment.class.getName()));
				try {
					fragmentTransaction.commitAllowingStateLoss();
				} catch (Exception e) {
					LogUtil.e(TAG, "获取首页行情cardview异常", e);
				}
			}

			convertView.setTag(quotationHolder);

			LogUtil.i(TAG, "getQuotationView == null");
		} else {
			quotationHolder = (QuotationHolder) convertView.getTag();

			LogUtil.i(TAG, "getQuotationView 不為空 null");
		}
		return convertView;
	}

	/**
	 * Card for template 2: BannerCardFragment placed in card_banner_Linear.
	 */
	private View getBannerView(int position, View convertView, ViewGroup parent) {
		BannerHolder bannerHolder;
		if (null == getItem(position)) {
			ViewUtils.setViewVisibility(convertView, View.GONE);
		} else if (null == convertView) {
			bannerHolder = new BannerHolder();
			convertView = mLayoutInflater.inflate(R.layout.listitem_card_banner, null);
			if (!mContext.isFinishing()) {
				android.support.v4.app.FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
				transactionView(fragmentTransaction, R.id.card_banner_Linear, (BannerCardFragment) BannerCardFragment.instantiate(mContext, BannerCardFragment.class.getName()));
				try {
					fragmentTransaction.commitAllowingStateLoss();

				} catch (Exception e) {
					LogUtil.e(TAG, "获取首页banner cardview异常", e);
				}
			}

			convertView.setTag(bannerHolder);
			LogUtil.i(TAG, "getBannerView == null");
		} else {
			bannerHolder = (BannerHolder) convertView.getTag();
			LogUtil.i(TAG, "getBannerView 不为空 null");
		}

		return convertView;
	}

	/**
	 * Card for template 3: BannerEventFragment placed in event_banner_Linear.
	 */
	private View getBannerEvent(int position, View convertView, ViewGroup parent) {
		BannerEventHolder bannerEventHolder;
		if (null == getItem(position)) {
			ViewUtils.setViewVisibility(convertView, View.GONE);
		} else if (null == convertView) {
			bannerEventHolder = new BannerEventHolder();
			convertView = mLayoutInflater.inflate(R.layout.listitem_event_banner, null);
			if (!mContext.isFinishing()) {
				android.support.v4.app.FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
				transactionView(fragmentTransaction, R.id.event_banner_Linear, (BannerEventFragment) BannerEventFragment.instantiate(mContext, BannerEventFragment.class.getName()));
				try {
					fragmentTransaction.commitAllowingStateLoss();

				} catch (Exception e) {
					LogUtil.e(TAG, "获取首页活动banner异常", e);
				}
			}

			convertView.setTag(bannerEventHolder);
			LogUtil.i(TAG, "getBannerEvent == null");
		} else {
			bannerEventHolder = (BannerEventHolder) convertView.getTag();
			LogUtil.i(TAG, "getBannerEvent 不为空 null");
		}

		return convertView;
	}

	/**
	 * Card used for templates 4 and 9 and for any id not matched in getView: NewsListFragment
	 * placed in card_newslist_Linear.
	 */
	private View getNewsCalendarView(int position, View convertView, ViewGroup parent) {
		NewsListHolder newsListHolder;
		if (null == getItem(position)) {
			ViewUtils.setViewVisibility(convertView, View.GONE);
		} else if (null == convertView) {
			newsListHolder = new NewsListHolder();
			convertView = mLayoutInflater.inflate(R.layout.listitem_card_newslist, null);
			if (!mContext.isFinishing()) {
				android.support.v4.app.FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
				transactionView(fragmentTransaction, R.id.card_newslist_Linear, (NewsListFragment) NewsListFragment.instantiate(mContext, NewsListFragment.class.getName()));
				try {
					fragmentTransaction.commitAllowingStateLoss();

				} catch (Exception e) {
					LogUtil.e(TAG, "获取首页重要消息失败", e);
				}
			}

			convertView.setTag(newsListHolder);
			LogUtil.i(TAG, "getNewsCalendarView == null");
		} else {
			newsListHolder = (NewsListHolder) convertView.getTag();
			LogUtil.i(TAG, "getNewsCalendarView == null");
		}

		return convertView;
	}

	/**
	 * Inflates the visitor news layout and puts a NewsListFragment, the same fragment class as
	 * getNewsCalendarView, into card_newslist_visitor_Linear.
	 */
	private View getNewsCalendarVisitorView(int position, View convertView, ViewGroup parent) {
		NewsListHolder newsListHolder;
		if (null == getItem(position)) {
			ViewUtils.setViewVisibility(convertView, View.GONE);
		} else if (null == convertView) {
			newsListHolder = new NewsListHolder();
			convertView = mLayoutInflater.inflate(R.layout.listitem_card_newslist_visitor, null);
			if (!mContext.isFinishing()) {
				android.support.v4.app.FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
				transactionView(fragmentTransaction, R.id.card_newslist_visitor_Linear,
						(NewsListFragment) NewsListFragment.instantiate(mContext, NewsListFragment.class.getName()));
				try {
					fragmentTransaction.commitAllowingStateLoss();

				} catch (Exception e) {
					LogUtil.e(TAG, "获取首页重要消息失败", e);
				}
			}
			convertView.setTag(newsListHolder);
			LogUtil.i(TAG, "getNewsCalendarView == null");
		} else {
			newsListHolder = (NewsListHolder) convertView.getTag();
			LogUtil.i(TAG, "getNewsCalendarView == null");
		}

		return convertView;
	}

	/**
	 * Card for template 7: AdvertisementVisitorFragment placed in card_advertisment_Linear.
	 */
	private View getAdvertismentView(int position, View convertView, ViewGroup parent) {
		AdvertisementHolder advertisementHolder;
		if (null == getItem(position)) {
			ViewUtils.setViewVisibility(convertView, View.GONE);
		} else if (null == convertView) {
			advertisementHolder = new AdvertisementHolder();
			convertView = mLayoutInflater.inflate(R.layout.listitem_card_vsitor_advertisment, null);
			if (!mContext.isFinishing()) {
				android.support.v4.app.FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
				transactionView(fragmentTransaction, R.id.card_advertisment_Linear,
						(AdvertisementVisitorFragment) AdvertisementVisitorFragment.instantiate(mContext, AdvertisementVisitorFragment.class.getName()));
				try {
					fragmentTransaction.commitAllowingStateLoss();

				} catch (Exception e) {
					LogUtil.e(TAG, "获取游客广告模块失败", e);
				}
			}
			convertView.setTag(advertisementHolder);
			LogUtil.i(TAG, "getNewsCalendarView == null");
		} else {
			advertisementHolder = (AdvertisementHolder) convertView.getTag();
			LogUtil.i(TAG, "getNewsCalendarView == null");
		}

		return convertView;
	}

	/**
	 * Builds a notice row from the item's notice data: a colored type badge, one of three content
	 * layouts, a plain or pinned title, the date and a click listener.
	 */
	private View getNewsView(int position, View convertView, ViewGroup parent) {
		NoticeHolder newsHolder;
		// All child views are found once at inflation and kept in the NoticeHolder, so later calls
		// on a recycled row skip findViewById.
		if (null == convertView) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_notice_content, null);

			newsHolder = new NoticeHolder();
			newsHolder.contentLinear = (LinearLayout) convertView.findViewById(R.id.notice_linear);
			newsHolder.typeText = (TextView) convertView.findViewById(R.id.notice_type);
			newsHolder.timeText = (TextView) convertView.findViewById(R.id.notice_time);
			newsHolder.titleText = (TextView) convertView.findViewById(R.id.notice_title);
			newsHolder.contentText = (TextView) convertView.findViewById(R.id.notice_content);
			newsHolder.titleLinear = (LinearLayout) convertView.findViewById(R.id.notice_title_linear);
			newsHolder.titleStickText = (TextView) convertView.findViewById(R.id.notice_title_stick);

			newsHolder.contentLargeLinear = (LinearLayout) convertView.findViewById(R.id.notice_content_largelinear);
			newsHolder.largeImage = (ImageView) convertView.findViewById(R.id.notice_largeimage);
			newsHolder.contentLargeText = (TextView) convertView.findViewById(R.id.notice_content_large);

			newsHolder.contentTinyLinear = (LinearLayout) convertView.findViewById(R.id.notice_content_tinylinear);
			newsHolder.tinyImage = (ImageView) convertView.findViewById(R.id.notice_tinyimage);
			newsHolder.contentTinyText = (TextView) convertView.findViewById(R.id.notice_content_tiny);

			convertView.setTag(newsHolder);
		} else {
			newsHolder = (NoticeHolder) convertView.getTag();
		}

		LogUtil.i(TAG, "getNewsView ========  " + position);

		// Positions at or beyond getCount get no binding and the view is returned as it is.
		if (position < getCount()) {
			HomePageCardTemplateModel model = mCardTemplateModels.get(position);
			if (null != model && null != model.getNoticeDataModel()) {

				NoticeListModel.ItemEntity noticeModel = model.getNoticeDataModel();
				// Made visible again because a recycled row may have been hidden by the else
				// branch below for an earlier model without notice data.
				ViewUtils.setViewVisibility(convertView, View.VISIBLE);

				// Type picks label, background and text color. Example: type 3 gives the notice
				// label on btn_notice_bg in c_ff5353; type 5 falls to the last branch and shows
				// the live label.
				if (noticeModel.getType() == 1) {
					newsHolder.typeText.setText(TYPE_STRATEGY);
					newsHolder.typeText.setBackgroundResource(R.drawable.btn_rectangle_bg);
					newsHolder.typeText.setTextColor(mContext.getResources().getColor(R.color.c_5182d9));
				} else if (noticeModel.getType() == 2) {
					newsHolder.typeText.setText(TYPE_NEWS);
					newsHolder.typeText.setBackgroundResource(R.drawable.btn_notice_card_fragment_bg);
					newsHolder.typeText.setTextColor(mContext.getResources().getColor(R.color.c_5182d9));
				} else if (noticeModel.getType() == 3) {
					newsHolder.typeText.setText(TYPE_NOTICE);
					newsHolder.typeText.setBackgroundResource(R.drawable.btn_notice_bg);
					newsHolder.typeText.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
				} else {
					newsHolder.typeText.setText(TYPE_LIVE);
					newsHolder.typeText.setBackgroundResource(R.drawable.btn_live_telecast_bg);
					newsHolder.typeText.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
				}

				// Image size 1 uses the tiny-image layout, 2 the large-image layout and anything
				// else plain text; every branch sets all three layouts, so a recycled row never
				// keeps the previous row's layout.
				if (noticeModel.getImageSize() == 1) {
					ViewUtils.setViewVisibility(newsHolder.contentText, View.GONE);
					ViewUtils.setViewVisibility(newsHolder.contentLargeLinear, View.GONE);
					ViewUtils.setViewVisibility(newsHolder.contentTinyLinear, View.VISIBLE);
					newsHolder.contentTinyText
							.setText(TextUtils.isEmpty(noticeModel.getBrief()) ? "" : noticeModel.getBrief());
					newsHolder.contentTinyText.setTextColor(mContext.getResources().getColor(R.color.c_3d3e42));

					String imageUrl = noticeModel.getImageUrl();
					// The listener receives this adapter and the holder, so the loading callbacks
					// can reach the holder's views.
					ImageLoader.getInstance().displayImage(imageUrl, newsHolder.tinyImage, mDisplayImageOptions,
							new HomePageBannerImageLoadingListener(this, newsHolder));
				} else if (noticeModel.getImageSize() == 2) {
					ViewUtils.setViewVisibility(newsHolder.contentText, View.GONE);
					ViewUtils.setViewVisibility(newsHolder.contentLargeLinear, View.VISIBLE);
					ViewUtils.setViewVisibility(newsHolder.contentTinyLinear, View.GONE);
					newsHolder.contentLargeText.setText(TextUtils.isEmpty(noticeModel.getBrief()) ? "" : noticeModel
							.getBrief());
					newsHolder.contentLargeText.setTextColor(mContext.getResources().getColor(R.color.c_3d3e42));

					String imageUrl = noticeModel.getImageUrl();
					ImageLoader.getInstance().displayImage(imageUrl, newsHolder.largeImage, mDisplayImageOptions,
							new HomePageCoverImageLoadingListener(this, newsHolder));
				} else {
					ViewUtils.setViewVisibility(newsHolder.contentText, View.VISIBLE);
					ViewUtils.setViewVisibility(newsHolder.contentLargeLinear, View.GONE);
					ViewUtils.setViewVisibility(newsHolder.contentTinyLinear, View.GONE);
					newsHolder.contentText.setText(TextUtils.isEmpty(noticeModel.getBrief()) ? "" : noticeModel
							.getBrief());
					newsHolder.contentText.setTextColor(mContext.getResources().getColor(R.color.c_3d3e42));
				}

				// isTop 1 shows the pinned title block in c_ff5353 and hides the plain title; any
				// other value does the reverse.
				if (noticeModel.getIsTop() == 1) {// 置顶消息
					newsHolder.titleLinear.setVisibility(View.VISIBLE);
					newsHolder.titleText.setVisibility(View.GONE);
					newsHolder.titleStickText.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
					newsHolder.titleStickText.setText(TextUtils.isEmpty(noticeModel.getTitle()) ? "" : noticeModel
							.getTitle());
				} else {
					newsHolder.titleLinear.setVisibility(View.GONE);
					newsHolder.titleText.setVisibility(View.VISIBLE);
					// A plain title is red only for type 4; for example, type 2 with isTop 0 gets
					// a c_3d3e42 title.
					if (noticeModel.getType() == 4) {
						newsHolder.titleText.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
					} else {
						newsHolder.titleText.setTextColor(mContext.getResources().getColor(R.color.c_3d3e42));
					}

					newsHolder.titleText.setText(TextUtils.isEmpty(noticeModel.getTitle()) ? "" : noticeModel
							.getTitle());
				}

				// Empty or null text fields are shown as an empty string here and for the title
				// and brief above.
				newsHolder.timeText.setText(TextUtils.isEmpty(noticeModel.getDate()) ? "" : noticeModel.getDate());
				// setOnClickListener replaces the listener left on a recycled row, so a click
				// always carries the model bound in this call.
				newsHolder.contentLinear.setOnClickListener(new HomePageNewsClickListener(this, noticeModel));

			} else {
				// A model without notice data hides the whole row.
				ViewUtils.setViewVisibility(convertView, View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Builds a single-text title row; it reads no model data and only makes the title view
	 * visible.
	 */
	private View getTitleView(int position, View convertView, ViewGroup parent) {
		TitleHolder titleHolder;
		if (null == convertView) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_notice_title, null);

			titleHolder = new TitleHolder();
			titleHolder.titleText = (TextView) convertView.findViewById(R.id.title);

			convertView.setTag(titleHolder);
		} else {
			titleHolder = (TitleHolder) convertView.getTag();
		}

		LogUtil.i(TAG, "getTitleView ========  " + position);
		ViewUtils.setViewVisibility(titleHolder.titleText, View.VISIBLE);
		return convertView;
	}

	/**
	 * Builds a date divider row: shows the notice date, or "--" when the date is empty, and hides
	 * the divider when the position is out of range or the model has no notice data.
	 */
	private View getDateSectionView(int position, View convertView, ViewGroup parent) {
		DateSectionHolder dateSectionHolder;
		if (null == convertView) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_notice_date, null);
			dateSectionHolder = new DateSectionHolder();
			dateSectionHolder.dividerLayout = (LinearLayout) convertView.findViewById(R.id.notice_divider_linear);
			dateSectionHolder.dateText = (TextView) convertView.findViewById(R.id.notice_date);

			convertView.setTag(dateSectionHolder);
		} else {
			dateSectionHolder = (DateSectionHolder) convertView.getTag();
		}

		LogUtil.i(TAG, "getDateSectionView ========  " + position);

		if (position < getCount()) {
			HomePageCardTemplateModel model = mCardTemplateModels.get(position);
			if (null != model && null != model.getNoticeDataModel()) {
				ViewUtils.setViewVisibility(dateSectionHolder.dividerLayout, View.VISIBLE);
				dateSectionHolder.dateText.setText(TextUtils.isEmpty(model.getNoticeDataModel().getDate()) ? "--"
						: model.getNoticeDataModel().getDate());
			} else {
				ViewUtils.setViewVisibility(dateSectionHolder.dividerLayout, View.GONE);
			}
		} else {
			ViewUtils.setViewVisibility(dateSectionHolder.dividerLayout, View.GONE);
		}

		return convertView;
	}

	/**
	 * Builds a calendar row; when the model has notice data, every text is set to an empty string,
	 * the rating to 1 and the title color to c_333333.
	 */
	private View getCalendarView(int position, View convertView, ViewGroup parent) {
		CalendarHolder calendarHolder;
		if (null == convertView) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_calendar_content, null);

			calendarHolder = new CalendarHolder();
			calendarHolder.calendarRelative = (LinearLayout) convertView.findViewById(R.id.calendar_relative);
			calendarHolder.titleText = (TextView) convertView.findViewById(R.id.calendar_title);
			calendarHolder.calendarLinear = (LinearLayout) convertView.findViewById(R.id.calendar_linear);
			calendarHolder.agoValueText = (TextView) convertView.findViewById(R.id.calendar_ago_value);
			calendarHolder.expectText = (TextView) convertView.findViewById(R.id.calendar_expect);
			calendarHolder.realityText = (TextView) convertView.findViewById(R.id.calendar_reality);
			calendarHolder.timeText = (TextView) convertView.findViewById(R.id.calendar_time);
			calendarHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.calendar_ratingBar);

			convertView.setTag(calendarHolder);
		} else {
			calendarHolder = (CalendarHolder) convertView.getTag();
		}

		if (position < getCount()) {
			HomePageCardTemplateModel model = mCardTemplateModels.get(position);
			if (null != model && null != model.getNoticeDataModel()) {
				ViewUtils.setViewVisibility(calendarHolder.calendarRelative, View.VISIBLE);
				calendarHolder.titleText.setText("");
				calendarHolder.ratingBar.setRating(1);

				ViewUtils.setViewVisibility(calendarHolder.calendarLinear, View.VISIBLE);
				calendarHolder.agoValueText.setText("");
				calendarHolder.expectText.setText("");
				calendarHolder.realityText.setText("");

				calendarHolder.titleText.setTextColor(mContext.getResources().getColor(R.color.c_333333));
				calendarHolder.timeText.setText("");
			}
		} else {
			// Only positions at or beyond getCount hide the calendar block; a model without notice
			// data leaves the recycled row's views unchanged.
			ViewUtils.setViewVisibility(calendarHolder.calendarRelative, View.GONE);
		}
		return convertView;
	}

	/**
	 * Account card: AccountCardFragment placed in card_account_Linear, tagged with a BannerHolder
	 * like the banner card.
	 */
	private View getAccountView(int position, View convertView, ViewGroup parent) {
		BannerHolder bannerHolder;
		if (null == getItem(position)) {
			ViewUtils.setViewVisibility(convertView, View.GONE);
		} else if (null == convertView) {
			bannerHolder = new BannerHolder();
			convertView = mLayoutInflater.inflate(R.layout.listitem_card_account, null);
			if (!mContext.isFinishing()) {
				android.support.v4.app.FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
				transactionView(fragmentTransaction, R.id.card_account_Linear, (AccountCardFragment) AccountCardFragment.instantiate(mContext, AccountCardFragment.class.getName()));
				try {
					fragmentTransaction.commitAllowingStateLoss();

				} catch (Exception e) {
					LogUtil.e(TAG, "获取首页账号cardview异常", e);
				}
			}

			convertView.setTag(bannerHolder);
			LogUtil.i(TAG, "getAccountView == null");
		} else {
			bannerHolder = (BannerHolder) convertView.getTag();
			LogUtil.i(TAG, "getAccountView 不为空 null");
		}

		return convertView;
	}

	/**
	 * Adds a replace step for the given container to the caller's transaction; the caller commits
	 * it.
	 */
	private void transactionView(android.support.v4.app.FragmentTransaction fragmentTransaction, int parentViewId, Fragment fragment) {
		try {
			// replace swaps out any fragment already in that container, whose id the fragment
			// manager looks up when the transaction runs.
			fragmentTransaction.replace(parentViewId, fragment);
		} catch (IllegalArgumentException e) {
			// Only IllegalArgumentException is caught and logged; the caller still commits the
			// transaction afterwards.
			LogUtil.e(TAG, e.getMessage());
		}
	}

	/**
	 * The fieldless holders serve only as view tags for the card rows, marking which builder
	 * created a recycled view.
	 */
	public static class BannerHolder {

	}

	public static class BannerEventHolder {

	}

	public static class QuotationHolder {

	}

	public static class NewsListHolder {

	}

	public static class ProfitRollingHolder {

	}

	public static class AdvertisementHolder {

	}

	/**
	 * Tag for title rows, keeping the title TextView found at inflation.
	 */
	public static class TitleHolder {

		private TextView titleText;
	}

	/**
	 * Tag for notice rows: the badge, title, date and the three alternative content layouts, so
	 * getNewsView can bind without new lookups.
	 */
	public static class NoticeHolder {

		private LinearLayout contentLinear;

		private TextView typeText;

		private TextView timeText;

		/**
		 * Shown when the notice is not pinned.
		 */
		private TextView titleText; // 普通title

		private TextView contentText;

		/**
		 * Container of the pinned title, shown instead of titleText when isTop is 1.
		 */
		private LinearLayout titleLinear; // 置顶title

		private TextView titleStickText;

		/**
		 * Large-image layout, visible only for image size 2.
		 */
		private LinearLayout contentLargeLinear;

		/**
		 * Package-private, unlike most fields, so the image loading listeners can reach it through
		 * the holder.
		 */
		ImageView largeImage;

		private TextView contentLargeText;

		/**
		 * Tiny-image layout, visible only for image size 1.
		 */
		private LinearLayout contentTinyLinear;

		ImageView tinyImage;

		private TextView contentTinyText;
	}

	/**
	 * Tag for date rows: the divider container and the date text inside it.
	 */
	public static class DateSectionHolder {

		private LinearLayout dividerLayout;

		private TextView dateText;
	}

	/**
	 * Tag for calendar rows; getCalendarView sets every text here to an empty string and the
	 * rating to 1.
	 */
	public static class CalendarHolder {

		private TextView titleText;

		private TextView agoValueText;

		private TextView expectText;

		private TextView realityText;

		/**
		 * Outer block of a calendar row; hidden only when the position is out of range.
		 */
		private LinearLayout calendarRelative;

		private LinearLayout calendarLinear;

		private TextView timeText;

		private RatingBar ratingBar;
	}
}
