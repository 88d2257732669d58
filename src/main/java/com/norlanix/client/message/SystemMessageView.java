/*
 * Custom RelativeLayout that inflates the system-message layout into itself and looks up its
 * title, content, detail and ignore views. Every constructor calls initView after super, so the
 * children exist once construction ends.
 */
package com.norlanix.client.message;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;

public class SystemMessageView extends RelativeLayout {
    private Context mContext;

    private TextView mTitleView;
    private TextView mContentView;
    private TextView mBtnDetail;
    private TextView mBtnIgnore;

    public SystemMessageView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * This constructor is only available from API 21; the TargetApi annotation marks that for
     * lint.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SystemMessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public SystemMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SystemMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;

        // Attaching to this view (true) makes the layout's root a child of this RelativeLayout,
        // not a separate tree.
        LayoutInflater.from(this.mContext).inflate(R.layout.vw_msg_system, this, true);

        mTitleView = (TextView) findViewById(R.id.msg_title);
        mContentView = (TextView) findViewById(R.id.msg_content);
        mBtnDetail = (TextView) findViewById(R.id.btn_detail);
        mBtnIgnore = (TextView) findViewById(R.id.btn_ignore);
    }

}
