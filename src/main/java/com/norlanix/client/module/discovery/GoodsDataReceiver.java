/*
 * Handles the commodity-and-quotation list response for the live activity. On success it stores
 * the model and list on the activity and fills the two price tiles from the first two items. When
 * a commodity is already chosen, it swaps chooseModel for the fresh entry with the same name and
 * refreshes the detail panel. Result codes 2, 6 and 7 with non-null data close the application and
 * route to login or a maintenance web page. Most paths end by posting a DISMISS_MASK event so the
 * pull-list mask is hidden.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.R;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.model.PullRefreshEventCallBackModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

class GoodsDataReceiver implements IResultReceiver {
    final LiveActivity activity;

    GoodsDataReceiver(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // Marked before the result code is checked, so it is true after any response, success or
        // failure.
        activity.isGetGoodsData = true;
        if (resultCode == 0) {
            activity.dataModel = ((CommodityAndQuotationListModel) resultData);
            // Only a non-empty item list reaches the tile code, which is what makes the unguarded
            // get(0) below valid.
            if (activity.dataModel != null && activity.dataModel.getItem() != null && !ListUtils.isEmpty(activity.dataModel.getItem())) {
                LogUtil.info(LiveActivity.TAG, "CommodityDatasModel ======  " + activity.dataModel.getItem().size());
                activity.list = ((ArrayList) activity.dataModel.getItem());
                CommodityAndQuotationListModel.ItemEntity item200g = activity.list.get(0);
                // A list of size 1 yields null here instead of an index error.
                CommodityAndQuotationListModel.ItemEntity item200kg = activity.list.size() > 1 ? activity.list.get(1) : null;
                // A change ratio of zero or more is shown in red with an explicit plus sign, and a
                // negative one in green with no sign added here. The ratio is scaled by 100 before
                // formatting, so 0.0123 is formatted from 1.23 and followed by a percent sign.
                if (item200g.getTape().getfPercent() >= 0.0F) {
                    activity.goods_flag_200g.setText(item200g.getList().getName());
                    activity.price_200g.setTextColor(activity.getResources().getColor(R.color.red));
                    activity.price_200g.setText(StringUtils.formatNumber(item200g.getTape().getNewPrice()));
                    activity.price_200g_percent.setTextColor(activity.getResources().getColor(R.color.red));
                    activity.price_200g_percent.setText("+" + StringUtils.formatNumber(100.0F * item200g.getTape().getfPercent()) + "%");
                } else {
                    activity.goods_flag_200g.setText(item200g.getList().getName());
                    activity.price_200g.setTextColor(activity.getResources().getColor(R.color.green));
                    activity.price_200g.setText(StringUtils.formatNumber(item200g.getTape().getNewPrice()));
                    activity.price_200g_percent.setTextColor(activity.getResources().getColor(R.color.green));
                    activity.price_200g_percent.setText(StringUtils.formatNumber(100.0F * item200g.getTape().getfPercent()) + "%");
                }
                if (item200kg == null) {
                    // With a single commodity the second tile keeps its previous text.
                } else if (item200kg.getTape().getfPercent() >= 0.0F) {
                    activity.goods_flag_200kg.setText(item200kg.getList().getName());
                    activity.price_200kg.setTextColor(activity.getResources().getColor(R.color.red));
                    activity.price_200kg.setText(StringUtils.formatNumber(item200kg.getTape().getNewPrice()));
                    activity.price_200kg_percent.setTextColor(activity.getResources().getColor(R.color.red));
                    activity.price_200kg_percent.setText("+" + StringUtils.formatNumber(100.0F * item200kg.getTape().getfPercent()) + "%");
                } else {
                    activity.goods_flag_200kg.setText(item200kg.getList().getName());
                    activity.price_200kg.setTextColor(activity.getResources().getColor(R.color.green));
                    activity.price_200kg.setText(StringUtils.formatNumber(item200kg.getTape().getNewPrice()));
                    activity.price_200kg_percent.setTextColor(activity.getResources().getColor(R.color.green));
                    activity.price_200kg_percent.setText(StringUtils.formatNumber(100.0F * item200kg.getTape().getfPercent()) + "%");
                }
                // The loop replaces the picked item with the object from the new list that has the
                // same name, so the panel shows fresh prices. If no name matches, the old object
                // is kept. With duplicate names, the last match wins.
                if (activity.chooseModel != null) {
                    for (int i = 0; i < activity.list.size(); i++) {
                        if (activity.list.get(i).getList().getName().equals(activity.chooseModel.getList().getName())) {
                            activity.chooseModel = activity.list.get(i);
                        }
                    }
                    // The panel background follows the same sign rule as the tiles: red for a
                    // non-negative change, green for a negative one.
                    if (activity.chooseModel.getTape().getfPercent() >= 0.0F) {
                        activity.price_layout.setBackgroundColor(activity.getResources().getColor(R.color.red));
                    } else {
                        activity.price_layout.setBackgroundColor(activity.getResources().getColor(R.color.green));
                    }
                    activity.goods_name.setText(activity.chooseModel.getList().getName());
                    // The price field joins the formatted new price and buy price with a slash.
                    // The opening price and previous close go into their own fields.
                    activity.goods_price.setText(StringUtils.formatNumber(activity.chooseModel.getTape().getNewPrice()) + "/" + StringUtils.formatNumber(activity.chooseModel.getTape().getBuyPrice()));
                    activity.jk_price.setText(StringUtils.formatNumber(activity.chooseModel.getTape().getOpeningPrice()));
                    activity.zj_price.setText(StringUtils.formatNumber(activity.chooseModel.getTape().getPre_closingPrice()));
                }
            }
        } else if (resultData != null) {
            // Reached only for non-zero codes with non-null data. Codes other than 2, 6 and 7 do
            // nothing here and fall through to the mask event.
            if (resultCode == 2) {
                if (activity == null || activity.isFinishing()) {
                    LogUtil.error(LiveActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                // Code 2 closes the application before opening login with the REST_DEVICE_LOGIN
                // reason. Code 6 below does the same with NOTWORK_TIMEOUT.
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
            } else if (resultCode == 6) {
                if (activity == null || activity.isFinishing()) {
                    LogUtil.error(LiveActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
            } else if (resultCode == 7) {
                if (activity == null || activity.isFinishing()) {
                    LogUtil.error(LiveActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                // Code 7 opens the maintenance page first and then closes the application, the
                // reverse order of the login cases.
                WebViewActivity.startActivity(activity, "系统维护中", "http://www.app-host.example/ctrade/maint.html", "");
                BaseActivity.closeApplication();
            }
        }
        // Posted on every path except the early returns for a finishing activity, so the mask is
        // dismissed whether data arrived or not.
        EventBus.getDefault().post(new PullRefreshEventCallBackModel(PullListMaskController.ListViewState.DISMISS_MASK));
    }
}
