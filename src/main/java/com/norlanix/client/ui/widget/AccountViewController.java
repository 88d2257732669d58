/*
 * Switches a screen between its content view and an AccountMaskView according to one of four login
 * and account states. The constructor hands the mask two click listeners built around this
 * controller. applyState hides one view and shows the other, then moves the mask to the matching
 * status. Either view may be null, and the steps that touch it are then skipped.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

public class AccountViewController {

    private View view;

    /**
     * Stores the callback for login and account actions; the field is package-private, so other
     * classes in this package can read it.
     */
    public void setActionListener(AccountActionListener actionListener) {
        this.actionListener = actionListener;
    }

    AccountActionListener actionListener;
    protected AccountMaskView maskView;


    public enum AccountViewState {
        UNLOGIN_UNACCOUNT, UNLOGIN_ACCOUNT, LOGIN_UNACCOUNT, LOGIN_ACCOUNT;
    }

    public AccountViewController(View contentView, AccountMaskView maskView) {
        this.view = contentView;
        this.maskView = maskView;
        bindMaskListeners();
    }

    /**
     * With no mask, no listeners are bound and taps cannot reach this controller.
     */
    private void bindMaskListeners() {
        if (maskView == null) {
            return;
        }
        maskView.setOnLoginListener(new AccountLoginClickListener(this));
        maskView.setOnAccountListener(new AccountTitleClickListener(this));
    }

    /**
     * The three states other than LOGIN_ACCOUNT hide the content and show the mask; LOGIN_ACCOUNT
     * does the reverse. A null state throws a NullPointerException when the switch reads it.
     */
    public void applyState(AccountViewState state) {
        AccountMaskView maskView = this.maskView;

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
                // setLoginAccountStatus also hides the mask itself, so the mask is GONE whichever
                // of the two calls runs.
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
     * Both helpers skip a null view and leave alone a view that already has the wanted visibility.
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

    public interface AccountActionListener {
        void onLogin();

        void onAccount();
    }
}
