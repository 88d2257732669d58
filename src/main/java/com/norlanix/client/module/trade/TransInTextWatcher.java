/*
 * Recomputes the transfer-in fee as the amount is typed: 0.35% of the amount, but never less than
 * 0.24 yuan.
 */
package com.norlanix.client.module.trade;

import android.text.Editable;
import android.text.TextWatcher;

import com.norlanix.client.util.StringUtils;

class TransInTextWatcher implements TextWatcher {
	final TransAccountActivity activity ;

	TransInTextWatcher(TransAccountActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text leaves the previously shown fee unchanged.
		if(s.toString() != null && !"".equals(s.toString())){
			try {
			// For example, 100 gives 0.35, which is shown formatted; 50 gives 0.175, which is
			// below the floor, so 0.24元 is shown.
			if(Double.parseDouble(s.toString()) * 0.0035 >= 0.24){
				activity.transInCost.setText(StringUtils.formatAmount(Double.parseDouble(s.toString()) * 0.0035) +"元");
			}else{
				activity.transInCost.setText("0.24元");
			}
			} catch (NumberFormatException e) {
				// Non-numeric text leaves the last cost on screen.
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
