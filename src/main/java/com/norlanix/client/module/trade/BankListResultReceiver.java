/*
 * Receives the bank list request result for the bank list screen. On success with a non-empty item
 * list, it fills the list view and installs a row click handler. That handler returns the chosen
 * bank's name and code to the caller and closes the screen. On failure with data, it shows the
 * result text as a toast. Both paths end by logging the code and data.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.norlanix.client.R;
import com.norlanix.client.adapter.BankAdapter;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.BankListDatasModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class BankListResultReceiver implements IResultReceiver {
	final BankListActivity activity ;

	BankListResultReceiver(BankListActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onReceiveResult(int resultCode, Object resultData) {
		if(resultCode == 0){
			final BankListDatasModel model 	 =  (BankListDatasModel) resultData ;
			// An empty or missing list leaves the adapter and click handler unset, so the list
			// view stays as it was.
			if(model != null && model.getItem() != null && !ListUtils.isEmpty(model.getItem())){
				activity.bankList.setAdapter(new BankAdapter(activity.getApplication(), model.getItem()));
				activity.bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						NBSEventTraceEngine.onItemClickEnter(v, position, this);
						Intent intent = new Intent();
						// the clicked row itself; child indexes shift once the list is scrolled
						TextView bankName = (TextView) v.findViewById(R.id.trade_bank_name);
						intent.putExtra("BANKNAME", bankName.getText().toString());
						// The code is read from the model at the clicked position, so the adapter
						// rows must keep the same order as model.getItem().
						intent.putExtra("BANKID", model.getItem().get(position).getClscode());
						activity.setResult(ActivityIntents.INT_ONE, intent);
						activity.finish();
						NBSEventTraceEngine.onItemClickExit();
					}
				});
			}
		}else if(resultData != null){
			ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
		}
		LogUtil.info(BankListActivity.TAG,"resultCode::: " + resultCode +"resultData ::: " +resultData) ;
	}

}
