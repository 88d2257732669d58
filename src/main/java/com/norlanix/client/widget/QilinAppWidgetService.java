/*
 * Feeds the widget's list and drives its periodic refresh. onCreate starts UpdateThread, which
 * sends ACTION_UPDATE_ALL at once and then every minute until onDestroy interrupts it. The
 * provider answers that broadcast by fetching data. onGetViewFactory gives the widget host a
 * WidgetListFactory, which reads the provider's static commodity list and builds one row per item.
 */
package com.norlanix.client.widget;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.norlanix.client.R;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.util.StringUtils;

import java.util.List;

public class QilinAppWidgetService extends RemoteViewsService {
	/**
	 * Must equal the provider's ACTION_UPDATE_ALL.
	 */
	private final String ACTION_UPDATE_ALL = "com.norlanix.client.UPDATE_ALL";
	
	/**
	 * 1000 × 60 = 60,000 ms, one minute between broadcasts.
	 */
	private static final int UPDATE_TIME = 1000 * 60;
	
	private int count = 0;
	
	private UpdateThread mUpdateThread;
	
	private Context mContext;
    
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return super.onBind(intent);
	}
	
	 @Override
	  public RemoteViewsFactory onGetViewFactory(Intent intent) {
	    return (new WidgetListFactory(getApplicationContext(), intent));
	  }

	 
	@Override
	public void onDestroy() {
		if(mUpdateThread != null){
			// The interrupt wakes the thread's sleep with InterruptedException, which ends its
			// loop.
			mUpdateThread.interrupt();
		}
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this.getApplicationContext();
		mUpdateThread = new UpdateThread();
		mUpdateThread.start();
	}
	
	class WidgetListFactory implements RemoteViewsFactory {
		private final Context context;
		private List<CommodityAndQuotationListModel.ItemEntity> items;

		public WidgetListFactory(Context context, Intent intent) {
			this.context = context;
			// items stays null until data has loaded, and getCount then reports 0 rows.
			if (QilinAppWidgetProvider.getCommodityItems() != null) {
				items = QilinAppWidgetProvider.getCommodityItems();				
			}
			if (Looper.myLooper() == null) {
			    Looper.prepare();
			}
		}

		@Override
		public void onCreate() {
		}
		
		@Override
		public void onDataSetChanged() {
			// Called after the provider's notifyAppWidgetViewDataChanged; picks up the list that
			// WidgetDataReceiver replaced.
			items = QilinAppWidgetProvider.getCommodityItems();
		}

		@Override
		public void onDestroy() {
			// This clears the same list object that the provider holds.
			if (items != null)
				items.clear();
		}

		@Override
		public int getCount() {
			return items != null ? items.size() : 0;
		}

		@Override
		public RemoteViews getViewAt(int position) {
			int mPosition = position;
			RemoteViews rv = null;
			// An out-of-range position yields a null row.
			if (mPosition < 0 || mPosition >= items.size())
				return rv;
			String name = items.get(mPosition).getList().getName();
			rv = new RemoteViews(context.getPackageName(),
					R.layout.widget_listview_single_item);
			
			 // Fill-in intent carrying the clicked position for the provider's click template
		      Intent fillIntent = new Intent();
		      // The host merges this into the provider's click template, so the click broadcast
		      // carries the row position.
		      fillIntent.putExtra(QilinAppWidgetProvider.EXTRA_LIST_ID, position);
		      rv.setOnClickFillInIntent(R.id.widget_item_name, fillIntent);
			
			rv.setTextViewText(R.id.widget_item_name, name);
			
			// Zero counts as a rise: 0 shows "+" with the buy-more background and a red price,
			// while -1.5 shows no plus, the buy-empty background and a green price.
			if (items.get(mPosition).getTape().getfPrice() >= 0) {			
				rv.setTextViewText(R.id.widget_percent, "+"+StringUtils.formatDecimal(items.get(mPosition).getTape().getfPrice()));
				rv.setImageViewResource(R.id.widget_percent_back, R.drawable.btn_buymore_bg);
				rv.setTextColor(R.id.widget_price, getResources().getColor(R.color.red));
			} else {
				rv.setTextViewText(R.id.widget_percent, StringUtils.formatDecimal(items.get(mPosition).getTape().getfPrice()));
				rv.setImageViewResource(R.id.widget_percent_back, R.drawable.btn_buyempty_bg);
				rv.setTextColor(R.id.widget_price, getResources().getColor(R.color.green));
			}
			rv.setTextViewText(R.id.widget_price, StringUtils.formatDecimal(items.get(mPosition).getTape().getNewPrice()));
			return rv;
		}

		@Override
		public RemoteViews getLoadingView() {
			// Null lets the host show its default loading view.
			return null;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id, matching hasStableIds returning true.
			return position;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}
		
	}
		
	 private class UpdateThread extends Thread{
		   
		    @Override
		    public void run() {
		        super.run();
		        try {
		        	count = 0;
		            // The first broadcast goes out before the first sleep, so a refresh starts as
		            // soon as the service is created.
		            while(true){		                
		                count ++;
		                  Intent intent = new Intent(ACTION_UPDATE_ALL);
		                  mContext.sendBroadcast(intent);		                  
		                Thread.sleep(UPDATE_TIME);
		            }
		        } catch (InterruptedException e) {
		            e.printStackTrace();
		        }
		    }
		    
		}		    
}
