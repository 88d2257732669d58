package com.norlanix.client.newspush;

import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.InnerMsgModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

final class UnreadCountReceiver implements IResultReceiver {
    @Override
    public void onReceiveResult(int code, Object object) {
        if (code == 0) {
            InnerMsgModel  baseModel = (InnerMsgModel) object;
            if(baseModel != null && baseModel.getItem() != null && !ListUtils.isEmpty(baseModel.getItem().getList())){
                LogUtil.i(BroadcastReceiver.TAG, "接收到的站內信的size ========  " + baseModel.getItem().getList().size());
                if(baseModel.getItem().getUnRead() > 0){
                    CacheFacade.setStandInsideMessage(QilinApplication.getInstance(), "true");
                }
                CacheFacade.setStandInsideLetter(QilinApplication.getInstance(), String.valueOf(baseModel.getItem().getUnRead()));
            }else{
                LogUtil.i(BroadcastReceiver.TAG, "InnerMsgModel null ===");
            }
        }else{
            LogUtil.i(BroadcastReceiver.TAG, "InnerMsgModel Http no ===");
        }
    }
}
