/*
 * Handles the widget's commodity-list reply. On result code 0 with a non-empty item list, it
 * replaces the provider's static items and pushes fresh views. Any other result leaves the widgets
 * showing their last data.
 */
package com.norlanix.client.widget;

import android.content.Context;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.util.ListUtils;

/**
 * 接收行情列表数据并刷新桌面小部件
 */
@SuppressWarnings("rawtypes")
class WidgetDataReceiver implements IResultReceiver {
	
	final QilinAppWidgetProvider provider;
	
	final Context context;
	
	WidgetDataReceiver(QilinAppWidgetProvider provider, Context context) {
		this.provider = provider;
		this.context = context;
	}

	@Override
	public void onReceiveResult(int resultCode, Object resultData) {
		if (resultCode == 0) {
			CommodityAndQuotationListModel response = (CommodityAndQuotationListModel) resultData;
			
			//报价列表
			if (response != null && response.getItem() != null && !ListUtils.isEmpty(response.getItem())) {
				QilinAppWidgetProvider.commodityItems = response.getItem();
				provider.pushWidgetViews(context);
								
			}
						
		} 
		
	}

}
