/*
 * Toggles the update dialog's ignore checkbox. Each click flips the application-wide loginReady
 * flag and shows the matching checked or unchecked image. UpdateDialogListener.onCancel later
 * reads the same flag to decide whether to save the ignored version.
 */
package com.norlanix.client.util;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.system.QilinApplication;

@NBSInstrumented
final class CheckBoxClickListener implements View.OnClickListener {

    final ImageView imageView;

    CheckBoxClickListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {

        // The trace enter and exit calls bracket the whole handler, so the click is recorded as
        // one event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (QilinApplication.getInstance().getLoginReady()) {
            imageView.setImageResource(R.drawable.btn_selected_uncheck);
            QilinApplication.getInstance().setLoginReady(false);
        } else {
            imageView.setImageResource(R.drawable.btn_selected_check);
            QilinApplication.getInstance().setLoginReady(true);
        }
        NBSEventTraceEngine.onClickEventExit();


    }
}
