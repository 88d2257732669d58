/*
 * Handles the result of a system-message list request and caches the server's unread count, as a
 * string, through CacheFacade.
 */
package com.norlanix.client.newspush;

import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.InnerMsgModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

final class SystemMessageReceiver implements IResultReceiver {
    @Override
    public void onReceiveResult(int code, Object object) {
        // Code 0 is treated as success; any other code is only logged and the cache stays as it
        // was.
        if (code == 0) {
            InnerMsgModel baseModel = (InnerMsgModel) object;
            if(baseModel != null && baseModel.getItem() != null && !ListUtils.isEmpty(baseModel.getItem().getList())){
                LogUtil.i(SystemMessageRequester.TAG, "接收到的站內信的size ========  " + baseModel.getItem().getList().size());
                // Stores getUnRead(), not the list size; when the list is empty or missing, the
                // earlier cached count is kept.
                CacheFacade.setStandInsideLetter(QilinApplication.getInstance(), String.valueOf(baseModel.getItem().getUnRead()));
            }else{
                LogUtil.i(SystemMessageRequester.TAG, "SystemMessageList null ===");
            }
        }else{
            LogUtil.i(SystemMessageRequester.TAG, "SystemMessageList Http no ===");
        }
    }
}
