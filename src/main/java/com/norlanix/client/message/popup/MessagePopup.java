/*
 * Shows an in-app message view at the top of a page and removes it later. make inflates the layout
 * and applies the style and title. The setters take effect only if called before show. show picks
 * the parent, adds the view, plays the in animation and schedules hide when the duration is
 * positive. A static list tracks popups that are shown so hideAll can hide them together. hide
 * drops the entry, cancels the pending timer and detaches the view, playing the out animation if
 * one is set.
 */
package com.norlanix.client.message.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norlanix.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内消息弹层：把一个消息布局加到页面顶部（默认 android.R.id.content，或 setParentView 指定的容器），
 * 进出带动画；duration 大于 0 时到时自动隐藏，否则一直显示到 hide()。
 */
public class MessagePopup {

    /**
     * 正在显示的弹层，hideAll() 全部隐藏
     */
    private static final List<MessagePopup> SHOWING = new ArrayList<MessagePopup>();

    /**
     * 弹层样式：背景图资源（-1 为无）与背景色资源（-1 为无）
     */
    public static class PopupStyle {
        /**
         * A background drawable wins over a background color when both are set, because make
         * checks it first.
         */
        final int backgroundResId;
        final int backgroundColorResId;

        public PopupStyle(int backgroundResId, int backgroundColorResId) {
            this.backgroundResId = backgroundResId;
            this.backgroundColorResId = backgroundColorResId;
        }
    }

    private final Activity activity;
    private final View contentView;
    private ViewGroup parentView;
    private long duration;
    private int inAnimation;
    private int outAnimation;
    /**
     * A single instance, so hide can cancel exactly the callback that show posted.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private MessagePopup(Activity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    public static MessagePopup make(Activity activity, CharSequence title, PopupStyle style, int layoutResId) {
        // Inflated without attaching; show supplies the layout params when it adds the view.
        View contentView = LayoutInflater.from(activity).inflate(layoutResId, null, false);
        if (style != null) {
            if (style.backgroundResId != -1) {
                contentView.setBackgroundResource(style.backgroundResId);
            } else if (style.backgroundColorResId != -1) {
                contentView.setBackgroundColor(activity.getResources().getColor(style.backgroundColorResId));
            }
        }
        // The title is applied only when the layout has a TextView with id msg_title; otherwise it
        // is silently dropped.
        if (!TextUtils.isEmpty(title)) {
            View titleView = contentView.findViewById(R.id.msg_title);
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(title);
            }
        }
        return new MessagePopup(activity, contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public void setAnimations(int inAnimation, int outAnimation) {
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
    }

    /**
     * Being shown means having a parent, so a view detached by other code also counts as hidden.
     */
    public boolean isShowing() {
        return contentView.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // Without an explicit container, the activity's content frame is used.
        ViewGroup parent = parentView != null ? parentView
                : (ViewGroup) activity.findViewById(android.R.id.content);
        if (parent == null) {
            return;
        }
        // The chosen parent is remembered, so a later show reuses it.
        parentView = parent;
        ViewGroup.LayoutParams params;
        // Top gravity applies only inside a FrameLayout. Other parents get generic full-width
        // params and place the view by their own rules.
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.gravity = android.view.Gravity.TOP;
            params = frameParams;
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        parent.addView(contentView, params);
        // The list is locked because hide and hideAll also touch it.
        synchronized (SHOWING) {
            SHOWING.add(this);
        }
        if (inAnimation != 0) {
            contentView.startAnimation(AnimationUtils.loadAnimation(activity, inAnimation));
        }
        // Zero or a negative value leaves the popup up until hide is called.
        if (duration > 0) {
            contentView.postDelayed(hideRunnable, duration);
        }
    }

    public void hide() {
        synchronized (SHOWING) {
            // Removal comes first and is harmless when this popup is not in the list, so hide may
            // be called when not shown.
            SHOWING.remove(this);
        }
        // Cancelling stops a pending timed hide from firing after a manual hide.
        contentView.removeCallbacks(hideRunnable);
        final ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent == null) {
            return;
        }
        if (outAnimation != 0) {
            // 带动画的 view 移除后仍绘制到动画结束
            contentView.startAnimation(AnimationUtils.loadAnimation(activity, outAnimation));
        }
        parent.removeView(contentView);
    }

    public static void hideAll() {
        List<MessagePopup> popups;
        synchronized (SHOWING) {
            // A copy is taken under the lock because each hide removes itself from SHOWING while
            // the loop runs.
            popups = new ArrayList<MessagePopup>(SHOWING);
        }
        for (MessagePopup popup : popups) {
            popup.hide();
        }
    }
}
