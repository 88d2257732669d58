/*
 * Home-page advertisement card whose button label and click target depend on login and account
 * state, re-evaluated on every onResume. A logged-in user with an account triggers a market funds
 * request answered by FundsInfoReceiver. The other two states it handles hide adv_hlb_layout and
 * attach different click listeners. From onViewCreated to onDestroyView the fragment is subscribed
 * to the default EventBus, where a GUIDE2 event shows a guide overlay around adv_layout.
 */
package com.norlanix.client.module.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.GuideEventModel;
import com.norlanix.client.model.MarketFundsinfoModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.ui.widget.UIGuideView;

import de.greenrobot.event.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class AdvertisementVisitorFragment extends BaseFragment {
    private static final String TAG = AdvertisementVisitorFragment.class.getSimpleName();
    Button advBtn;
    UIGuideView guideView;
    private RelativeLayout adv_layout;

    RelativeLayout adv_hlb_layout;

    public AdvertisementVisitorFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_advertisement_visitor, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is tied to the view lifetime, so onEvent only runs while the views it uses
        // exist.
        EventBus.getDefault().register(this);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so no event arrives while the view is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView(View view) {
        advBtn = (Button) view.findViewById(R.id.adv_btn);
        adv_layout = (RelativeLayout)view.findViewById(R.id.adv_layout);
        adv_hlb_layout = (RelativeLayout) view.findViewById(R.id.adv_hlb_layout);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    private void initViewStatus(){
        // Only three of the four flag combinations are handled. A logged-out user who has an
        // account keeps whatever label and listener the button already had.
        if (UserInfoManager.getInstance().isLoggedIn() && AccountInfoManager.getInstance().isLoggedIn()) {// 登录并开户
            advBtn.setText("完成签约");
            // This branch sets no click listener and leaves the visibility of adv_hlb_layout
            // unchanged.
            qureMarket();
        }
        else if (UserInfoManager.getInstance().isLoggedIn() && !AccountInfoManager.getInstance().isLoggedIn()) {// 登录未开户
            advBtn.setText("免费领取");
            adv_hlb_layout.setVisibility(View.INVISIBLE);
            // Logged-in users without an account get AdvFragmentClickListener, and fully
            // logged-out users get AdvTradeClickListener.
            advBtn.setOnClickListener(new AdvFragmentClickListener(AdvertisementVisitorFragment.this));
        } else if (!UserInfoManager.getInstance().isLoggedIn() && !AccountInfoManager.getInstance().isLoggedIn()) {// 未登录未开户
            advBtn.setText("免费领取");
            adv_hlb_layout.setVisibility(View.INVISIBLE);
            advBtn.setOnClickListener(new AdvTradeClickListener(AdvertisementVisitorFragment.this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume means login changes made on other screens appear when the user
        // returns.
        initViewStatus();
    }

    private void qureMarket(){
        // The funds request uses the shared ctradeCode, and FundsInfoReceiver receives the parsed
        // MarketFundsinfoModel.
        HttpTaskManager.startStringRequest(DataRequestUtils.getMarketfundsinfo(TAG,CtradeCodeManager.ctradeCode),JsonParserFactory.parseBaseModel(MarketFundsinfoModel.class),new FundsInfoReceiver(AdvertisementVisitorFragment.this));
    }

    /**
     * 开启广告页引导
     */
    private void guideAdvertismentStart() {
        // The guide image is built from the application's base context, while the overlay itself
        // is built from the activity.
        ImageView imageView = new ImageView(QilinApplication.getInstance().getBaseContext());
        imageView.setImageResource(R.mipmap.guide_homepage_adv);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        guideView = UIGuideView.GuideViewBuilder
                .newInstance(getActivity())
                .setTargetView(adv_layout)
                .setCustomGuideView(imageView)
                .setDirection(UIGuideView.Direction.BOTTOM).setShape(UIGuideView.MyShape.RECTANGLE)// 形状
                .setBgColor(getResources().getColor(R.color.shadow))// 背景颜色
                .setOnGuideFinishedListener(new GuideFinishListener(AdvertisementVisitorFragment.this))// 监听
                .build();
        // The guide is kept in a field, and GuideFinishListener receives this fragment when the
        // guide ends.
        guideView.show();
    }

    //接收是否播放广告页引导
    public void onEvent(GuideEventModel guideEventModel) {
        // Only GUIDE2 starts the overlay; other types, such as GUIDE_NULL posted by
        // BannerCardFragment, are ignored.
        if(guideEventModel.type.equals(GuideEventModel.types.GUIDE2)) {
            guideAdvertismentStart();
        }
    }

}
