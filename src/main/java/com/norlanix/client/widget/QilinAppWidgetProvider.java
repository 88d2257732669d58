/*
 * Runs a home-screen widget that lists commodity quotes. onUpdate saves the widget ids and wires
 * the refresh button. onReceive turns the service's timed broadcasts and refresh taps into
 * refreshWidgets, which requests the commodity list. WidgetDataReceiver stores the reply in the
 * static commodityItems and calls pushWidgetViews, which binds each widget's list to
 * QilinAppWidgetService and sets a click template. Row taps come back as ACTION_CLICK_WIDGET_ITEM
 * with a position and open the detail screen. The static fields carry ids and data across the
 * separate provider instances that handle each broadcast.
 */
package com.norlanix.client.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.android.volley.Request;
import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class QilinAppWidgetProvider extends AppWidgetProvider {
	
	private static final String TAG = QilinAppWidgetProvider.class.getSimpleName();
	
	/**
	 * Action of the list's click template; the service's fill-in intent adds EXTRA_LIST_ID to it.
	 */
	public static final String ACTION_CLICK_WIDGET_ITEM = "com.norlanix.client.CLICK_WIDGET_ITEM";
	
	private static final String ACTION_REFRESH_START = "com.norlanix.client.UPDATA_REFRASH_START";
	
	/**
	 * Must match the string QilinAppWidgetService broadcasts once a minute.
	 */
	private final String ACTION_UPDATE_ALL = "com.norlanix.client.UPDATE_ALL";
	
	public static final String EXTRA_LIST_ID = "com.norlanix.client.LIST_ID_EXTRA";
	
	private RemoteViews remoteViews;
	
	private AppWidgetManager appWidgetManager;
	
	private int widgetCounter;
	
	private ComponentName widgetComponent;
	
	private Context context;
	
	/**
	 * Static so ids added by onUpdate are still there when a later broadcast is handled by another
	 * instance.
	 */
	private static List<Integer> appWidgetIds = new ArrayList<Integer>();
	
	/**
	 * Written by WidgetDataReceiver; read by the service's list factory and by the click handler.
	 */
	static List<CommodityAndQuotationListModel.ItemEntity> commodityItems;
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int i = 0; i < appWidgetIds.length; i++) {			
			this.appWidgetIds.add(appWidgetIds[i]);
			// The cached id is what refreshWidgets and pushWidgetViews check to tell whether a
			// widget exists.
			CacheFacade.setWidgetId(context, appWidgetIds[i] + "");
		}
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.qilin_appwidget);
		
		Intent refreshIntent = new Intent();
		refreshIntent.setAction(ACTION_REFRESH_START);
		PendingIntent refreshPendingIntent = PendingIntent
				.getBroadcast(context, 0, refreshIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.widget_refrash, refreshPendingIntent);

		
		// Only the refresh button is bound here; the list is bound by pushWidgetViews once data
		// arrives.
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// super dispatches the standard widget actions to onUpdate, onEnabled and onDisabled.
		super.onReceive(context, intent);
		String action = intent.getAction();
		if (ACTION_UPDATE_ALL.equals(action)) {
			refreshWidgets(context, AppWidgetManager.getInstance(context));
		} else if (ACTION_REFRESH_START.equals(action)) {
			refreshWidgets(context, AppWidgetManager.getInstance(context));
		} else if (ACTION_CLICK_WIDGET_ITEM.equals(action)) {
			// Position comes from the row's fill-in intent and defaults to 0.
			int clickPosition = intent.getIntExtra(EXTRA_LIST_ID, 0);
			
			// Ignores taps that arrive before data loads or that point past the current list.
			if (commodityItems == null || clickPosition >= commodityItems.size())
				return;
			Intent widAdapterIntent = ActivityIntents.commodityDetailIntent(context, commodityItems.get(clickPosition));
			// NEW_TASK is needed to start an activity from a non-activity context.
			widAdapterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(widAdapterIntent);
		}
	}

	private void refreshWidgets(Context context, AppWidgetManager appWidgetManager) {
		// The manager is kept in a field because pushWidgetViews, called later from the receiver,
		// reads it.
		this.context = context;
		this.appWidgetManager = appWidgetManager;
		// An empty cached id means no widget is placed, since onDisabled clears it, so no request
		// is made.
		if (!TextUtils.isEmpty(CacheFacade.getWidgetId(context))) {	
			requestCommodityList(context);
		}
			
	}
	
	/**
	 * Needs the appWidgetManager field, which only refreshWidgets assigns.
	 */
	final void pushWidgetViews(Context context) {
		// Restores the id from the cache when the static list is empty, for example in a fresh
		// process.
		if ((appWidgetIds == null || appWidgetIds.size() == 0) && !TextUtils.isEmpty(CacheFacade.getWidgetId(context))) {
			appWidgetIds.add(Integer.parseInt(CacheFacade.getWidgetId(context)));
		}
		if (commodityItems == null || appWidgetIds.size() == 0)
			return;
		for (int i = 0; i < appWidgetIds.size(); i++) {	
			widgetComponent = new ComponentName(context, QilinAppWidgetProvider.class);
			remoteViews = new RemoteViews(context.getPackageName(), R.layout.qilin_appwidget);
			Intent widAdapterIntent = new Intent(context, QilinAppWidgetService.class);
			widAdapterIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds.get(i));
			remoteViews.setRemoteAdapter(R.id.widget_list, widAdapterIntent);
			// The header time is taken from the first item's tape date.
			remoteViews.setTextViewText(R.id.widget_time, DateUtils.formatTime(commodityItems.get(0).getTape().getDate()));
			
			Intent clickIntent = new Intent();
			clickIntent.setAction(ACTION_CLICK_WIDGET_ITEM);
			clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds.get(i));
			// Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
			// extras.
			PendingIntent clickPI = PendingIntent.getBroadcast(context, 1,
					clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setPendingIntentTemplate(R.id.widget_list, clickPI);
			
			// Updating by component applies these views to every instance; the notify then makes
			// the factory re-read commodityItems.
			appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
			appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds.get(i), R.id.widget_list);
		}
	}
	
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		// Starts the service whose thread sends the periodic ACTION_UPDATE_ALL.
		context.startService(new Intent(context, QilinAppWidgetService.class));
		refreshWidgets(context, AppWidgetManager.getInstance(context));
	}
	
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		context.stopService(new Intent(context, QilinAppWidgetService.class));
		// Clearing the id stops refreshWidgets from making requests.
		CacheFacade.setWidgetId(context, "");
	}
	
	/**
	 * 供widget service调用，取得交易数据
	 * @return
	 */
	public static List<CommodityAndQuotationListModel.ItemEntity> getCommodityItems() {
		// Returns the shared list itself, so the factory works on the same object.
		return commodityItems == null ? null : commodityItems;
	}
	
	/**
	 * 获取数据
	 * @param context
	 */
	private void requestCommodityList(Context context) {
		long beginTime = System.currentTimeMillis();
		// The response is parsed into CommodityAndQuotationListModel and passed to a
		// WidgetDataReceiver tied to this instance.
		HttpTaskManager.startStringRequest(Request.Priority.NORMAL, DataRequestUtils.getCommodityListRequestParam(TAG, CtradeCodeManager.ctradeCode, beginTime), 
				JsonParserFactory.parseBaseModel(CommodityAndQuotationListModel.class), new WidgetDataReceiver(this, context));
	}
}
