/*
 * Shows one open position and lets the user set or clear its take-profit and stop-loss prices.
 * getPositionData requests the positions, and refrashUI redraws the card from limitList and
 * choosePosition. A timed refresh listener is registered with FastPollScheduler only while the
 * fragment is resumed. A full-screen popup built in onViewCreated lists the positions through
 * LimitListAdapter, and the select flag on each entry marks the chosen one. The step buttons and
 * the confirm and cancel buttons each get a listener holding this fragment. commitLimit and
 * cancelLimit send their requests for the position at choosePosition.
 */
package com.norlanix.client.module.trade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.adapter.LimitListAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.HistoryPostionListModel;
import com.norlanix.client.model.SetLimitePriceClosePositionModel;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 止盈止损卡片(LimitActivity 列表中的一行): 从持仓中选一笔, 设置或撤销它的止盈价和止损价。
 * 持仓每5秒刷新; 选择持仓的弹窗由 PopupOpenClickListener 打开。
 */
public class LimitFragment extends BaseFragment {

    static final String TAG = LimitFragment.class.getSimpleName();

    /**
     * Every position of every commodity, flattened; the popup list shows it.
     */
    List<HistoryPostionListModel.ItemEntity> limitList = new ArrayList<HistoryPostionListModel.ItemEntity>();
    /**
     * Created in onViewCreated over limitList. refrashUI calls notifyDataSetChanged after it
     * changes the select flags.
     */
    LimitListAdapter adapter;
    /**
     * Index into limitList of the position on the card. refrashUI puts it back to 0 when the list
     * shrinks below it, and commitLimit and cancelLimit read it.
     */
    int choosePosition = 0;
    /**
     * The position chosen before the popup opened; closing the popup without a pick returns to it.
     */
    int preChoosePosition = 0;
    /**
     * True until the fields are filled for the chosen position; a new pick sets it again, so the
     * timed refreshes leave typed prices alone.
     */
    boolean isFirstRefrash = true;

    EditText gainEt;
    EditText lossEt;
    View shadow;
    PopupWindow popupWindow;
    ListView goodsList;
    TextView cancel;
    TextView dismiss;

    private View chooseCard;
    private View emptyText;
    private TextView nameText;
    private TextView typeText;
    private TextView numberText;
    private TextView openPriceText;
    private TextView newPriceText;
    private TextView profitLossText;
    private TextView curProfitText;
    private TextView curLossText;
    private TextView gainAdd;
    private View gainDec;
    private TextView lossAdd;
    private View lossDec;
    private TextView okText;
    private TextView cancelLimitText;

    /**
     * Registered in onResume and removed in onPause and again in onDestroy, so timed refreshes run
     * only while the fragment is resumed.
     */
    private FastPollScheduler.FastPollListener mOnScheduleTaskCallBack = new PositionDataRefreshListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_limit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chooseCard = view.findViewById(R.id.trade_limit_choose);
        emptyText = view.findViewById(R.id.trade_limit_empty);
        nameText = (TextView) view.findViewById(R.id.trade_limit_name);
        typeText = (TextView) view.findViewById(R.id.trade_position_type);
        numberText = (TextView) view.findViewById(R.id.trade_limit_position_number);
        openPriceText = (TextView) view.findViewById(R.id.trade_limit_openprice);
        newPriceText = (TextView) view.findViewById(R.id.trade_limit_newprice);
        profitLossText = (TextView) view.findViewById(R.id.trade_limit_profitorloss);
        curProfitText = (TextView) view.findViewById(R.id.trade_limit_profit);
        curLossText = (TextView) view.findViewById(R.id.trade_limit_loss);
        gainEt = (EditText) view.findViewById(R.id.trade_limit_gain);
        lossEt = (EditText) view.findViewById(R.id.trade_limit_lose);
        gainAdd = (TextView) view.findViewById(R.id.trade_limit_gain_add);
        gainDec = view.findViewById(R.id.trade_limit_gain_dec);
        lossAdd = (TextView) view.findViewById(R.id.trade_limit_lose_add);
        lossDec = view.findViewById(R.id.trade_limit_lose_dec);
        okText = (TextView) view.findViewById(R.id.trade_limit_ok);
        cancelLimitText = (TextView) view.findViewById(R.id.trade_limit_cancel);
        shadow = view.findViewById(R.id.shadow);

