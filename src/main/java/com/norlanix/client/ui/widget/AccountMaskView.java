/*
 * An overlay layout that inflates a login title and an account title and, depending on which of
 * four status setters is called, shows itself with one of the titles or hides itself entirely.
 * Taps on either title come back through onClick, which routes them by view id to the listener set
 * for login or for account. A listener that was never set makes the tap do nothing. The view
 * starts hidden, so a status setter must be called before anything appears.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.util.ViewUtils;

@NBSInstrumented
public class AccountMaskView extends RelativeLayout implements View.OnClickListener {

    /**
     * Values stored in mStatus by the status setters; STATUS_GONE goes with the hidden state set
     * by setLoginAccountStatus.
     */
    private static final int STATUS_GONE = 0;
    private static final int STATUS_UNLOGIN_UNACCOUNT = 1;
    private static final int STATUS_UNLOGIN_ACCOUNT = 2;
    private static final int STATUS_LOGIN_UNACCOUNT = 3;

    private Context mContext;
    private View.OnClickListener mLoginListener;
    private View.OnClickListener mAccountListener;
    private TextView mLoginTitle;
    private TextView mAccountTitle;
    private int mStatus;

    public AccountMaskView(Context context) {
        super(context);
        initView(context);
    }

    public AccountMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AccountMaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all three constructors. It inflates the layout with this view as the attached
     * parent, so both titles are found as its children. It then wires both titles to this view's
     * onClick and hides the overlay.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.vw_account_mask_layout, this, true);

        // The casts expect the layout's loginTitle and accountTitle ids to be TextViews; if an id
        // is absent, findViewById gives null and the listener calls below throw.
        mLoginTitle = (TextView) findViewById(R.id.loginTitle);
        mAccountTitle = (TextView) findViewById(R.id.accountTitle);

        mLoginTitle.setOnClickListener(this);
        mAccountTitle.setOnClickListener(this);

        hide();
    }

    /**
     * Shows the overlay with only the login title, so only the login listener can be reached.
     */
    public void setUnLoginUnAccountStatus() {
        show();
        ViewUtils.setViewVisibility(mLoginTitle, VISIBLE);
        ViewUtils.setViewVisibility(mAccountTitle, GONE);
        mStatus = STATUS_UNLOGIN_UNACCOUNT;
    }

    /**
     * Leaves the screen exactly as setUnLoginUnAccountStatus does; only the stored status differs.
     */
    public void setUnLoginAccountStatus() {
        show();
        ViewUtils.setViewVisibility(mLoginTitle, VISIBLE);
        ViewUtils.setViewVisibility(mAccountTitle, GONE);
        mStatus = STATUS_UNLOGIN_ACCOUNT;
    }

    public void setLoginUnAccountStatus() {
        show();
        ViewUtils.setViewVisibility(mLoginTitle, GONE);
        ViewUtils.setViewVisibility(mAccountTitle, VISIBLE);
        mStatus = STATUS_LOGIN_UNACCOUNT;
    }

    /**
     * Hides the overlay and both titles, so nothing of it stays on screen or takes taps.
     */
    public void setLoginAccountStatus() {
        hide();
        ViewUtils.setViewVisibility(mLoginTitle, GONE);
        ViewUtils.setViewVisibility(mAccountTitle, GONE);
        mStatus = STATUS_GONE;
    }

    /**
     * Visibility is checked first so setVisibility is not called when the view already has the
     * wanted value.
     */
    private void show() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    private void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
    }

    public void setOnLoginListener(View.OnClickListener listener) {
        mLoginListener = listener;
    }

    public void setOnAccountListener(View.OnClickListener listener) {
        mAccountListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each path ends with the matching exit call, the early return on a null view included, so
        // enter and exit stay paired for the trace engine.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Ids are compared rather than view references, so a tap on a view with neither id is
        // ignored apart from the trace calls.
        if (R.id.loginTitle == v.getId()) {
            if (mLoginListener != null) {
                mLoginListener.onClick(v);
            }
        } else if (R.id.accountTitle == v.getId()) {
            if (mAccountListener != null) {
                mAccountListener.onClick(v);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
