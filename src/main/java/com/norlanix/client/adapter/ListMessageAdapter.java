/*
 * Binds a list of notice entries to ListView rows and groups them by day. addList replaces the
 * backing list and addMore appends to it; both call notifyDataSetChanged so the list view asks
 * getView for its rows again. getView inflates a row only once and keeps its child views in a
 * NoticeViewHolder stored as the view's tag. On every bind it resets each widget from the entry,
 * because a recycled row still holds the previous entry's state. NoticeDateHelper splits the
 * entry's date text on spaces, dashes and colons to decide the day divider, the header text and
 * the shown time.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.ViewUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ListMessageAdapter extends BaseAdapter {

	/**
	 * Label that typeText shows only for entries whose type is 1.
	 */
	private static final String TYPE_STRATEGY = "策略";

	private static final String TAG = ListMessageAdapter.class.getSimpleName();

	/**
	 * Owned by the adapter: addList and addMore copy the caller's elements in, so later changes to
	 * the caller's list are not shown until one of them is called again.
	 */
	private ArrayList<NoticeListModel.ItemEntity> lists = new ArrayList<NoticeListModel.ItemEntity>();
	Context context; 
	private LayoutInflater inflater;


	public ListMessageAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Replaces every row; passing an empty list leaves the adapter with zero rows.
	 */
	public void addList(ArrayList<NoticeListModel.ItemEntity> list) {
		lists.clear();
		lists.addAll(list);
		notifyDataSetChanged();
	}
	/**
	 * Appends after the existing entries, e.g. 20 shown plus 10 added gives getCount 30.
	 */
	public void addMore(ArrayList<NoticeListModel.ItemEntity> list) {
		lists.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return !ListUtils.isEmpty(lists) ? lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when there are no entries; otherwise position must be
		// in range.
		return !ListUtils.isEmpty(lists) ? lists.get(position) : null;
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder;
		// Inflation and the findViewById lookups run only for a new row; a recycled row reuses the
		// holder saved with setTag below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_notice_content,
					null);
			holder = new NoticeViewHolder();

			holder.dividerLayout = (LinearLayout) convertView
					.findViewById(R.id.notice_divider_linear);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.notice_date);

			holder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.notice_linear);
			holder.typeText = (TextView) convertView
					.findViewById(R.id.notice_type);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.notice_time);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.notice_title);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.notice_content);

			holder.titleLayout = (LinearLayout) convertView
					.findViewById(R.id.notice_title_linear);
			holder.titleStickText = (TextView) convertView
					.findViewById(R.id.notice_title_stick);

			holder.largeContentLayout = (LinearLayout) convertView
					.findViewById(R.id.notice_content_largelinear);
			holder.largeImage = (ImageView) convertView
					.findViewById(R.id.notice_largeimage);
			holder.largeContentText = (TextView) convertView
					.findViewById(R.id.notice_content_large);

			holder.tinyContentLayout = (LinearLayout) convertView
					.findViewById(R.id.notice_content_tinylinear);
			holder.tinyImage = (ImageView) convertView
					.findViewById(R.id.notice_tinyimage);
			holder.tinyContentText = (TextView) convertView
					.findViewById(R.id.notice_content_tiny);

			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}

		// A position past the current list returns the row as it is, without binding.
		if (position < getCount()) {
			NoticeListModel.ItemEntity entity = lists.get(position);
			ViewUtils.setViewVisibility(convertView, View.VISIBLE);

			if (entity.getType() == 1) {
				holder.typeText.setText(TYPE_STRATEGY);
				holder.typeText.setBackgroundResource(R.drawable.btn_rectangle_bg);
				holder.typeText.setTextColor(context.getResources().getColor(
								R.color.c_5182d9));
			} else {
				// A recycled row drops the strategy tag: back to the layout's plain label.
				holder.typeText.setText("");
				// Background resource 0 removes the background, so a recycled row loses the
				// strategy tag's rectangle along with the empty text.
				holder.typeText.setBackgroundResource(0);
				holder.typeText.setTextColor(context.getResources().getColor(R.color.c_3d3e42));
			}
			// 1: small image layout, 2: large image layout
			if (entity.getImageSize() == 1) {
				// Each branch sets all three content areas, so a recycled row that last showed
				// another layout hides it.
				ViewUtils.setViewVisibility(holder.contentText, View.GONE);
				ViewUtils.setViewVisibility(holder.largeContentLayout,
						View.GONE);
				ViewUtils.setViewVisibility(holder.tinyContentLayout,
						View.VISIBLE);
				// A null or empty brief becomes "" so no earlier text is left in the view.
				String content = TextUtils.isEmpty(entity.getBrief()) ? ""
						: entity.getBrief();;
				holder.tinyContentText.setText(content);
				holder.tinyContentText.setTextColor(context.getResources()
						.getColor(R.color.c_757980));//重置颜色
				String imgUrl = entity.getImageUrl();
				// Picasso shows the default image while loading and again if loading fails; the
				// tiny and large layouts use different default images.
				Picasso.with(context)
				.load(imgUrl)
				.placeholder(R.mipmap.bg_background_default_logo)
				.error(R.mipmap.bg_background_default_logo)
				.into(holder.tinyImage);
				
			} else if (entity.getImageSize() == 2) {
				ViewUtils.setViewVisibility(holder.contentText, View.GONE);
				ViewUtils.setViewVisibility(holder.largeContentLayout,
						View.VISIBLE);
				ViewUtils.setViewVisibility(holder.tinyContentLayout, View.GONE);
				String content = TextUtils.isEmpty(entity.getBrief()) ? ""
						: entity.getBrief();
				holder.largeContentText.setText(content);
				holder.largeContentText.setTextColor(context.getResources().getColor(R.color.c_757980));//重置颜色
				String imgUrl = entity.getImageUrl();
				Picasso.with(context)
				.load(imgUrl)
				.placeholder(R.mipmap.bg_default_logo)
				.error(R.mipmap.bg_default_logo)
				.into(holder.largeImage);
			} else {
				// Any imageSize other than 1 or 2, including 0, falls back to the text-only
				// layout.
				ViewUtils.setViewVisibility(holder.contentText, View.VISIBLE);
				ViewUtils.setViewVisibility(holder.largeContentLayout,
						View.GONE);
				ViewUtils.setViewVisibility(holder.tinyContentLayout, View.GONE);
				holder.contentText.setText(TextUtils.isEmpty(entity.getBrief()) ? ""
						: entity.getBrief());
			}
			// The first row has no entry above it, so its divider depends only on whether its day
			// is today.
			if (position == 0) {
				if (NoticeDateHelper.isToday(entity.getDate())) {
					holder.dividerLayout.setVisibility(View.GONE);
				} else {
					holder.dividerLayout.setVisibility(View.VISIBLE);
					// dateText is set only when the divider is shown; a hidden divider keeps
					// whatever text it had.
					holder.dateText.setText(NoticeDateHelper
							.formatChineseDate(entity.getDate()));
				}
			} else {
				boolean isToday = NoticeDateHelper.isToday(entity.getDate());
				if (isToday) {
					holder.dividerLayout.setVisibility(View.GONE);
				} else {
					// Compares with the entry one row above, e.g. rows 3 and 4 on the same earlier
					// day show a header on 3 only, so each day group gets one header.
					boolean isSame = NoticeDateHelper.isSameDay(
							lists.get(position - 1).getDate(),
							entity.getDate());

					if (isSame) {
						holder.dividerLayout.setVisibility(View.GONE);
					} else {
						holder.dividerLayout.setVisibility(View.VISIBLE);
						holder.dateText.setText(NoticeDateHelper
								.formatChineseDate(entity.getDate()));
					}
				}
			}
			// Every row hides the title layout and shows the plain title instead.
			holder.titleLayout.setVisibility(View.GONE);
			holder.titleText.setVisibility(View.VISIBLE);
			holder.titleText
					.setText(TextUtils.isEmpty(entity.getTitle()) ? "" : entity
							.getTitle());
			holder.timeText.setText(NoticeDateHelper.extractTime(entity
					.getDate()));
			// A new listener per bind, so a click refers to this row's entity and not to the one
			// the recycled view showed before.
			holder.contentLayout
					.setOnClickListener(new ListMessageNoticeClickListener(this,entity));
		}
		return convertView;
	}

	/**
	 * Caches one row's child views so that rebinding needs no findViewById calls.
	 */
	public static class NoticeViewHolder {

		private LinearLayout dividerLayout;
		private TextView dateText;

		private LinearLayout contentLayout;
		private TextView typeText;
		private TextView timeText;
		private TextView titleText;
		private TextView contentText;

		private LinearLayout titleLayout;
		private TextView titleStickText;

		private LinearLayout largeContentLayout;
		private ImageView largeImage;
		private TextView largeContentText;

		private LinearLayout tinyContentLayout;
		private ImageView tinyImage;
		private TextView tinyContentText;
	}

	/**
	 * Expects date text with a day part, a space, then a time. Each method catches any exception,
	 * prints it and returns its default (false or null), so a null or malformed date does not
	 * throw out of getView.
	 */
	private static class NoticeDateHelper {

		/**
		 * True only when the text before the first space equals DateUtils.formatDay for the
		 * current time, so both must use the same format.
		 */
		public static boolean isToday(String orignDate) {
			boolean result = false;
			try {
				String currentDay = DateUtils.formatDay(System
						.currentTimeMillis());
				String[] dateTime = orignDate.split(" ");
				if (currentDay.equals(dateTime[0])) {
					result = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return result;
		}

		/**
		 * Compares only the text before the first space, e.g. "A-B-C 08:00" and "A-B-C 21:15"
		 * count as the same day.
		 */
		public static boolean isSameDay(String date1, String date2) {
			boolean result = false;
			try {
				String[] splitDate1 = date1.split(" ");
				String[] splitDate2 = date2.split(" ");
				if (splitDate1[0].equals(splitDate2[0])) {
					result = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return result;
		}

		/**
		 * Keeps hour and minute, e.g. "A-B-C 09:05:30" gives "09:05"; text without a space gives
		 * null.
		 */
		public static String extractTime(String orignDate) {
			String result = null;
			try {
				String currentDayTime = orignDate.split(" ")[1];
				String[] time = currentDayTime.split(":");
				result = time[0] + ":" + time[1];
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return result;
		}

		/**
		 * Turns a day part Y-M-D into M月D日 and keeps the digits as written, so a month of 03 stays
		 * 03.
		 */
		public static String formatChineseDate(String orignDate) {
			String result = null;
			try {
				String[] date = orignDate.split(" ");
				String[] interceptionDate = date[0].split("-");
				result = interceptionDate[1] + "月" + interceptionDate[2] + "日";
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return result;
		}
	}
}
