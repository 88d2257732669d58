/*
 * Shows a list under a red-packet title with a back button in the title bar. initView finds the
 * ListView, and initListener sets up the title bar and gives the adapter a new empty list to show.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.norlanix.client.R;
import com.norlanix.client.adapter.RedPacketAdapter;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * 红包通知
 */

public class RedPacketActivity extends BaseActivity{

	private final static String TAG = RedPacketActivity.class.getSimpleName();
	private TitleBar myTitleBar;
	private ListView mListView;
	private View.OnClickListener myTitleBarRedPacketLeftListener;
	private RedPacketAdapter myRedPacketAdapter;
	private ArrayList<Object> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_red_packet);

		initView();
		initListener();
	}

	@Override
	protected void initView() {
		this.myTitleBar = (TitleBar) findViewById(R.id.title_red_packet);
		StatusBarUtil.fitTitleBar(this, myTitleBar);
		mListView = (ListView)findViewById(R.id.red_packet_listview);
	}

	@Override
	protected void initListener() {
		this.myTitleBarRedPacketLeftListener = new RedPacketBackClickListener(this);
		
		this.myTitleBar.setTitleInfo(R.mipmap.top_icon_back,
				R.string.red_packet_title_text, myTitleBarRedPacketLeftListener);
		
		// Created only after initView has found the ListView, because it is set as the adapter of
		// that view right after.
		list = new ArrayList<Object>();
		myRedPacketAdapter = new RedPacketAdapter(RedPacketActivity.this, list);
		mListView.setAdapter(myRedPacketAdapter);
	}

	@Override
	public String getActivityTag() {
		return TAG;
	}

	/**
	 * Both lifecycle methods only call the superclass, so this page records no page events of its
	 * own.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
}
