/*
 * Handles a tap on a row of the bank popup list: it closes the popup, records the chosen bank on
 * SignActivity, shows its name and logo, and clears any branch, city and province picked before.
 * It is attached by SignBankListResultReceiver, whose activity it writes through.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlanix.client.R;
import com.norlanix.client.model.BankListDatasModel;

@NBSInstrumented
class SignBankItemClickListener implements AdapterView.OnItemClickListener {
    final BankListDatasModel finalBankListDatasModel;
    final SignBankListResultReceiver finalLambda;

    SignBankItemClickListener(SignBankListResultReceiver finalLambda, BankListDatasModel finalBankListDatasModel){
        this.finalLambda = finalLambda;
        this.finalBankListDatasModel = finalBankListDatasModel;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        finalLambda.activity.popupWindow.dismiss();
        finalLambda.activity.shadow.setVisibility(View.INVISIBLE);
        final Intent intent = new Intent();
        // The name comes from the tapped row's view while the id comes from the model at the same
        // position, so the two lists must line up.
        TextView bankNameView = (TextView) view.findViewById(R.id.trade_bank_name);
        finalLambda.activity.bankName = bankNameView.getText().toString();
        finalLambda.activity.bankID = finalBankListDatasModel.getItem().get(position).getClscode();
        finalLambda.activity.chooseBank.setText(finalLambda.activity.bankName);
        finalLambda.activity.bankIcon.setVisibility(View.VISIBLE);
        // The logo URL is a fixed asset path with the bank id and a .png suffix appended.
        ImageLoader.getInstance().displayImage("http://cdn.tradeclient.example/assets/img/" + finalLambda.activity.bankID + ".png", finalLambda.activity.bankIcon);
        // Branch, city and province belong to the previous bank, so they are blanked and the
        // branch field is emptied on screen.
        finalLambda.activity.branchBankName = "";
        finalLambda.activity.branchBankId = "";
        finalLambda.activity.city = "";
        finalLambda.activity.province = "";
        finalLambda.activity.branchBanket.setText(finalLambda.activity.branchBankName);
        NBSEventTraceEngine.onItemClickExit();
    }
}
