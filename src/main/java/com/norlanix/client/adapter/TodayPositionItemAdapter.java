/*
 * Renders the positions of one commodity group, one listitem_position row per ItemEntity, and
 * starts closing a position. getView fills direction, lot count, prices and floating values from
 * the item's ExtEntity, and shows or hides the expandable card according to ext.isShow(). The
 * close-all and single-close buttons get listeners built with this adapter and the item.
 * closeMarketPricePositionOnekey sends a close request over HTTP, with the result going to a
 * ClosePositionResultReceiver. closeMarketPricePosition opens the trade screen and posts a refresh
 * event on EventBus. The list is held by reference, not copied.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.CloseMarketPricePositionModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.model.TodayPositionListModel.ItemEntity;
import com.norlanix.client.model.TodayPositionListModel.ItemEntity.ExtEntity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.DashedLineView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 当日持仓条目的适配器
 */
public class TodayPositionItemAdapter extends BaseAdapter {

	/**
	 * Shared with the caller and read live by getCount and getView, so after changing it the
	 * caller must call notifyDataSetChanged.
	 */
	private List<ItemEntity> list;
	/**
	 * Also passed as the first argument when building the close request.
	 */
	static final String TAG = TodayPositionItemAdapter.class.getSimpleName();
	Context context;

	/**
	 * When true, each row shows the commodity name and, except on the first row, a top dashed
	 * line. TodayPositionListAdapter passes true when its header bar is hidden.
	 */
	private boolean isShowName;

	public TodayPositionItemAdapter(Context context, List<ItemEntity> list,
			boolean showName) {
		this.context = context;
		this.list = list;
		this.isShowName = showName;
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

		// ext and item.getList() are used without null checks, so every item needs both an
		// ExtEntity and a ListEntity.
		final ItemEntity item = list.get(position);
		final ExtEntity ext = item.getExt();
		// A new row is inflated on every call and convertView is ignored, so nothing carries over
		// from recycled rows.
		View view = LayoutInflater.from(context).inflate(
				R.layout.listitem_position, null);
		TextView number1 = (TextView) view
				.findViewById(R.id.trade_position_title_number);
		TextView name = (TextView) view.findViewById(R.id.trade_name);
		TextView number2 = (TextView) view.findViewById(R.id.trade_position_ccs);
		TextView tradeType = (TextView) view.findViewById(R.id.trade_position_type);
		TextView exitOnekey = (TextView) view
				.findViewById(R.id.trade_position_exitOnekey);
		TextView jcj = (TextView) view.findViewById(R.id.trade_position_jcj);
		TextView ccj = (TextView) view.findViewById(R.id.trade_position_ccj);
		TextView exit = (TextView) view.findViewById(R.id.trade_position_exit);

		RelativeLayout tradePositionLimitLayout = (RelativeLayout) view
				.findViewById(R.id.trade_position_limit);
		RelativeLayout ccsRightLayout = (RelativeLayout) view
				.findViewById(R.id.right_flag2);
		RelativeLayout bzjRightLayout = (RelativeLayout) view
				.findViewById(R.id.right_flag4);

		TextView zybzj = (TextView) view.findViewById(R.id.trade_zybzj);
		TextView positionYk = (TextView) view
				.findViewById(R.id.trade_position_fdyk);
		TextView positionYkb = (TextView) view
				.findViewById(R.id.trade_position_fdykb);

		ImageView spinnerIcon = (ImageView) view.findViewById(R.id.spinner_icon);

		// 上分割线
		DashedLineView topLine = (DashedLineView) view
				.findViewById(R.id.top_dashline);
		RelativeLayout hide_Card = (RelativeLayout) view
				.findViewById(R.id.trade_hide_card);
		RelativeLayout positimeTimeRl = (RelativeLayout) view
				.findViewById(R.id.trade_positime_time_relative);
		RelativeLayout chooseCard = (RelativeLayout) view
				.findViewById(R.id.trade_position_choose_card);

		// ty 1 shows "多" in c_ff5353 on the red background, and ty 2 shows "空" in c_46b97c on the
		// green one. For any other ty, the type label and both lot counts keep their layout
		// defaults. Both counts show ccs followed by "手"; for example, ccs 3 gives "3手".
		if (ext.getTy() == 1) {
			number1.setText(ext.getCcs() + "手");
			number2.setText(ext.getCcs() + "手");
			tradeType.setText("多");
			tradeType.setTextColor(context.getResources().getColor(
					R.color.c_ff5353));
			tradeType.setBackgroundResource(R.drawable.do_more_red_bg);
		} else if (ext.getTy() == 2) {
			number1.setText(ext.getCcs() + "手");
			number2.setText(ext.getCcs() + "手");
			tradeType.setText("空");
			tradeType.setTextColor(context.getResources().getColor(
					R.color.c_46b97c));
			tradeType.setBackgroundResource(R.drawable.do_empty_green_bg);

		}

		zybzj.setText(StringUtils.format(item.getList().getPositionBond()));

		// These four blocks are hidden on every row this adapter builds.
		tradePositionLimitLayout.setVisibility(View.GONE);
		ccsRightLayout.setVisibility(View.GONE);
		bzjRightLayout.setVisibility(View.GONE);
		positimeTimeRl.setVisibility(View.GONE);

		// A new listener is attached per bind and carries this adapter and the current item.
		exitOnekey.setOnClickListener(new CloseAllPositionClickListener(this, item));

		if (isShowName) {
			name.setVisibility(View.VISIBLE);
			name.setText(ext.getName());
			//如果是第一条数据就隐藏分割线
			if (position == 0) {
				topLine.setVisibility(View.INVISIBLE);
			} else {
				topLine.setVisibility(View.VISIBLE);
			}

		} else {
			name.setVisibility(View.GONE);
		}

		jcj.setText(StringUtils.format(ext.getJcj()));
		ccj.setText(StringUtils.format(ext.getCcj()));

		exit.setOnClickListener(new CloseSinglePositionClickListener(this, item));
		positionYk.setText(StringUtils.format(ext.getFdyk()));
		// fdykb is multiplied by 100 before formatting, so a fdykb of 0.05 is shown as about 5
		// followed by "%".
		positionYkb.setText(StringUtils.format(ext.getFdykb() * 100) + "%");
		// A positive fdyk replaces both texts with a leading "+" and colors them c_ff5353. A
		// negative fdyk is only recolored to c_46b97c. Zero keeps c_ff5353 and gets no "+".
		if (ext.getFdyk() > 0) {
			positionYk.setTextColor(context.getResources().getColor(
					R.color.c_ff5353));
			positionYkb.setTextColor(context.getResources().getColor(
					R.color.c_ff5353));
			positionYk.setText("+" + StringUtils.format(ext.getFdyk()));

			positionYkb.setText("+" + StringUtils.format(ext.getFdykb() * 100)
					+ "%");
		} else if (ext.getFdyk() < 0) {
			positionYk.setTextColor(context.getResources().getColor(
					R.color.c_46b97c));
			positionYkb.setTextColor(context.getResources().getColor(
					R.color.c_46b97c));
		} else {
			positionYk.setTextColor(context.getResources().getColor(
					R.color.c_ff5353));
			positionYkb.setTextColor(context.getResources().getColor(
					R.color.c_ff5353));
		}

		// 是否隐藏一些布局
		if (ext.isShow()) {
			// isShow holds the expanded state, and the arrow icon switches between icon_unfold_up
			// and icon_unfold to match it.
			hide_Card.setVisibility(View.VISIBLE);
			spinnerIcon.setImageResource(R.mipmap.icon_unfold_up);
		} else {
			hide_Card.setVisibility(View.GONE);
			spinnerIcon.setImageResource(R.mipmap.icon_unfold);
		}

		return view;
	}

