/*
 * Chart overlay that switches among hidden, loading, empty and error presentations by toggling
 * child views inflated from one layout. Each set*Status method makes the overlay visible, arranges
 * the children and records mStatus; hide() resets it to STATUS_GONE. Clicks on the retry text
 * reach onClick, which acts only in the error state: it switches to loading and forwards the click
 * to the retry listener. The empty-state icon and title can be overridden through setIconResId and
 * setTextResId.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.norlanix.client.util.BitmapLoader;
import com.norlanix.client.util.StringUtils;

/**
 * 异常半透玻璃框
 */
@NBSInstrumented
public class ErrorChartMaskView extends RelativeLayout implements View.OnClickListener {
    private Animation anim;

    private static final int STATUS_GONE = 0;
    private static final int STATUS_EMPTY = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_ERROR = 3;
    /**
     * Current presentation; onClick reads it to act only while an error is shown.
     */
    private int mStatus;

    private OnClickListener mRetryClickListener;
    OnClickListener mEmptyClickListener;

    private Context mContext;

    private LinearLayout mTextLayout, mProgressLayout;
    private ImageView mIconImage, mProgressImage;
    private TextView mTitleText, mSubTitleText, mRetryTitleText;

    /**
     * Zero means the default empty icon or the caller's text; a non-zero id overrides it in the
     * empty states.
     */
    private int mIconResId = 0;
    private int mTextResId = 0;

    /**
     * 构造函数
     *
     * @param context Context
     */
    public ErrorChartMaskView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 构造函数
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public ErrorChartMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 构造函数
     *
     * @param context  Context
     * @param attrs    AttributeSet
     * @param defStyle int
     */
    public ErrorChartMaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 初始化
     */
    private void initView(Context context) {
        // One animation instance, loaded once, is reused by every setLoadingStatus call.
        anim = AnimationUtils.loadAnimation(context, R.anim.chartloading);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.vw_mask_chart_layout, this);

        mTextLayout = (LinearLayout) findViewById(R.id.textLayout);
        mIconImage = (ImageView) findViewById(R.id.icon);
        mTitleText = (TextView) findViewById(R.id.title);
        mSubTitleText = (TextView) findViewById(R.id.subTitle);
        mRetryTitleText = (TextView) findViewById(R.id.retryTitle);
        mProgressLayout = (LinearLayout) findViewById(R.id.progressLayout);
        mProgressImage = (ImageView) findViewById(R.id.loadingprogress);

