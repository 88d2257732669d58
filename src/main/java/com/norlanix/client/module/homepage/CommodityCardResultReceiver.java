/*
 * Feeds a commodity quotation result into the commodity card fragment. Only status 0 with a
 * non-empty item list is used, and from it only the first item. That item must carry both its list
 * and its tape before fragment.updateView is called. Every other result is dropped without
 * touching the view.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
class CommodityCardResultReceiver implements IResultReceiver {

    final CommodityCardFragment fragment;

    CommodityCardResultReceiver(CommodityCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveResult(int status, Object data) {
        if (status == 0) {
            CommodityAndQuotationListModel dataModel = (CommodityAndQuotationListModel) data;
            if (dataModel != null && dataModel.getItem() != null
                    && !ListUtils.isEmpty(dataModel.getItem())) {
                LogUtil.i(CommodityCardFragment.TAG, "CommodityDatasModel ======  " + dataModel.getItem().size());
                // The cast needs getItem to return an ArrayList at run time; any other List type
                // throws ClassCastException here.
                ArrayList<CommodityAndQuotationListModel.ItemEntity> list =
                        (ArrayList<CommodityAndQuotationListModel.ItemEntity>) dataModel.getItem();
                if (list.get(0) == null || list.get(0).getList() == null
                        || list.get(0).getTape() == null) {
                    LogUtil.d(CommodityCardFragment.TAG,
                            "list.get(0) == null || list.get(0).getList() == null || list.get(0).getTape() == null");
                    return;
                }
                fragment.updateView(list.get(0));

            }
        }
    }

}
