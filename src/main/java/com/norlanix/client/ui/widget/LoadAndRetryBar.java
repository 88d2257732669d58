/*
 * Footer bar that shows one of four loading states using a progress spinner and a text line
 * inflated from vw_load_retry_bar. Each show method sets both views, so the bar's look depends
 * only on the last one called, and it starts in the normal state. Clicks anywhere on the bar go to
 * LoadAndRetryBarClickListener, which reads mRetryClickListener at click time, so a listener set
 * later still takes effect.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlanix.client.R;

/**
 * 列表底部的加载/重试条
 */
public class LoadAndRetryBar extends LinearLayout {

    private ProgressBar mProgressBar;
    private TextView mTextView;

    /**
     * Read at click time by LoadAndRetryBarClickListener.
     */
    View.OnClickListener mRetryClickListener;

    public LoadAndRetryBar(Context context) {
        super(context);
        init(context);
    }

    public LoadAndRetryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot true puts the layout's views under this bar, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.vw_load_retry_bar, this, true);
        mProgressBar = (ProgressBar) findViewById(R.id.load_retry_progress);
        mTextView = (TextView) findViewById(R.id.load_retry_text);
        setOnClickListener(new LoadAndRetryBarClickListener(this));
        showNormal();
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        mRetryClickListener = listener;
    }

    /**
     * 正在加载
     */
    public void showLoadingBar() {
        // Only the loading state shows the spinner; every other state hides it with GONE.
        mProgressBar.setVisibility(View.VISIBLE);
        mTextView.setText(R.string.load_more_loading);
    }

    /**
     * 可以继续加载
     */
    public void showNormal() {
        mProgressBar.setVisibility(View.GONE);
        mTextView.setText(R.string.load_more_normal);
    }

    /**
     * 加载失败，点击重试
     */
    public void showRetry() {
        mProgressBar.setVisibility(View.GONE);
        mTextView.setText(R.string.load_more_retry);
    }

    /**
     * 没有更多数据
     */
    public void showNoMore() {
        mProgressBar.setVisibility(View.GONE);
        mTextView.setText(R.string.load_more_none);
    }
}