        // The overlay starts hidden with status STATUS_GONE.
        hide();
        mRetryTitleText.setOnClickListener(this);
        // mEmptyListener is already set at this point: instance field initializers run before the
        // constructor body, even though it is declared at the end of the class.
        mTextLayout.setOnClickListener(mEmptyListener);

    }

    /**
     * 设置错误状态
     *
     * @param msg 错误提示
     */
    public void setErrorStatus(String msg) {
        // Error layout: progress hidden and its animation stopped, no-network icon, no title,
        // retry text shown. The subtitle appears only when msg is non-empty.
        show();
        mProgressLayout.setVisibility(View.GONE);
        mProgressImage.setVisibility(View.GONE);
        mProgressImage.clearAnimation();
        mTextLayout.setVisibility(View.VISIBLE);
        mTitleText.setVisibility(View.GONE);
        mIconImage.setImageBitmap(PlaceholderBitmaps.getNoNetworkBitmap(mContext));
        if (StringUtils.isNotEmpty(msg)) {
            mSubTitleText.setVisibility(View.VISIBLE);
            mSubTitleText.setText(msg);
        } else {
            mSubTitleText.setVisibility(View.GONE);
        }
        mRetryTitleText.setVisibility(View.VISIBLE);
        mStatus = STATUS_ERROR;
    }

    /**
     * 设置错误状态
     */
    public void setErrorStatus() {
        setErrorStatus(mContext.getString(R.string.hint_network_error));
    }

    public void setErrorStatus(int resId) {
        setErrorStatus(mContext.getString(resId));
    }

    public void setLoadingStatus() {
        // Only the progress views are shown; the text layout holding the retry text is hidden.
        show();
        mProgressLayout.setVisibility(View.VISIBLE);

        mTextLayout.setVisibility(View.GONE);
        mProgressImage.setVisibility(View.VISIBLE);

        mProgressImage.startAnimation(anim);
        mStatus = STATUS_LOADING;
    }

    /**
     * 设置空状态
     *
     * @param resId 文本资源
     */
    public void setEmptyStatus(int resId) {
        setEmptyStatus(mContext.getString(resId));
    }

    /**
     * 设置空文本
     *
     * @param text 文本
     */
    public void setEmptyStatus(String text) {
        // The title comes from getEmptyText, so a non-zero mTextResId replaces the text argument.
        // For example, after setTextResId(id), setEmptyStatus("abc") shows the string for id
        // instead.
        show();
        mProgressLayout.setVisibility(View.GONE);
        mProgressImage.setVisibility(View.GONE);
        mProgressImage.clearAnimation();
        mTextLayout.setVisibility(View.VISIBLE);
        mTitleText.setVisibility(View.VISIBLE);
        mTitleText.setText(getEmptyText(text));
        mSubTitleText.setVisibility(View.GONE);
        mIconImage.setImageBitmap(getEmptyBitmap(mContext));
        mRetryTitleText.setVisibility(View.GONE);
        mStatus = STATUS_EMPTY;
    }

    /**
     * A non-zero mIconResId is loaded instead of the default empty placeholder.
     */
    private Bitmap getEmptyBitmap(Context context) {
        return mIconResId == 0 ? PlaceholderBitmaps.getEmptyBitmap(context)
                : BitmapLoader.loadBitmap(context, mIconResId);
    }

    private String getEmptyText(String dfVal) {
        return mTextResId == 0 ? dfVal : getResources().getString(mTextResId);
    }

    /**
     * 设置空状态
     *
     * @param resIdTitle    标题资源
     * @param resIdSubTitle 副标题资源
     */
    public void setEmptyStatus(int resIdTitle, int resIdSubTitle) {
        // A zero id means no text, so the title or subtitle is hidden. Unlike the String overload,
        // the title here ignores mTextResId, and only the progress layout is hidden;
        // mProgressImage's own visibility and animation are left as they were.
        show();
        String text = "";
        if (resIdTitle != 0) {
            text = mContext.getString(resIdTitle);
        }

        String subtitle = "";
        if (resIdSubTitle != 0) {
            subtitle = mContext.getString(resIdSubTitle);
        }

        mProgressLayout.setVisibility(View.GONE);
        mTextLayout.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(text)) {
            mTitleText.setVisibility(View.VISIBLE);
            mTitleText.setText(text);
        } else {
            mTitleText.setVisibility(View.GONE);
        }

        mSubTitleText.setVisibility(View.GONE);
        mIconImage.setImageBitmap(getEmptyBitmap(mContext));
        if (StringUtils.isNotEmpty(subtitle)) {
            mSubTitleText.setVisibility(View.VISIBLE);
            mSubTitleText.setText(subtitle);
        } else {
            mSubTitleText.setVisibility(View.GONE);
        }
        mRetryTitleText.setVisibility(View.GONE);
        mStatus = STATUS_EMPTY;
    }

    /**
     * 设置一个正常状态
     */
    public void setNormalStatus() {
        hide();
        // The animation is stopped only when the progress image is visible, which is the case
        // after setLoadingStatus.
        if (mProgressImage.getVisibility() == View.VISIBLE) {
            mProgressImage.setVisibility(View.GONE);
            mProgressImage.clearAnimation();
        }
    }

    /**
     * @return the mIconResId
     */
    public int getIconResId() {
        return mIconResId;
    }

    /**
     * @param iconResId 要设置的 iconResId
     */
    public void setIconResId(int iconResId) {
        // Passing -1 resets the value to 0, so the default empty bitmap is used again.
        this.mIconResId = 0;
        if (iconResId != -1) {
            this.mIconResId = iconResId;
        }
    }

    /**
     * @return the mTextResId
     */
    public int getTextResId() {
        return mTextResId;
    }

    /**
     * @param textResId 要设置的 textResId
     */
    public void setTextResId(int textResId) {
        this.mTextResId = textResId;
    }

    public void setEmptyStatus() {
        setEmptyStatus(mContext.getString(R.string.hint_empty_list));
    }

    public void setVisibleGone() {
        hide();
    }


    /**
     * Show loading mask
     */
    private void show() {
        // Visibility is changed only when it differs, avoiding a redundant relayout.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide mask
     */
    private void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
        // Status is reset even when the view was already gone.
        mStatus = STATUS_GONE;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mRetryClickListener = listener;

    }

    public void setOnEmptyClickListener(OnClickListener listener) {
        mEmptyClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the handler; each return path calls exit
        // so they stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nothing happens unless an error is shown and a retry listener is registered.
        if ((v == null) || (mStatus != STATUS_ERROR) || (mRetryClickListener == null)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // The switch to loading happens before the id check, so the mask leaves the error state on
        // any click that passes the guard.
        setLoadingStatus();

        if (R.id.retryTitle == v.getId()) {
            mRetryClickListener.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The text layout's click handler, built with this view.
     */
    private OnClickListener mEmptyListener = new ErrorChartMaskClickListener(this);
}
