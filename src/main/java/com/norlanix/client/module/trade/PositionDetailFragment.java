/*
 * Fetches the positions when the view is created, on each callback of the FastPollScheduler
 * listener, and on a pull refresh from the screen's EventBus. PositionDetailResultReceiver gets
 * each reply and works on this fragment's package-private positionList, item and isFirstFrash. The
 * lifetimes differ: the poll listener is registered only between onResume and onPause, while the
 * EventBus subscription lasts from onCreate to onDestroy. A pull refresh can therefore arrive
 * while the fragment is paused.
 */
package com.norlanix.client.module.trade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.HistoryPostionListModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.ui.widget.NoScrollListview;
import com.norlanix.client.ui.widget.PullListMaskController;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 持仓明细卡片(PositionDetailActivity 列表中的一行): 按商品分组列出每一笔持仓, 每5秒刷新。
 * 列表的状态(有持仓/暂无持仓/重试)通过 EventBus 报告给所在页面。
 */
public class PositionDetailFragment extends BaseFragment {

    /**
     * Tags the position requests and is what getActivityTag returns.
     */
    static final String TAG = PositionDetailFragment.class.getSimpleName();

    /**
     * Set in onViewCreated, so it is null before the view exists.
     */
    NoScrollListview positionList;
    /**
     * The groups shown last; replaced only by a non-empty reply.
     */
    List<List<HistoryPostionListModel.ItemEntity>> item;
    /**
     * True until the first reply after creation or after a pull refresh; that reply reports the
     * list state to the screen.
     */
    boolean isFirstFrash = true;

    /**
     * One instance is kept in a field so that unregisterListener removes the same object that
     * registerListener added.
     */
    private FastPollScheduler.FastPollListener mOnScheduleTaskCallBack = new PositionDetailTimerTaskListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; onEvent is delivered only between these two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_position_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        positionList = (NoScrollListview) view.findViewById(R.id.trade_position_detail_list);
        // The first load happens here, before the poller is registered in onResume.
        getHistoryPostionList();
    }

    /**
     * 请求持仓明细, 结果由 PositionDetailResultReceiver 处理
     */
    final void getHistoryPostionList() {
        HttpTaskManager.startStringRequest(DataRequestUtils.getHistoryPostionList(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(HistoryPostionListModel.class), new PositionDetailResultReceiver(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only while the fragment is resumed.
        FastPollScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
    }

    @Override
    public void onPause() {
        super.onPause();
        FastPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the poll listener again, as well as in onPause, before the EventBus subscription
        // ends.
        FastPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);
        EventBus.getDefault().unregister(this);
    }

    /**
     * A pull on the screen's list reloads the positions; the reply ends the pull.
     */
    public void onEvent(PullRefreshEventModel event) {
        // Other pull-list states are ignored; only the refreshing state triggers a reload.
        if (event.getType() == PullListMaskController.ListViewState.LIST_REFRESHING_AND_REFRESH) {
            // Set before the request so that the reply this pull triggers reports the list state
            // to the screen.
            isFirstFrash = true;
            getHistoryPostionList();
        }
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }
}
