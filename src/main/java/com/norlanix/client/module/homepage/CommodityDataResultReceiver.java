/*
 * Handles the commodity list reply for the detail activity. Status 0 with a non-empty list stores
 * the list on activity.list and binds a new ChooseAdapter over the same items to chooseList, so
 * chooser positions and list indexes line up. A non-zero status with non-null data may end the
 * session: 2 and 6 close the application and open the login screen with a reason string, while 7
 * opens a web page and then closes the application. Other statuses, null failure data and empty
 * successful lists leave everything as it was.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.adapter.ChooseAdapter;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

import java.util.ArrayList;

/**
 * 商品列表消息返回
 *
 */
@SuppressWarnings("unchecked")
class CommodityDataResultReceiver implements IResultReceiver {

    final CommodityDetailActivity activity;

    CommodityDataResultReceiver(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int status, Object data) {
        if (status == 0) {
            CommodityAndQuotationListModel dataModel = (CommodityAndQuotationListModel) data;
            if (dataModel != null && dataModel.getItem() != null
                    && !(ListUtils.isEmpty(dataModel.getItem()))) {
                LogUtil.i(CommodityDetailActivity.TAG, "CommodityDatasModel ======  " + dataModel.getItem().size());
                ArrayList<CommodityAndQuotationListModel.ItemEntity> list =
                        (ArrayList<CommodityAndQuotationListModel.ItemEntity>) dataModel.getItem();
                // The previous list and adapter are replaced only here. ChooseItemClickListener
                // reads activity.list by the clicked position.
                activity.list=list; //列表赋值
                ChooseAdapter chooseAdapter=new ChooseAdapter(dataModel.getItem(),activity);
                activity.chooseList.setAdapter(chooseAdapter);

            }
        } else if (data != null) {
            switch (status) {
                case 2:
                    // A finishing activity gets only a log, so no new screen is started from it.
                    if (activity != null && !activity.isFinishing()) {
                        BaseActivity.closeApplication();
                        LoginActivity
                                .startActivity(activity, "REST_DEVICE_LOGIN");
                    } else {
                        LogUtil.d(CommodityDetailActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    }
                    break;
                case 6:
                    if (activity != null && !activity.isFinishing()) {
                        BaseActivity.closeApplication();
                        LoginActivity
                                .startActivity(activity, "NOTWORK_TIMEOUT");
                    } else {
                        LogUtil.d(CommodityDetailActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    }
                    break;
                case 7:
                    if (activity != null && !activity.isFinishing()) {
                        // Unlike cases 2 and 6, the web page is started before closeApplication is
                        // called.
                        WebViewActivity.startActivity(activity, "系统维护中",
                                "http://www.client.example/ctrade/maint.html", "");
                        BaseActivity.closeApplication();
                    } else {
                        LogUtil.d(CommodityDetailActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    }
                    break;
            }
        }
    }

}
