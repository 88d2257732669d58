/*
 * Stand-in for nshmura's RecyclerTabLayout (not served by any registry): a tab strip made of a
 * horizontal RecyclerView. setUpWithAdapter binds it to the adapter's ViewPager: the page shown
 * is the selected tab, scrolled into view and underlined by the indicator. With auto selection
 * on, a tab strip scrolled by the user selects the page of the tab nearest its centre.
 */
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerTabLayout extends RecyclerView {

    /**
     * Adapter of the tabs, one per page of its ViewPager.
     */
    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

        protected ViewPager mViewPager;
        private int currentIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public void setCurrentIndicatorPosition(int position) {
            currentIndicatorPosition = position;
        }

        public int getCurrentIndicatorPosition() {
            return currentIndicatorPosition;
        }
    }

    private final LinearLayoutManager layoutManager;
    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private boolean autoSelectionMode;
    private boolean userScrolled;
    private Adapter<?> tabAdapter;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML attributes only reach RecyclerView. The tab style attributes that the library reads
     * from them are ignored here, so the indicator colour is fixed and its 2 dp height can change
     * only through setIndicatorHeight.
     */
    public RecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0xFF3F7FD9);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                } else if (newState == SCROLL_STATE_IDLE && userScrolled) {
                    userScrolled = false;
                    if (autoSelectionMode) {
                        selectCenterTab();
                    }
                }
            }
        });
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        tabAdapter = adapter;
        final ViewPager viewPager = adapter.getViewPager();
        adapter.setCurrentIndicatorPosition(viewPager.getCurrentItem());
        // Only onPageSelected is handled, so the strip and the indicator jump to the new tab once
        // the page is chosen. The library instead moves them along with the page while it is
        // swiped, following onPageScrolled.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (tabAdapter != null && tabAdapter.getViewPager() == viewPager) {
                    tabAdapter.setCurrentIndicatorPosition(position);
                    smoothScrollToPosition(position);
                    invalidate();
                }
            }
        });
        setAdapter(adapter);
        scrollToPosition(adapter.getCurrentIndicatorPosition());
    }

    public void setAutoSelectionMode(boolean autoSelect) {
        autoSelectionMode = autoSelect;
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    private void selectCenterTab() {
        if (tabAdapter == null || getChildCount() == 0) {
            return;
        }
        int center = getWidth() / 2;
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        int position = getChildAdapterPosition(nearest);
        if (position != NO_POSITION && position != tabAdapter.getViewPager().getCurrentItem()) {
            tabAdapter.getViewPager().setCurrentItem(position);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (tabAdapter == null || indicatorHeight <= 0) {
            return;
        }
        View selected = layoutManager.findViewByPosition(tabAdapter.getCurrentIndicatorPosition());
        if (selected != null) {
            canvas.drawRect(selected.getLeft(), getHeight() - indicatorHeight, selected.getRight(), getHeight(), indicatorPaint);
        }
    }
}
