/*
 * Configures the advertisement visitor fragment from a market funds result. It scans every item's
 * bank id once, shows adv_hlb_layout if any id is "900", and picks advBtn's click listener by
 * whether any id is "007". A non-zero errcode casts the result to a String and shows it as a toast
 * using the application context.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.MarketFundsinfoModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

import java.util.List;

class FundsInfoReceiver implements IResultReceiver {
    final AdvertisementVisitorFragment fragment;

    FundsInfoReceiver(AdvertisementVisitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveResult(int errcode, Object result) {
        if (errcode == 0) {
            MarketFundsinfoModel fundsinfoModel = (MarketFundsinfoModel) result;
            List<MarketFundsinfoModel.ItemBean> items = fundsinfoModel.getItem();
            boolean haveBank007 = false;
            boolean haveBankHlb = false;
            // The flags are only ever set to true, so item order and duplicates don't matter. An
            // empty list leaves both false, which hides the layout and installs
            // SignGuideClickListener.
            for (int i = 0; i < items.size(); i++) {
                MarketFundsinfoModel.ItemBean itemBean = items.get(i);
                if ("007".equals(itemBean.getBankId())) {
                    haveBank007 = true;
                }
                if ("900".equals(itemBean.getBankId())) {
                    haveBankHlb = true;
                }
            }
            if (haveBankHlb) {
                fragment.adv_hlb_layout.setVisibility(View.VISIBLE);
            } else {
                fragment.adv_hlb_layout.setVisibility(View.INVISIBLE);
            }
            if (haveBank007) {
                fragment.advBtn.setOnClickListener(new SignInClickListener(this));
            } else {
                fragment.advBtn.setOnClickListener(new SignGuideClickListener(this));
            }
        } else {
            ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), (String) result);
        }
    }
}
