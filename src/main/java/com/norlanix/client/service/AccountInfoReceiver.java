/*
 * Takes the exchange account-info response, caches the model, and records how far the device clock
 * is from server time in the owning TimingGettingDataService.
 */
package com.norlanix.client.service;

import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

class AccountInfoReceiver implements IResultReceiver {

	final TimingGettingDataService service;

	AccountInfoReceiver(TimingGettingDataService service) {
		this.service = service;
	}

	@Override
	public void onReceiveResult(int code, Object object) {
		if (code == 0) {
			AccountInfosModel baseModel = (AccountInfosModel) object;
			if (baseModel != null && baseModel.getItem() != null && !ListUtils.isEmpty(baseModel.getItem())) {
				CacheFacade.setBourseNews(QilinApplication.getInstance(), baseModel);
				// Offset is device time minus the first item's sysTime, in milliseconds. For
				// example, device 10:00:05.000 and server 10:00:00.000 give 5000, which the
				// service subtracts to get server time.
				service.timeOffset = System.currentTimeMillis() - baseModel.getItem().get(0).getSysTime();
				LogUtil.i(TimingGettingDataService.TAG, service.timeOffset + "TimingGetting ===== " + DateUtils.formatDateTime(baseModel.getItem().get(0).getSysTime()));
			}
		}
	}
}
