/*
 * Builds the child views that a ViewSwitcher on ProfitRollingVisitorFragment requests. Each call
 * returns a new single-line grey TextView that ends long text with an ellipsis.
 */
package com.norlanix.client.module.homepage;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

class VisitorTextViewFactory implements ViewSwitcher.ViewFactory {

    final ProfitRollingVisitorFragment fragment;

    VisitorTextViewFactory(ProfitRollingVisitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(fragment.getActivity());
        textView.setSingleLine();
        // With one argument, setTextSize is measured in scaled pixels.
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // ViewSwitcher is a FrameLayout, so FrameLayout params apply. Wrap-content sizing with
        // CENTER_VERTICAL keeps each line centred vertically.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity= Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(lp);
        return textView;
    }
}
