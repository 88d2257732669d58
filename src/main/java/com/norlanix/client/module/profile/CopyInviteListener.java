/*
 * Copy action for the long-press dialog on the agency home page. Confirming the dialog copies the
 * trimmed invite text to the system clipboard and shows a copied tip.
 */
package com.norlanix.client.module.profile;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.os.Build;

import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.util.ToastUtil;

class CopyInviteListener implements DialogBuilder.SingleListener {

    final InviteLongClickListener longClickListener;

    CopyInviteListener(InviteLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * android.content.ClipboardManager is available from API 11, which is why Honeycomb is the
     * target API.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onConfirm() {
        // 得到剪贴板管理器
        longClickListener.activity.cmb = (ClipboardManager) longClickListener.activity.getSystemService(longClickListener.activity.CLIPBOARD_SERVICE);
        // Trimming keeps whitespace around the invite label out of the clipboard.
        longClickListener.activity.cmb.setText(longClickListener.activity.invite.getText().toString().trim());
        ToastUtil.showTip(QilinApplication.getInstance().getApplicationContext(), "复制成功");
    }
}