	/**
	 * 一键平仓
	 */
	final void closeMarketPricePositionOnekey(ItemEntity item) {
		// Closing a ty 1 position sends type "2" at the sell price; closing a ty 2 position sends
		// type "1" at the buy price. For any other ty, both type and price stay null and are
		// passed as null.
		ExtEntity ext = item.getExt();
		ItemEntity.ListEntity list = item.getList();
		String type = null;
		String price = null;
		if (ext.getTy() == 1) {
			price = ext.getSellPrice() + "";
			type = "2";
		} else if (ext.getTy() == 2) {
			price =ext.getBuyPrice() + "";
			type = "1";
		}
		// The request carries the static CtradeCodeManager.ctradeCode as read at call time, the
		// full quantity of the list entity, and the fixed strings "50" and "1" as its last two
		// arguments. The parsed CloseMarketPricePositionModel goes to a
		// ClosePositionResultReceiver built with this adapter.
		HttpTaskManager.startStringRequest(
				DataRequestUtils.getCloseMarketPricePosition(TAG,
						CtradeCodeManager.ctradeCode, list.getCommodifyId(), type,
						price, list.getQuantity() + "", "50", "1"),
				JsonParserFactory
						.parseBaseModel(CloseMarketPricePositionModel.class),
				new ClosePositionResultReceiver(this));

	}

	/***
	 * 打开交易页面，并通知列表刷新
	 * 
	 * @param item
	 */
	final void closeMarketPricePosition(ItemEntity item) {

		// The commodity id, the trade type as a string and the ext name are what the trade screen
		// intent receives.
		ItemEntity.ListEntity list = item.getList();

		Intent intent = ActivityIntents.todayPositionTradeIntent(context,
				list.getCommodifyId(), "" + list.getTradeType(), item.getExt()
						.getName());
		// Starting an activity from a Context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		// The refresh event goes out right after startActivity returns, before anything happens on
		// the new screen.
		EventBus.getDefault().post(
				new PullRefreshEventModel(
						PullListMaskController.ListViewState.LIST_REFRESHING_AND_REFRESH));

	}

}
