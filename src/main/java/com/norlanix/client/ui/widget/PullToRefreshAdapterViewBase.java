package com.norlanix.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Holder of a list or grid (the refreshable view) that subclasses create; a view set with
 * setScrollToTopView brings the list back to its first row when tapped.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends LinearLayout {

    T refreshableView;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setScrollToTopView(View view) {
        view.setOnClickListener(new PullAdapterScrollToTopListener(this));
    }
}
