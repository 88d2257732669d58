/*
 * An overlay built from the asset mask layout that shows a login title, shows an account title, or
 * hides itself, depending on which of four status setters was last called. Taps on the titles come
 * back through onClick and are routed by view id to the login or account listener, if one is set.
 * The view starts hidden after construction, so a status setter has to run before it shows.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.util.ViewUtils;

@NBSInstrumented
public class AssetMaskView extends RelativeLayout implements OnClickListener {

    /**
     * Recorded in mStatus by each status setter; STATUS_GONE pairs with setLoginAccountStatus,
     * which hides the whole overlay.
     */
    private static final int STATUS_GONE = 0;
    private static final int STATUS_UNLOGIN_UNACCOUNT = 1;
    private static final int STATUS_UNLOGIN_ACCOUNT = 2;
    private static final int STATUS_LOGIN_UNACCOUNT = 3;

    private Context mContext;
    private OnClickListener mLoginListener;
    private OnClickListener mAccountListener;
    private TextView mLoginTitle;
    private TextView mAccountTitle;
    private int mStatus;

    public AssetMaskView(Context context) {
        super(context);
        initView(context);
    }

    public AssetMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AssetMaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Runs from every constructor. Inflating with this view as the attached parent puts the titles
     * under it, so findViewById on this view finds them. Both titles are then tied to this onClick
     * before the overlay hides itself.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.vw_asset_mask_layout,
                this, true);

        // Each id must resolve to a TextView in the asset layout, or the cast or the following
        // setOnClickListener fails.
        mLoginTitle = (TextView) findViewById(R.id.loginTitle);
        mAccountTitle = (TextView) findViewById(R.id.accountTitle);

        mLoginTitle.setOnClickListener(this);
        mAccountTitle.setOnClickListener(this);

        hide();
    }

    public void setUnLoginUnAccountStatus() {
        show();
        ViewUtils.setViewVisibility(mLoginTitle, VISIBLE);
        ViewUtils.setViewVisibility(mAccountTitle, GONE);
        mStatus = STATUS_UNLOGIN_UNACCOUNT;
    }

    /**
     * Produces the same visible result as setUnLoginUnAccountStatus, with only the login title
     * shown; just mStatus differs.
     */
    public void setUnLoginAccountStatus() {
        show();
        ViewUtils.setViewVisibility(mLoginTitle, VISIBLE);
        ViewUtils.setViewVisibility(mAccountTitle, GONE);
        mStatus = STATUS_UNLOGIN_ACCOUNT;
    }

    /**
     * Only the account title is visible here, so only the account listener can fire.
     */
    public void setLoginUnAccountStatus() {
        show();
        ViewUtils.setViewVisibility(mLoginTitle, GONE);
        ViewUtils.setViewVisibility(mAccountTitle, VISIBLE);
        mStatus = STATUS_LOGIN_UNACCOUNT;
    }

    /**
     * Hiding both titles as well as the overlay keeps them hidden if the overlay is later shown by
     * another setter before the titles are set.
     */
    public void setLoginAccountStatus() {
        hide();
        ViewUtils.setViewVisibility(mLoginTitle, GONE);
        ViewUtils.setViewVisibility(mAccountTitle, GONE);
        mStatus = STATUS_GONE;
    }

    private void show() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips setVisibility when the view is already GONE.
     */
    private void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
    }

    public void setOnLoginListener(OnClickListener listener) {
        mLoginListener = listener;
    }

    public void setOnAccountListener(OnClickListener listener) {
        mAccountListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The exit call is made on every path, including the null-view return, keeping the trace
        // engine's enter and exit balanced.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Routing uses view ids, so a null listener for the matched title just drops the tap.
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