        // Inflated without a parent because this layout becomes the popup's content, not part of
        // the fragment's view.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.goods_type_pop_window, null);
        goodsList = (ListView) popupView.findViewById(R.id.trade_goods_list);
        cancel = (TextView) popupView.findViewById(R.id.trade_goods_list_cancel);
        dismiss = (TextView) popupView.findViewById(R.id.trade_goods_list_dismiss);
        // The popup fills the screen in both directions. The final true makes it focusable, so it
        // takes key and touch focus while shown.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        adapter = new LimitListAdapter(getActivity(), limitList);
        goodsList.setAdapter(adapter);

        // Every listener holds this fragment and reaches its package-visible fields directly.
        chooseCard.setOnClickListener(new PopupOpenClickListener(this));
        gainAdd.setOnClickListener(new GainIncrementClickListener(this));
        gainDec.setOnClickListener(new GainDecrementClickListener(this));
        lossAdd.setOnClickListener(new LossIncrementClickListener(this));
        lossDec.setOnClickListener(new LossDecrementClickListener(this));
        okText.setOnClickListener(new ConfirmLimitClickListener(this));
        cancelLimitText.setOnClickListener(new CancelLimitClickListener(this));

        // Drawn once before any data arrives. limitList is still empty at this point, so the card
        // is hidden and the empty text shown.
        refrashUI();
        getPositionData();
    }

    /**
     * 请求持仓, 结果由 HistoryPositionResultReceiver 填入 limitList
     */
    final void getPositionData() {
        HttpTaskManager.startStringRequest(DataRequestUtils.getHistoryPostionList(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(HistoryPostionListModel.class), new HistoryPositionResultReceiver(this));
    }

    /**
     * Shows the chosen position and marks it in the popup list. The price fields are filled only on
     * the first pass for a position: with its stops, or the current price where none is set.
     */
    final void refrashUI() {
        // With no positions the rest is skipped, so the fields keep their last values and
        // choosePosition is left unchanged.
        if (limitList.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            chooseCard.setVisibility(View.GONE);
            return;
        }
        emptyText.setVisibility(View.GONE);
        chooseCard.setVisibility(View.VISIBLE);
        // Example: with three positions and choosePosition 2, a refresh that brings two resets the
        // index to 0. isFirstRefrash is set again so the price fields are refilled for the new
        // position.
        if (choosePosition >= limitList.size()) {
            choosePosition = 0;
            isFirstRefrash = true;
        }
        // Updated on every redraw, so it always names the position last drawn.
        preChoosePosition = choosePosition;
        // Exactly one entry is marked, the one at choosePosition, so the popup list highlights
        // only it.
        for (int i = 0; i < limitList.size(); i++) {
            limitList.get(i).getExt().setSelect(i == choosePosition);
        }
        adapter.notifyDataSetChanged();

        HistoryPostionListModel.ItemEntity position = limitList.get(choosePosition);
        HistoryPostionListModel.ItemEntity.ExtEntity ext = position.getExt();
        nameText.setText(ext.getName());
        // Only direction values 1 and 2 are handled. Any other value leaves the type label as it
        // was last drawn.
        if (ext.getTy() == 1) {
            typeText.setText("多");
            typeText.setTextColor(getResources().getColor(R.color.c_ff5353));
            typeText.setBackgroundResource(R.drawable.do_more_red_bg);
        } else if (ext.getTy() == 2) {
            typeText.setText("空");
            typeText.setTextColor(getResources().getColor(R.color.c_46b97c));
            typeText.setBackgroundResource(R.drawable.do_empty_green_bg);
        }
        numberText.setText(ext.getCcs() + "手");
        openPriceText.setText(StringUtils.formatDecimal(ext.getJcj()));
        newPriceText.setText(StringUtils.formatDecimal(ext.getHqj()));
        profitLossText.setText(StringUtils.formatDecimal(ext.getFdyk()));
        // A positive figure is redrawn in red with a leading plus, a negative one turns green, and
        // zero stays red with no added sign.
        if (ext.getFdyk() > 0) {
            profitLossText.setTextColor(getResources().getColor(R.color.c_ff5353));
            profitLossText.setText("+" + StringUtils.formatDecimal(ext.getFdyk()));
        } else if (ext.getFdyk() < 0) {
            profitLossText.setTextColor(getResources().getColor(R.color.c_46b97c));
        } else {
            profitLossText.setTextColor(getResources().getColor(R.color.c_ff5353));
        }
        // A stop of zero or below counts as unset and shows as --.
        curProfitText.setText(ext.getStop_P_P() > 0 ? StringUtils.formatDecimal(ext.getStop_P_P()) : "--");
        curLossText.setText(ext.getStop_L_P() > 0 ? StringUtils.formatDecimal(ext.getStop_L_P()) : "--");

        // Example: with no take-profit set (0) and a current price of 3850.5, the gain field gets
        // 3850.5 formatted. Later timed redraws skip this block, so a price the user typed is not
        // overwritten.
        if (isFirstRefrash) {
            isFirstRefrash = false;
            gainEt.setText(StringUtils.formatDecimal(ext.getStop_P_P() > 0 ? ext.getStop_P_P() : ext.getHqj()));
            lossEt.setText(StringUtils.formatDecimal(ext.getStop_L_P() > 0 ? ext.getStop_L_P() : ext.getHqj()));
            // Moves the cursor to the end of each filled field so further typing appends.
            gainEt.setSelection(gainEt.getText().length());
            lossEt.setSelection(lossEt.getText().length());
        }
    }

    /**
     * 设置止盈止损(对话框确认后调用)
     */
    final void commitLimit() {
        if (limitList.size() == 0) {
            return;
        }
        // Relies on choosePosition being in range, which refrashUI ensures whenever it runs with a
        // non-empty list.
        HistoryPostionListModel.ItemEntity.ListEntity list = limitList.get(choosePosition).getList();
        // Both fields' text is sent as typed, without parsing, and the loss price is passed before
        // the gain price.
        HttpTaskManager.startStringRequest(
                DataRequestUtils.setLimitePriceClosePosition(TAG, CtradeCodeManager.ctradeCode, list.getCO_I(),
                        "" + list.getH_ID(), lossEt.getText().toString(), gainEt.getText().toString()),
                JsonParserFactory.parseBaseModel(SetLimitePriceClosePositionModel.class), new SetLimitResultReceiver(this));
    }

    /**
     * 撤销所选持仓的止盈止损
     */
    final void cancelLimit() {
        if (limitList.size() == 0) {
            return;
        }
        HistoryPostionListModel.ItemEntity position = limitList.get(choosePosition);
        HistoryPostionListModel.ItemEntity.ListEntity list = position.getList();
        // Besides getCO_I and getH_ID, the direction from getTy is sent as text.
        HttpTaskManager.startStringRequest(
                DataRequestUtils.cancelLimitPriceClosePosition(TAG, CtradeCodeManager.ctradeCode, list.getCO_I(),
                        "" + list.getH_ID(), "" + position.getExt().getTy()),
                JsonParserFactory.parseBaseModel(SetLimitePriceClosePositionModel.class), new CancelLimitResultReceiver(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts receiving timed refreshes; the matching removals are in onPause and onDestroy.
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
        FastPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);
        // Dismissing here keeps a shown popup from outliving the activity that holds its window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }
}
