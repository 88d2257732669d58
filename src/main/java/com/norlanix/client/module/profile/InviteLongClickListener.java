/*
 * Long-press handler for the invite code on the agency home page. It opens a copy dialog wired to
 * CopyInviteListener, keeps the dialog in the activity's mTipDialog and makes it non-cancelable.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.norlanix.client.ui.widget.DialogBuilder;

class InviteLongClickListener implements View.OnLongClickListener {

    final AgencyHomePageActivity activity;

    InviteLongClickListener(AgencyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.setSingleListener(new CopyInviteListener(this));
        activity.mTipDialog = dialogBuilder.showLongPressCopyDialog(activity);
        activity.mTipDialog.setCancelable(false);
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
