/*
 * Covers a list with one of three faces: a spinning progress image while loading, an icon with a
 * title for empty data, or an icon with an optional message and a retry text for errors. Each
 * setter shows the view, switches the child layouts and records the state in mStatus;
 * setVisibleGone hides the view and sets the state back to gone. A retry tap reaches the listener
 * from setOnRetryClickListener only in the error state. Taps on the text area go to an
 * ErrorMaskClickListener built with this view.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.system.PlaceholderBitmaps;
import com.norlanix.client.util.StringUtils;

/**
 * 列表的加载、空数据和错误遮罩
 */
@NBSInstrumented
public class ErrorMaskView extends RelativeLayout implements View.OnClickListener {

    /**
     * State codes kept in mStatus, where they are only compared for equality.
     */
    private static final int STATUS_GONE = 0;
    private static final int STATUS_EMPTY = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_ERROR = 3;

    /**
     * Only STATUS_ERROR lets a tap on the retry text through.
     */
    private int mStatus;

    private Animation anim;
    private Context mContext;

    private OnClickListener mRetryClickListener;
    OnClickListener mEmptyClickListener;

    private LinearLayout mTextLayout, mProgressLayout;
    private ImageView mIconImage, mProgressImage;
    private TextView mTitleText, mSubTitleText, mRetryTitleText;

    public ErrorMaskView(Context context) {
        super(context);
        initView(context);
    }

    public ErrorMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ErrorMaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Loaded once and restarted on each setLoadingStatus; the error, empty and gone paths
        // clear it from the progress image so the spinning stops.
        anim = AnimationUtils.loadAnimation(context, R.anim.rotate_animation);
        LayoutInflater.from(context).inflate(R.layout.vw_mask_layout, this, true);

        mTextLayout = (LinearLayout) findViewById(R.id.textLayout);
        mIconImage = (ImageView) findViewById(R.id.icon);
        mTitleText = (TextView) findViewById(R.id.title);
        mSubTitleText = (TextView) findViewById(R.id.subTitle);
        mRetryTitleText = (TextView) findViewById(R.id.retryTitle);
        mProgressLayout = (LinearLayout) findViewById(R.id.progressLayout);
        mProgressImage = (ImageView) findViewById(R.id.loadingprogress);

        // Starts hidden in STATUS_GONE until a state setter is called.
        hide();
        mRetryTitleText.setOnClickListener(this);
        // The text area has its own listener, so taps outside the retry text bypass the error-only
        // rule in onClick.
        mTextLayout.setOnClickListener(new ErrorMaskClickListener(this));
    }

    /**
     * 设置错误状态
     *
     * @param msg 错误提示
     */
    public void setErrorStatus(String msg) {
        show();
        mProgressLayout.setVisibility(View.GONE);
        mProgressImage.clearAnimation();
        mTextLayout.setVisibility(View.VISIBLE);
        mTitleText.setVisibility(View.GONE);
        // The error face reuses the text layout but hides the title, leaving the message line and
        // the retry text as its only words.
        mIconImage.setImageBitmap(PlaceholderBitmaps.getNoNetworkBitmap(mContext));
        // With an empty message, only the icon and the retry text remain; the no-argument overload
        // passes the network error string.
        if (StringUtils.isNotEmpty(msg)) {
            mSubTitleText.setVisibility(View.VISIBLE);
            mSubTitleText.setText(msg);
        } else {
            mSubTitleText.setVisibility(View.GONE);
        }
        mRetryTitleText.setVisibility(View.VISIBLE);
        mStatus = STATUS_ERROR;
    }

    public void setErrorStatus() {
        setErrorStatus(mContext.getString(R.string.hint_network_error));
    }

    public void setLoadingStatus() {
        show();
        mTextLayout.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.VISIBLE);
        mProgressImage.startAnimation(anim);
        mStatus = STATUS_LOADING;
    }

    /**
     * 设置空文本
     *
     * @param text 文本
     */
    public void setEmptyStatus(String text) {
        show();
        mProgressLayout.setVisibility(View.GONE);
        mProgressImage.clearAnimation();
        mTextLayout.setVisibility(View.VISIBLE);
        mTitleText.setVisibility(View.VISIBLE);
        mTitleText.setText(text);
        mSubTitleText.setVisibility(View.GONE);
        mIconImage.setImageBitmap(PlaceholderBitmaps.getEmptyBitmap(mContext));
        // The empty face hides the retry text and sets STATUS_EMPTY, so retry taps are ignored
        // here too.
        mRetryTitleText.setVisibility(View.GONE);
        mStatus = STATUS_EMPTY;
    }

    public void setEmptyStatus() {
        setEmptyStatus(mContext.getString(R.string.hint_empty_list));
    }

    public void setVisibleGone() {
        // The animation is cleared before hiding, so the progress image does not keep spinning
        // while gone.
        mProgressImage.clearAnimation();
        hide();
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mRetryClickListener = listener;
    }

    public void setOnEmptyClickListener(OnClickListener listener) {
        mEmptyClickListener = listener;
    }

    private void show() {
        // Checked first, so a repeated call leaves the visibility untouched.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    private void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
        // mStatus is reset even when the view was already gone, so retry taps are ignored until
        // setErrorStatus runs again.
        mStatus = STATUS_GONE;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A retry is taken only from the error state, so taps while loading do nothing.
        if (mStatus == STATUS_ERROR && mRetryClickListener != null) {
            mRetryClickListener.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
