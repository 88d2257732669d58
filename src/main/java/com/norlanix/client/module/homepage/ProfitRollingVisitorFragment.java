/*
 * Visitor variant of the rolling home-page strip: it shows a countdown, rolling profit lines or a
 * closed-market prompt from server data, and adds three entry buttons plus a guide overlay.
 * onViewCreated registers with EventBus, finds the views, binds the buttons and installs the
 * TextSwitcher factory; onDestroyView unregisters. Each onResume calls getAppSetting, which
 * requests the full info with a VisitorAllNonfarmInfoReceiver bound to this fragment, and
 * initTimer selects the countdown, rolling or prompt mode from the item's flag and isTradeTime. A
 * GUIDE1 event posted on EventBus shows a guide overlay pointing at the class entry. Hidden states
 * here use INVISIBLE, so the strip keeps its space in the layout.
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
import com.norlanix.client.model.GuideEventModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.ui.widget.BannerCellLayout;
import com.norlanix.client.ui.widget.MarqueeTextView;
import com.norlanix.client.ui.widget.UIGuideView;
import com.norlanix.client.util.ListUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ProfitRollingVisitorFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String MERCHANDIZE_TYPE = "利多";
    private static final String TAG = ProfitRollingVisitorFragment.class.getSimpleName();
    private static final int BANNER_CARD_TYPE = 100198;

    /**
     * Profit entries rotated by VisitorRollingHandler; when empty and homeBean is null, initTimer
     * makes the strip invisible.
     */
    List<GetAllNonfarmInfoModel.ItemBean.ProfitShowListBean> beanList = new ArrayList<GetAllNonfarmInfoModel.ItemBean.ProfitShowListBean>();
    /**
     * Closed-market prompt read by stopBusiness; only a non-null bean with non-empty textOne is
     * shown.
     */
    GetAllNonfarmInfoModel.ItemBean.HomepagePromptBean homeBean = null;
    /**
     * Index of the next beanList entry; the handler wraps it back to 0 and resets it when the list
     * shrinks.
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
    /**
     * Entry buttons bound in initListener; qilinClass is also the target the guide overlay points
     * at.
     */
    private RelativeLayout qilinClass, tradeType, onlineService;
    /**
     * Messages and callbacks on this handler are cleared in onDestroy.
     */
    VisitorRollingHandler mHandler = new VisitorRollingHandler(this);
    /**
     * Runs threadRunnable; initTimer removes a pending copy before posting a new one.
     */
    Handler threadHandler = new Handler();
    Handler handler = new Handler();
    /**
     * Value 1 selects the rolling path in initTimer; any other value shows the closed-market
     * prompt.
     */
    int isTradeTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Puts both strings into the arguments Bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static ProfitRollingVisitorFragment newInstance(String param1, String param2) {
        ProfitRollingVisitorFragment fragment = new ProfitRollingVisitorFragment();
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
        return inflater.inflate(R.layout.fragment_profit_rolling_visitor, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so onEvent is delivered
        // only while this view exists.
        EventBus.getDefault().register(this);
        // initView has to come before initListener and initText, which use the views it looks up.
        initView(view);
        initListener();
        initText();
    }

    private void initListener() {
        //绑定点击事件
        qilinClass.setOnClickListener(new LearnClickListener(this));
        // Each button gets its own listener object holding this fragment.
        tradeType.setOnClickListener(new OpenIntentClickListener(this));
        onlineService.setOnClickListener(new ServiceChatClickListener(this));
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
        qilinClass = (RelativeLayout) convertView.findViewById(R.id.qilin_class);
        tradeType = (RelativeLayout) convertView.findViewById(R.id.trade_message);
        onlineService = (RelativeLayout) convertView.findViewById(R.id.online_service);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page always refetches the data.
        if (isAdded()) {
            getAppSetting();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only outside countdown mode is the strip made invisible and the pending rolling task
        // removed; both timers are cancelled whatever the mode.
        if (flag) {
            timer_view.setVisibility(View.INVISIBLE);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view keeps EventBus from calling onEvent on a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes all queued messages and callbacks so nothing reaches VisitorRollingHandler after
        // destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private CountDownTimer timer;

    /**
     * 计算时间
     */
    final void initTimer(final GetAllNonfarmInfoModel.ItemBean.NonfarmInfoMapBean item) {
        // Flag 1 is countdown mode: flag is cleared so onPause leaves the view alone, the
        // countdown row replaces the rolling and prompt rows, and a one-second-tick timer over
        // left_time ms is started.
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
            // Minutes are formatted in UTC so a millisecond length prints as minutes of that
            // length, for example 150000 ms gives "02".
            SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
            minuteFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat secondFormat = new SimpleDateFormat("ss");

            // Kept in the timer field so onPause can cancel it; receives both formats, the item
            // and its valid time.
            timer = new VisitorCountdownTimer(this, left_time, 1000L, minuteFormat, secondFormat, item, timestart);
            timer.start();
        } else {
            flag = true;
            // With no rolling entries and no prompt there is nothing to display, so the strip is
            // made invisible but keeps its space.
            if (ListUtils.isEmpty(beanList) && homeBean == null) {
                timer_view.setVisibility(View.INVISIBLE);
            } else {
                if (isTradeTime == 1) {
                    // Removing before posting keeps one delayed run pending even if initTimer is
                    // called again within the second.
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
        // Prompt text is shown in the marquee row; otherwise the strip goes invisible.
        if (homeBean != null && !TextUtils.isEmpty(homeBean.getTextOne())) {
            timer_view.setVisibility(View.VISIBLE);
            dividerRelative.setVisibility(View.GONE);
            gainRollRelative.setVisibility(View.GONE);
            businessRelative.setVisibility(View.VISIBLE);
            businessText.setText(homeBean.getTextOne());
        } else {
            timer_view.setVisibility(View.INVISIBLE);
        }
    }

    CountDownTimer timer_show;
    /**
     * Both tasks hold this fragment; threadRunnable is scheduled by initTimer and removed in
     * onPause.
     */
    Runnable runnable = new VisitorPublishDataRefreshTask(this);
    Runnable threadRunnable = new VisitorThreadMessageTask(this);
    /**
     * True outside countdown mode and read by onPause.
     */
    private boolean flag = true;

    /**
     * 重新请求数据
     */
    final void startHttpAginPublishData() {
        // Requests a single update for the current ctradeCode and hands the response to a
        // VisitorNonfarmInfoReceiver holding this fragment.
        HttpTaskManager.startStringRequest(DataRequestUtils.getNonfarmInfo(TAG,
                CtradeCodeManager.ctradeCode), JsonParserFactory
                .parseBaseModel(GetNonfarmInfoModel.class),
                new VisitorNonfarmInfoReceiver(this));
    }

    /**
     * 新的数据显示到UI上
     */
    final void aginPublishDataShow(final GetNonfarmInfoModel model) {
        time_Layout.setVisibility(View.GONE);
        contentLinear.setVisibility(View.VISIBLE);
        // MERCHANDIZE_TYPE picks red text with time_icon2; any other judgment, null included,
        // picks green with time_icon3.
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
        // Judgment and product are shown joined together with no separator.
        contentProfit.setText(model.getItem().getJudgment() + model.getItem().getProduct());
        // The click target is replaced with each new model.
        timer_view.setOnClickListener(new VisitorUrlClickListener(this, model));
    }

    /**
     * 初始化TextSwitch
     */
    private void initText() {
        // Supplies the views the switcher swaps between when VisitorRollingHandler sets text.
        textSwitcher.setFactory(new VisitorTextViewFactory(this));
    }

    /**
     * 显示界面
     */
    final void getAppSetting() {
        // Hides the divider row, not the whole strip, before the request is sent.
        dividerRelative.setVisibility(View.INVISIBLE);
        HttpTaskManager.startStringRequest(DataRequestUtils.getAllNonfarmInfo(TAG,
                CtradeCodeManager.ctradeCode), JsonParserFactory
                .parseBaseModel(GetAllNonfarmInfoModel.class), new VisitorAllNonfarmInfoReceiver(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    UIGuideView guideView;

    /**
     * 开始课堂入口的引导页
     */
    private void guideQilinClassStart() {
        // The guide image is built from the application's base context and sized to its own
        // content.
        ImageView image = new ImageView(QilinApplication.getInstance().getBaseContext());
        image.setImageResource(R.mipmap.guide_qilin_class);
        RelativeLayout.LayoutParams parenPages = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        image.setLayoutParams(parenPages);

        // Points a rectangular highlight at qilinClass with the image to its right over a shadow
        // background; the finish listener receives this fragment.
        guideView = UIGuideView.GuideViewBuilder
                .newInstance(getActivity())
                .setTargetView(qilinClass)
                .setCustomGuideView(image)
                .setDirection(UIGuideView.Direction.RIGHT)
                .setShape(UIGuideView.MyShape.RECTANGLE)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnGuideFinishedListener(new VisitorGuideDismissListener(this))
                .build();
        guideView.show();
    }

    /**
     * 收到GUIDE1引导事件时开始引导
     */
    public void onEvent(GuideEventModel tmsg) {
        // Only GUIDE1 events start the guide; other event types are ignored.
        if (tmsg.type.equals(GuideEventModel.types.GUIDE1)) {
            guideQilinClassStart();
        }
    }

    /**
     * Reaches the fragment through a WeakReference and reads beanList and index directly from the
     * enclosing fragment.
     */
    class VisitorRollingHandler extends Handler {
        private WeakReference<ProfitRollingVisitorFragment> fragmentRef;

        public VisitorRollingHandler(ProfitRollingVisitorFragment ftagnet) {
            this.fragmentRef = new WeakReference<ProfitRollingVisitorFragment>(ftagnet);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ProfitRollingVisitorFragment fragment = fragmentRef.get();
            // A message arriving after the fragment was collected does nothing.
            if (fragment == null) return;
            switch (msg.what) {
                case BANNER_CARD_TYPE:
                    if (!ListUtils.isEmpty(beanList)) {
                        timer_view.setVisibility(View.VISIBLE);
                        dividerRelative.setVisibility(View.GONE);
                        gainRollRelative.setVisibility(View.VISIBLE);
                        businessRelative.setVisibility(View.GONE);
                        // Resets a stale index left past the end of a shorter list, for example
                        // index 5 with a list of 2 becomes 0.
                        if (index >= beanList.size()) {
                            index = 0;
                        }
                        GetAllNonfarmInfoModel.ItemBean.ProfitShowListBean bean = beanList.get(index);
                        // A null entry is skipped, and index still advances to the next slot.
                        if (bean != null) {
                            String seStr = bean.getPhone() + "盈利" + bean.getProfit() + "元";
                            SpannableStringBuilder builder = new SpannableStringBuilder(seStr);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xffff0000);
                            // Red runs from character 13 up to but not including the final "元";
                            // with an 11-character phone and profit 80, seStr is 16 characters and
                            // indexes 13 to 15 colour "80".
                            builder.setSpan(redSpan, 13, seStr.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            fragment.textSwitcher.setText(builder);
                        }
                        index++;
                        // Wrapping after the last entry makes a list of 2 alternate 0, 1, 0, 1.
                        if (index == beanList.size()) {
                            index = 0;
                        }

                    }
                    break;
            }
        }
    }
}
