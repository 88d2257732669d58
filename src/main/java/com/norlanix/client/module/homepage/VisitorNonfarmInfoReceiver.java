/*
 * Handles the release-data response for ProfitRollingVisitorFragment. On code 0 with a non-null
 * item, it stops the polling runnable and passes the model to aginPublishDataShow. Other codes or
 * empty results leave the runnable queued, so the request repeats on the next poll.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.GetNonfarmInfoModel;

class VisitorNonfarmInfoReceiver implements IResultReceiver{

    final ProfitRollingVisitorFragment fragment;

    VisitorNonfarmInfoReceiver(ProfitRollingVisitorFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceiveResult(int code, Object object){
        switch (code){
            case 0:
                GetNonfarmInfoModel model = (GetNonfarmInfoModel)object;
                if (model != null && model.getItem() != null){
                    // 取消定时器
                    fragment.handler.removeCallbacks(fragment.runnable);
                    fragment.aginPublishDataShow(model);
                }
                break;
        }
    }
}
