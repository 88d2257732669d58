/*
 * Builds a title strip with a left text, a centre text and two right image views. A single
 * setTitleInfo call inflates the layout into the bar, binds the four views and attaches their
 * listeners. Construction only applies the cached theme, so the bar stays empty until that call.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.cache.prefs.CacheFacade;

/**
 * 标题条
 */
public class TradeTitleBar extends RelativeLayout {
	/**
	 * rightTitle1 and rightTitle2 hold ImageViews; setTitleInfo binds them from ids ending in txt.
	 */
	private TextView title, leftTitle;
	private ImageView rightTitle1, rightTitle2;
	private Context mContext;

	public TradeTitleBar(Context context) {
		super(context);
		init(context);
	}

	public TradeTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TradeTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		initTheme(context);
	}

	public void setTitleInfo(String leftTitleStr, String rightTitleStr_1,
			String rightTitleStr_2, String middleTitleStr,
			OnClickListener leftListener, OnClickListener rightListener_1,
			OnClickListener rightListener_2) {
		// The left text goes through setTitle, which shows it. The centre text is written without
		// changing its visibility, and the right image views receive only listeners, with no null
		// check.
		LayoutInflater.from(mContext).inflate(
				R.layout.vw_titlebar_leftright_three_title, this, true);
		leftTitle = (TextView) findViewById(R.id.titlebar_lefttxt);
		title = (TextView) findViewById(R.id.titlebar_centertxt);
		rightTitle1 = (ImageView) findViewById(R.id.titlebar_rightonetxt);
		rightTitle2 = (ImageView) findViewById(R.id.titlebar_righttowtxt);

		setTitle(leftTitle, leftTitleStr, leftListener);
		title.setText(middleTitleStr);
		rightTitle1.setOnClickListener(rightListener_1);
		rightTitle2.setOnClickListener(rightListener_2);

	}

	private void setTitle(TextView comp, String title, OnClickListener listener) {
		comp.setText(title);
		comp.setVisibility(View.VISIBLE);
		if (listener != null) {
			comp.setOnClickListener(listener);
		}
	}

	/**
	 * Uses the same theme rule as the other title bar: a value of 1 gives a red background, and
	 * anything else leaves it unchanged.
	 */
	private void initTheme(Context context) {
		int res = CacheFacade.getAppTheme(context);
		switch (res) {
		case 1:
			this.setBackgroundColor(Color.RED);
			break;

		default:
			break;
		}
	}

}
