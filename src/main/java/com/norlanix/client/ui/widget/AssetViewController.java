/*
 * Toggles between a content view and an AssetMaskView for four login and account states.
 * Construction binds two click listeners, built from this controller, to the mask. Each applyState
 * hides one view and shows the other, then sets the mask's matching status. A null content view or
 * mask makes the code skip the steps that touch it.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

public class AssetViewController {

    private View view;
    /**
     * Package-private, so classes in the same package can reach the callback set through
     * setActionListener.
     */
    AssetActionListener actionListener;

    public void setActionListener(AssetActionListener actionListener) {
        this.actionListener = actionListener;
    }

    protected AssetMaskView maskView;


    public enum AssetViewState {
        UNLOGIN_UNACCOUNT,UNLOGIN_ACCOUNT,LOGIN_UNACCOUNT,LOGIN_ACCOUNT;
    }

    public AssetViewController(View contentView, AssetMaskView maskView) {
        this.view = contentView;
        this.maskView = maskView;
        bindMaskListeners();
    }

    /**
     * A null mask leaves no listeners bound, so its titles never reach this controller.
     */
    private void bindMaskListeners() {
        if (maskView == null) {
            return;
        }
        maskView.setOnLoginListener(new AssetLoginClickListener(this));
        maskView.setOnAccountListener(new AssetTitleClickListener(this));
    }

    /**
     * A null state makes the enum switch throw a NullPointerException. Only LOGIN_ACCOUNT shows
     * the content; the other three hide it behind the mask.
     */
    public void applyState(AssetViewState state) {
        switch (state) {
            case UNLOGIN_UNACCOUNT:
                hideView(view);
                showView(maskView);

                if (maskView != null) {
                    maskView.setUnLoginUnAccountStatus();
                }
                break;
            case UNLOGIN_ACCOUNT:
                hideView(view);
                showView(maskView);
                if (maskView != null) {
                    maskView.setUnLoginAccountStatus();
                }
                break;
            case LOGIN_UNACCOUNT:
                hideView(view);
                showView(maskView);
                if (maskView != null) {
                    maskView.setLoginUnAccountStatus();
                }
                break;
            case LOGIN_ACCOUNT:
                // The mask ends up GONE here both from this call and from setLoginAccountStatus
                // hiding itself.
                hideView(maskView);
                showView(view);
                if (maskView != null) {
                    maskView.setLoginAccountStatus();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Null views are skipped, and visibility is only set when it differs from the current value.
     */
    private void hideView(View contentView) {
        if (contentView != null && contentView.getVisibility() != View.GONE) {
            contentView.setVisibility(View.GONE);
        }
    }

    private void showView(View contentView) {
        if (contentView != null && contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public interface AssetActionListener {
        void onLogin();

        void onAccount();
    }
}
