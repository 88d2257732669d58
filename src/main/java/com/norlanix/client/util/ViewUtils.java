/*
 * Small view helpers: measuring a view before it has been laid out, and changing visibility only
 * when it differs.
 */
package com.norlanix.client.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    private static final String TAG = "ViewUtils";

    public static void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is unspecified, so a fixed layout width is measured exactly, while a
        // match or wrap width leaves the child unconstrained.
        final int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        final int lpHeight = p.height;
        final int childHeightSpec;
        // A positive layout height is used exactly. Match or wrap height is measured unspecified,
        // so getMeasuredHeight then gives the view's natural height.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view == null) {
            LogUtil.d(TAG, "dest view is null!!!");
        } else if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
