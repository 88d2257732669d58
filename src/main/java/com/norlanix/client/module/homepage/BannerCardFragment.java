/*
 * Home-page banner card that shows a looping pager of banners with one indicator dot per banner,
 * plus a first-run guide overlay. onViewCreated sets up the pager and adapter and requests page 1
 * with a limit of 5 banners. addViewData loads banners into the adapter, rebuilds the dots and
 * selects the first one. While resumed, the fragment listens to the hourly poll scheduler and to
 * page changes and auto-flips the pager; onPause undoes all three. onResume also checks the stored
 * welcome-guide value and either shows the guide, after posting TABSHADOW and HOME_PAGE_HIDE
 * events, or posts GUIDE_NULL.
 */
package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norlanix.client.R;
import com.norlanix.client.adapter.BannerListAdapter;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AppSettingModel;
import com.norlanix.client.model.BannerListModel;
import com.norlanix.client.model.GuideEventModel;
import com.norlanix.client.service.HourlyPollScheduler;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.ui.widget.BannerCellLayout;
import com.norlanix.client.ui.widget.LoopViewPager;
import com.norlanix.client.ui.widget.UIGuideView;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * 首页banner卡片
 */
public class BannerCardFragment extends BaseFragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int BANNER_CARD_TYPE = 100198;
    private static final int PROFIT_TEXT = 1;

    private String mParam1;
    private String mParam2;

    static final String TAG = BannerCardFragment.class.getSimpleName();
    RelativeLayout mBannerView;
    BannerListAdapter mGalleryAdapter;
    LoopViewPager mGalleryView;
    /**
     * Dot views in banner order; changeImageView marks one of them as selected.
     */
    List<ImageView> imageViewList = new ArrayList<>();
    private LinearLayout mPointContainerLinearLayout;
    private List<AppSettingModel.ItemBean.CountDownBean.ProfitShowListBean> beanList = new ArrayList<>();
    private int index = 0;
    private Handler threadHandler = new Handler();
    private Handler handler = new Handler();
    /**
     * Registered in onResume and removed in onPause, so hourly polls only reach a visible
     * fragment.
     */
    private HourlyPollScheduler.HourlyPollListener mOnScheduleTaskCallBack = new BannerLoadListener(BannerCardFragment.this);
    private static final String MERCHANDIZE_TYPE = "利多";
    private BannerCellLayout bannerCellLayout;

    /**
     * Page listener bound to this fragment; it is added in onResume and removed in onPause.
     */
    private ViewPager.OnPageChangeListener listener = new BannerCardPageListener(BannerCardFragment.this);
    UIGuideView guideView;
    /**
     * Page 1 and limit 5 form the only banner request that initBannerListData makes.
     */
    private static final int PARAM_LIMIT = 5;
    private static final int PARAM_PAGE = 1;


    public BannerCardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static BannerCardFragment newInstance(String param1, String param2) {
        BannerCardFragment fragment = new BannerCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_banner, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        initBannerListData();
    }

    private void initView(View view) {
        mBannerView = (RelativeLayout) view.findViewById(R.id.banner_item_layout);
        mGalleryView = (LoopViewPager) view.findViewById(R.id.gallery_banner_layout);
        mPointContainerLinearLayout = (LinearLayout) view.findViewById(R.id.gallery_point_container);
        mGalleryAdapter = new BannerListAdapter(getActivity());
        mGalleryView.setAdapter(mGalleryAdapter);
        // Auto-start is enabled here, while flipping is started and stopped in onResume and
        // onPause.
        mGalleryView.setAutoStart(true);
        bannerCellLayout = (BannerCellLayout) view.findViewById(R.id.BannerCellLayout);

    }

    private void initListener() {
    }

    /**
     * 首页banner列表网络请求
     */
    final void initBannerListData() {
        // Requests the first page of at most five banners, with the pull-refresh flag off.
        startHttpReuqest(PARAM_PAGE, PARAM_LIMIT, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        HourlyPollScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
        // Adding the listener here and removing it in onPause keeps a single registration across
        // repeated resume cycles.
        mGalleryView.addOnPageChangeListener(listener);
        if (mGalleryView != null) {
            mGalleryView.startFlipping();
        }

        //引导页开启
        if (CacheFacade.getWelcomeGuideStore(getActivity())
                .equals("WELCOME_GUIDE_STORE_NO")) {
            if (guideView == null) {
                GuideStart();
            }
        } else {
            // Otherwise GUIDE_NULL is posted to all EventBus subscribers.
            EventBus.getDefault().post(new GuideEventModel(GuideEventModel.types.GUIDE_NULL));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        HourlyPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);
        mGalleryView.removeOnPageChangeListener(listener);
        if (mGalleryView != null) {
            mGalleryView.stopFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtil.i(TAG, "onAttach==============");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.i(TAG, "onDetach==============");
    }


    /**
     * 构建指示点集合
     *
     * @param context
     */
    private void buildPointContainerLayout(Context context, List<BannerListModel.ItemEntity> itemEntitys) {
        // A null or empty list returns early and leaves the existing dots in place.
        if (itemEntitys == null || itemEntitys.size() <= 0) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getResources would throw while the fragment is detached, so nothing is built unless the
        // fragment is added.
        if (!isAdded()) {
            return;
        }
        // Clearing both the list and the container keeps the dot views and the list in step when
        // this method runs again.
        imageViewList.clear();
        mPointContainerLinearLayout.removeAllViews();
        // One LayoutParams object is shared by every dot, so all dots get the same bottom gravity
        // and margin.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.banner_maginbottom);
        int count = itemEntitys.size();
        int magin = getResources().getDimensionPixelSize(R.dimen.banner_image_magin);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.gallery_switch_selector);
            // Left padding spaces the dots apart; the first dot is padded as well.
            imageView.setPadding(magin, 0, 0, 0);
            // Each dot's id equals its index, so three banners give ids 0, 1 and 2.
            imageView.setId(i);
            imageViewList.add(imageView);
            mPointContainerLinearLayout.addView(imageView);

            LogUtil.i(TAG, "buildPointContainerLayout ==========  " + i);
        }
    }

    /**
     * 发起网络请求
     */
    private void startHttpReuqest(int page, int limit, boolean isPullRefresh) {
        HttpTaskManager.startStringRequest(DataRequestUtils.getBannerList(TAG, page, limit), JsonParserFactory.parseBaseModel(BannerListModel.class), new BannerCardResultReceiver(BannerCardFragment.this));
    }

    /**
     * For example, four banners yield four dots with the first selected, and the pager moves to
     * the adapter's start position for logical index 0.
     */
    public void addViewData(List<BannerListModel.ItemEntity> itemEntitys) {
        mGalleryAdapter.setItems(itemEntitys);
        buildPointContainerLayout(getActivity(), itemEntitys);
        // When itemEntitys is empty, buildPointContainerLayout returns early; the dot list may
        // then hold old dots or none, and the first dot is selected only if any exist.
        if (!ListUtils.isEmpty(imageViewList)) {
            changeImageView(imageViewList.get(0));
        }
        mGalleryView.setCurrentItem(mGalleryAdapter.getStartPosition(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 首页进入行情页轮播banner图切换焦点
     *
     * @param view
     */
    public void changeImageView(View view) {
        // Every dot is deselected before the given view is selected, so exactly one dot is
        // highlighted; exceptions such as a null view are logged and swallowed.
        try {
            for (int i = 0; i < imageViewList.size(); i++) {
                imageViewList.get(i).setSelected(false);
            }
            view.setSelected(true);
        } catch (Exception e) {
            LogUtil.d(TAG, "推荐页焦点图切换发生异常!!!", e);
        }
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * 开启行情栏轮播引导
     */
    private void GuideStart() {
        // These events are posted before the overlay is built, so subscribers hear of the guide
        // before it shows.
        EventBus.getDefault().post(new GuideEventModel(GuideEventModel.types.TABSHADOW));
        EventBus.getDefault().post(new GuideEventModel(GuideEventModel.types.HOME_PAGE_HIDE));

        ImageView imageView = new ImageView(QilinApplication.getInstance().getBaseContext());
        imageView.setImageResource(R.mipmap.guide_icon_1);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The overlay targets bannerCellLayout, and BannerCardGuideListener receives this fragment
        // when the guide finishes.
        guideView = UIGuideView.GuideViewBuilder
                .newInstance(getActivity())
                .setTargetView(bannerCellLayout)
                .setCustomGuideView(imageView)
                .setDirection(UIGuideView.Direction.BOTTOM)// 方向
                .setShape(UIGuideView.MyShape.RECTANGLE)// 形状
                .setBgColor(getResources().getColor(R.color.shadow))// 背景颜色
                .setOnGuideFinishedListener(new BannerCardGuideListener(BannerCardFragment.this))// 监听
                .build();
        guideView.show();
    }
}
