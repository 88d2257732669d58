/*
 * Stand-in for the Meiqia customer-service SDK (not served by any registry): the chat UI's image
 * view, a plain ImageView.
 */
package com.meiqia.meiqiasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MQImageView extends ImageView {

    public MQImageView(Context context) {
        super(context);
    }

    public MQImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
