/*
 * Shows an events screen with a title bar and a list view. Only the title bar's back control is
 * wired, through MyEventsBackClickListener, and no adapter or data is set on the list.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.norlanix.client.R;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;

public class MyEventsActivity extends BaseActivity {

    private static final String TAG = MyEventsActivity.class.getSimpleName();

    private TitleBar myTitleBar;

    private ListView myListView;

    private View.OnClickListener myTitleBarMyEventsLeftListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_events);
        // initView must come first, because initListener uses myTitleBar.
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_my_events);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
        myListView = (ListView) findViewById(R.id.my_events_listview);
    }

    @Override
    protected void initListener() {

        myTitleBarMyEventsLeftListener = new MyEventsBackClickListener(this);
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.my_events_title_text,
                myTitleBarMyEventsLeftListener);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * Unlike the login and account screens, onResume and onPause here only call super and record
     * no analytics.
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
