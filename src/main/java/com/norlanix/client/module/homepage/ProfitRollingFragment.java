/*
 * Runs a home-page strip that switches between a countdown, a rolling list of profit lines and a
 * closed-market prompt, all fed by server data. Each onResume calls getAppSetting, which hides the
 * strip and requests the full info with an AllNonfarmInfoReceiver bound to this fragment.
 * initTimer, given a countdown item, picks the mode: flag 1 starts a NonfarmCountdownTimer,
 * otherwise isTradeTime either schedules threadRunnable or falls back to stopBusiness.
 * RollingHandler turns BANNER_CARD_TYPE messages into the next beanList entry on the TextSwitcher
 * and keeps its place in index. onPause and onDestroy cancel timers, pending runnables and handler
 * messages.
 */
package com.norlanix.client.module.homepage;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.GetAllNonfarmInfoModel;
import com.norlanix.client.model.GetNonfarmInfoModel;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.ui.widget.BannerCellLayout;
import com.norlanix.client.ui.widget.MarqueeTextView;
import com.norlanix.client.util.ListUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ProfitRollingFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String MERCHANDIZE_TYPE = "利多";
    private static final String TAG = ProfitRollingFragment.class.getSimpleName();
    private static final int BANNER_CARD_TYPE = 100198;

    /**
     * Profit entries shown one at a time by RollingHandler; an empty list together with a null
     * homeBean makes initTimer hide the whole strip.
     */
    List<GetAllNonfarmInfoModel.ItemBean.ProfitShowListBean> beanList = new ArrayList<GetAllNonfarmInfoModel.ItemBean.ProfitShowListBean>();
    /**
     * Closed-market prompt; stopBusiness shows its textOne only when the bean is non-null and the
     * text is non-empty.
     */
    GetAllNonfarmInfoModel.ItemBean.HomepagePromptBean homeBean = null;
    /**
     * Position of the next beanList entry to show, kept in 0..size-1 by RollingHandler.
     */
    private int index = 0;

    TextView hour_text, minute_text, second_text, timer_content;
    RelativeLayout timer_view;
    RelativeLayout time_Layout;
    private TextSwitcher textSwitcher;
    private LinearLayout businessRelative;
    private RelativeLayout dividerRelative;
    private RelativeLayout gainRollRelative;
    private MarqueeTextView businessText;
    ImageView times_icon;
    private LinearLayout contentLinear;
    private TextView contentProfit, contentOkClick;
    private BannerCellLayout bannerCellLayout;

    RollingHandler mHandler = new RollingHandler(this);
    /**
     * Carries threadRunnable; initTimer removes any pending copy before posting, so at most one
     * copy from that path is queued.
     */
    Handler threadHandler = new Handler();
    Handler handler = new Handler();
    /**
     * Value 1 sends initTimer down the rolling path; any other value shows the closed-market
     * prompt instead.
     */
    int isTradeTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Stores both strings in the arguments Bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static ProfitRollingFragment newInstance(String param1, String param2) {
        ProfitRollingFragment fragment = new ProfitRollingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profit_rolling, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initText installs the factory on the textSwitcher that
        // initView looks up.
        initView(view);
        initText();
    }

    private void initView(View convertView) {
        hour_text = (TextView) convertView.findViewById(R.id.hour_text);
        minute_text = (TextView) convertView.findViewById(R.id.minute_text);
        second_text = (TextView) convertView.findViewById(R.id.secont_text);
        timer_content = (TextView) convertView.findViewById(R.id.content_text);
        timer_view = (RelativeLayout) convertView.findViewById(R.id.timer_view);
        time_Layout = (RelativeLayout) convertView.findViewById(R.id.time_layout);
        dividerRelative = (RelativeLayout) convertView.findViewById(R.id.line_divider_relative);
        gainRollRelative = (RelativeLayout) convertView.findViewById(R.id.line_gain_roll_relatice);
        textSwitcher = (TextSwitcher) convertView.findViewById(R.id.line_gain_roll_text);
        times_icon = (ImageView) convertView.findViewById(R.id.timer_icon);
        contentLinear = (LinearLayout) convertView.findViewById(R.id.content_text_linear_linear);
        contentProfit = (TextView) convertView.findViewById(R.id.content_text_profit);
        contentOkClick = (TextView) convertView.findViewById(R.id.content_text_onclick);
        businessRelative = (LinearLayout) convertView.findViewById(R.id.line_stop_business_relatice);
        businessText = (MarqueeTextView) convertView.findViewById(R.id.line_stop_business_text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is fetched again on every resume, so the strip reflects the server state each time
        // the page returns.
        if (isAdded()) {
            getAppSetting();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // flag is false while a countdown runs, so only the rolling or prompt state is hidden here
        // and its pending runnable dropped; the timers below are cancelled in either state.
        if (flag) {
            timer_view.setVisibility(View.GONE);
            threadHandler.removeCallbacks(threadRunnable);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (timer_show != null) {
            timer_show.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every queued message and callback, so no BANNER_CARD_TYPE message is handled
        // after the fragment is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private CountDownTimer timer;

    /**
     * 计算时间
     */
    final void initTimer(final GetAllNonfarmInfoModel.ItemBean.NonfarmInfoMapBean item) {
        // Flag 1 means countdown mode: flag is cleared so onPause leaves the view visible, the
        // countdown layout replaces the rolling and prompt rows, and a timer ticking every 1000 ms
        // over left_time ms is started.
        if (item.getFlag() == 1) {
            flag = false;
            timer_view.setVisibility(View.VISIBLE);
            contentLinear.setVisibility(View.GONE);
            dividerRelative.setVisibility(View.VISIBLE);
            gainRollRelative.setVisibility(View.GONE);
            businessRelative.setVisibility(View.GONE);
            timer_content.setTextColor(getResources().getColor(R.color.c_ff5353));
            times_icon.setImageResource(R.mipmap.time_icon1);
            timer_content.setText(item.getText());
            long left_time = item.getLeft_time();
            long timestart = item.getValidTime();
            // Minutes are formatted in UTC so a millisecond span renders as its own length, for
            // example 90000 ms gives "01" whatever the device zone.
            SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
            minuteFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat secondFormat = new SimpleDateFormat("ss");

            // The timer is kept in a field so onPause can cancel it; it receives both formats, the
            // item and its valid time.
            timer = new NonfarmCountdownTimer(this, left_time, 1000L, minuteFormat, secondFormat, item, timestart);
            timer.start();
        } else {
            flag = true;
            // Nothing to roll and no prompt means there is no content, so the strip is hidden.
            if (ListUtils.isEmpty(beanList) && homeBean == null) {
                timer_view.setVisibility(View.GONE);
            } else {
                if (isTradeTime == 1) {
                    // Removing first keeps repeated initTimer calls from stacking several delayed
                    // runs; the first run comes one second later.
                    threadHandler.removeCallbacks(threadRunnable);
                    threadHandler.postDelayed(threadRunnable, 1000);
                } else {
                    //非交易状态
                    stopBusiness();
                }
            }

        }

    }

    private void stopBusiness() {
        // Without prompt text the strip is hidden rather than left showing an empty marquee.
        if (homeBean != null && !TextUtils.isEmpty(homeBean.getTextOne())) {
            timer_view.setVisibility(View.VISIBLE);
            dividerRelative.setVisibility(View.GONE);
            gainRollRelative.setVisibility(View.GONE);
            businessRelative.setVisibility(View.VISIBLE);
            businessText.setText(homeBean.getTextOne());
        } else {
            timer_view.setVisibility(View.GONE);
        }
    }

    CountDownTimer timer_show;
    /**
     * Both tasks hold this fragment; threadRunnable is the one initTimer schedules and onPause
     * removes.
     */
    Runnable runnable = new PublishDataRefreshTask(this);
    Runnable threadRunnable = new ThreadMessageTask(this);
    /**
     * True outside countdown mode; onPause reads it to decide whether to hide the strip.
     */
    private boolean flag = true;

    /**
     * 重新请求数据
     */
    final void startHttpAginPublishData() {
        // Fetches a single update for the current ctradeCode; NonfarmInfoReceiver gets this
        // fragment so it can hand the result on.
        HttpTaskManager.startStringRequest(DataRequestUtils.getNonfarmInfo(TAG,
                CtradeCodeManager.ctradeCode), JsonParserFactory
                .parseBaseModel(GetNonfarmInfoModel.class),
                new NonfarmInfoReceiver(this));
    }

    /**
     * 新的数据显示到UI上
     */
    final void aginPublishDataShow(final GetNonfarmInfoModel model) {
        time_Layout.setVisibility(View.GONE);
        contentLinear.setVisibility(View.VISIBLE);
        // A judgment equal to MERCHANDIZE_TYPE gets red text and time_icon2; anything else,
        // including a null judgment, gets green text and time_icon3.
        if (MERCHANDIZE_TYPE.equals(model.getItem().getJudgment())) {
            timer_content.setTextColor(getResources().getColor(R.color.c_ff5353));
            contentProfit.setTextColor(getResources().getColor(R.color.c_ff5353));
            contentOkClick.setTextColor(getResources().getColor(R.color.c_ff5353));
            times_icon.setImageResource(R.mipmap.time_icon2);
        } else {
            timer_content.setTextColor(getResources().getColor(R.color.c_46b97c));
            contentProfit.setTextColor(getResources().getColor(R.color.c_46b97c));
            contentOkClick.setTextColor(getResources().getColor(R.color.c_46b97c));
            times_icon.setImageResource(R.mipmap.time_icon3);
        }
        timer_content.setText(model.getItem().getNotice());
        // Shows judgment and product joined with no separator.
        contentProfit.setText(model.getItem().getJudgment() + model.getItem().getProduct());
        // Tapping the strip is bound to this model, so each update replaces the previous click
        // target.
        timer_view.setOnClickListener(new NonfarmUrlClickListener(this, model));
    }

    /**
     * 初始化TextSwitch
     */
    private void initText() {
        // The factory builds the TextViews the switcher alternates between when RollingHandler
        // sets new text.
        textSwitcher.setFactory(new TextViewFactory(this));
    }

    /**
     * 显示界面
     */
    final void getAppSetting() {
        // The strip is hidden before the request so stale content is not shown while the new data
        // loads.
        timer_view.setVisibility(View.GONE);
        HttpTaskManager.startStringRequest(DataRequestUtils.getAllNonfarmInfo(TAG,
                CtradeCodeManager.ctradeCode), JsonParserFactory
                .parseBaseModel(GetAllNonfarmInfoModel.class), new AllNonfarmInfoReceiver(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * Holds the fragment only through a WeakReference and reads beanList and index from the
     * enclosing fragment.
     */
    class RollingHandler extends Handler {
        private WeakReference<ProfitRollingFragment> fragmentRef;

        public RollingHandler(ProfitRollingFragment ftagnet) {
            this.fragmentRef = new WeakReference<ProfitRollingFragment>(ftagnet);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ProfitRollingFragment fragment = fragmentRef.get();
            // A message that arrives after the fragment was collected is dropped.
            if (fragment == null) return;
            switch (msg.what) {
                case BANNER_CARD_TYPE:
                    if (!ListUtils.isEmpty(beanList)) {
                        timer_view.setVisibility(View.VISIBLE);
                        dividerRelative.setVisibility(View.GONE);
                        gainRollRelative.setVisibility(View.VISIBLE);
                        businessRelative.setVisibility(View.GONE);
                        // Guards against a list that shrank since the last message, for example
                        // index 4 with a new list of 3 restarts at 0.
                        if (index >= beanList.size()) {
                            index = 0;
                        }
                        GetAllNonfarmInfoModel.ItemBean.ProfitShowListBean bean = beanList.get(index);
                        // A null entry is skipped, and index still advances to the next slot.
                        if (bean != null) {
                            String seStr = bean.getPhone() + "盈利" + bean.getProfit() + "元";
                            SpannableStringBuilder builder = new SpannableStringBuilder(seStr);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xffff0000);
                            // The red span starts at character 13 and stops before the final "元";
                            // with an 11-character phone and profit 250, seStr has 17 characters
                            // and indexes 13 to 16 colour "250".
                            builder.setSpan(redSpan, 13, seStr.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            fragment.textSwitcher.setText(builder);
                        }
                        index++;
                        // Wraps after the last entry, so a list of 3 shows entries 0, 1, 2, 0 and
                        // so on.
                        if (index == beanList.size()) {
                            index = 0;
                        }

                    }
                    break;
            }
        }
    }
}
