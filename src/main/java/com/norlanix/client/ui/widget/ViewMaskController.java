package com.norlanix.client.ui.widget;

import android.view.View;

/**
 * Shows either a content view or a mask over it; a tap on the mask is reported to the listener.
 */
public class ViewMaskController {

    private final View contentView;
    private final View maskView;
    MaskListener maskListener;

    public ViewMaskController(View contentView, View maskView) {
        this.contentView = contentView;
        this.maskView = maskView;
        if (maskView != null) {
            maskView.setOnClickListener(new ViewMaskClickListener(this));
        }
    }

    public void setMaskListener(MaskListener listener) {
        this.maskListener = listener;
    }

    /**
     * true shows the mask and hides the content; false the other way round.
     */
    public void showMask(boolean show) {
        if (maskView != null) {
            maskView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    public interface MaskListener {
        void onMaskClick();
    }
}
