/*
 * Receives the update check's result and forwards it to AppUpdater.handleUpdateResponse only when
 * code is 0 and both the parsed model and its item are present. Any other outcome is dropped
 * without a message.
 */
package com.norlanix.client.util;

import android.content.Context;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.UpdateModel;

final class UpdateResultReceiver implements IResultReceiver {

    final Context context;
    final boolean isSilence;

    UpdateResultReceiver(Context context, boolean isSilence) {
        this.context = context;
        this.isSilence = isSilence;
    }

    @Override
    public void onReceiveResult(int code, Object object) {
        if (code == 0) {
            UpdateModel model = (UpdateModel) object;
            if (model == null || model.getItem() == null) {
            } else {
                AppUpdater.handleUpdateResponse(model, context, isSilence);
            }
        }
    }
}
