/*
 * A full-screen overlay, added to the activity's decor view, that shades everything except the
 * target view's rectangle and can place a custom guide view just below or to the right of the
 * target. Instances come only from GuideViewBuilder, whose setters write straight into the view's
 * fields. show and hide attach and detach the overlay, and the showing flag makes repeated calls
 * do nothing. The target rectangle is rebuilt from window coordinates on every layout and draw,
 * and taps anywhere go to GuideClickListener.
 */
package com.norlanix.client.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 新手引导：整屏半透明遮罩，目标视图处留空，旁边放一张说明图。点击遮罩回调监听。
 */
public class UIGuideView extends RelativeLayout {

    public enum Direction {
        BOTTOM, RIGHT
    }

    public enum MyShape {
        RECTANGLE
    }

    public interface GuideDismissListener {
        void onDismiss();
    }

    /**
     * The constructor casts the context to Activity, so a non-activity context fails there; the
     * activity's window supplies the decor view that hosts the overlay.
     */
    private final Activity activity;
    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.RECTANGLE;
    /**
     * Until setBgColor is called this paint keeps its default opaque black, so the shade fully
     * hides what lies behind it.
     */
    private final Paint bgPaint = new Paint();
    private final Rect targetRect = new Rect();
    /**
     * This array is reused for both location lookups, so a draw allocates no array.
     */
    private final int[] location = new int[2];
    private boolean showing;

    /**
     * Called on a tap anywhere on the guide; the listener decides when to hide it.
     */
    GuideDismissListener onclickListener;

    private UIGuideView(Context context) {
        super(context);
        this.activity = (Activity) context;
        // A ViewGroup skips onDraw by default, and without this call no shade would be drawn.
        setWillNotDraw(false);
        // Being clickable makes the overlay take every tap, including taps over the clear target
        // area, so none reach the views below.
        setClickable(true);
        setOnClickListener(new GuideClickListener(this, false));
    }

    public void show() {
        if (showing) {
            return;
        }
        // A guide view that already has a parent, here or elsewhere, is not added again, since
        // addView rejects a child that has a parent.
        if (customGuideView != null && customGuideView.getParent() == null) {
            addView(customGuideView);
        }
        // It is added to the decor view last, so it draws above the activity's content.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void hide() {
        if (!showing) {
            return;
        }
        // If other code already removed the view, there is no parent, and the flag is still reset.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        showing = false;
    }

    /**
     * The target's place in this view's coordinates.
     */
    private void updateTargetRect() {
        targetRect.setEmpty();
        if (targetView == null) {
            return;
        }
        // Both positions are in window coordinates, and subtracting the overlay's own origin
        // converts them; a target at (40, 300) under an overlay at (0, 75) gets left 40 and top
        // 225.
        targetView.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        getLocationInWindow(location);
        left -= location[0];
        top -= location[1];
        targetRect.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The RelativeLayout pass has already measured and placed the guide view, and the layout
        // call below then moves it next to the target.
        updateTargetRect();
        if (customGuideView == null) {
            return;
        }
        int x;
        int y;
        // RIGHT puts the guide's top-left corner at the target's top-right; any other direction
        // puts it at the bottom-left. With no target the rectangle is empty and the guide lands at
        // (0, 0).
        if (direction == Direction.RIGHT) {
            x = targetRect.right;
            y = targetRect.top;
        } else {
            x = targetRect.left;
            y = targetRect.bottom;
        }
        customGuideView.layout(x, y, x + customGuideView.getMeasuredWidth(),
                y + customGuideView.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is rebuilt on each draw so the clear area follows where the target is in
        // the window now.
        updateTargetRect();
        int w = getWidth();
        int h = getHeight();
        // Without a target, the whole view is shaded.
        if (targetRect.isEmpty() || shape != MyShape.RECTANGLE) {
            canvas.drawRect(0, 0, w, h, bgPaint);
            return;
        }
        // The shadow goes round the target, leaving its rectangle clear.
        canvas.drawRect(0, 0, w, targetRect.top, bgPaint);
        canvas.drawRect(0, targetRect.bottom, w, h, bgPaint);
        canvas.drawRect(0, targetRect.top, targetRect.left, targetRect.bottom, bgPaint);
        canvas.drawRect(targetRect.right, targetRect.top, w, targetRect.bottom, bgPaint);
    }

    /**
     * The builder creates the view in its constructor, and build returns that same instance each
     * time, so building twice gives one view.
     */
    public static class GuideViewBuilder {
        private final UIGuideView guideView;

        private GuideViewBuilder(Context context) {
            guideView = new UIGuideView(context);
        }

        /**
         * @param context the activity the guide covers
         */
        public static GuideViewBuilder newInstance(Context context) {
            return new GuideViewBuilder(context);
        }

        public GuideViewBuilder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public GuideViewBuilder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public GuideViewBuilder setDirection(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public GuideViewBuilder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public GuideViewBuilder setBgColor(int color) {
            guideView.bgPaint.setColor(color);
            return this;
        }

        public GuideViewBuilder setOnGuideFinishedListener(GuideDismissListener listener) {
            guideView.onclickListener = listener;
            return this;
        }

        public UIGuideView build() {
            return guideView;
        }
    }
}
