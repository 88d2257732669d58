/*
 * Handles the update dialog's buttons. Confirm starts the download. Cancel dismisses the dialog
 * and, if the ignore box is ticked, first stores the offered version code so silent checks skip
 * it.
 */
package com.norlanix.client.util;

import android.app.Dialog;
import android.content.Context;

import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.DialogBuilder;

final class UpdateDialogListener implements DialogBuilder.DialogListener {

    final Context context;
    final Dialog dialog;

    UpdateDialogListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        AppUpdater.startDownload();
    }

    @Override
    public void onCancel() {
        //勾选版本不再提示，点击取消按钮时保存当前版本号
        if (QilinApplication.getInstance().getLoginReady()) {
            // The box state is the application's loginReady flag, toggled by
            // CheckBoxClickListener.
            CacheFacade.setIgnoreVersion(context, AppUpdater.updateModel.getItem().getVersion_code());
        }
        dialog.dismiss();
    }
}
