/*
 * Fetches up to five hot activity items from page 1 as soon as the view exists, and shows them in
 * a swipeable banner with one indicator dot per item, or shows a single item in a title, brief and
 * image panel. The request result goes to BannerEventResultReceiver, which holds this fragment.
 * addViewData fills the pager adapter and rebuilds the dots. initSingleEventData fills the single
 * panel. imageViewList holds the dots in item order, and changeImageView selects one of them. The
 * hourly poll listener and the page change listener are active only between onResume and onPause.
 */
package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlanix.client.R;
import com.norlanix.client.adapter.BannerGalleryAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.HotActivityListModel;
import com.norlanix.client.service.HourlyPollScheduler;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerEventFragment extends BaseFragment {

    static final String TAG = BannerEventFragment.class.getSimpleName();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    LinearLayout mLinearLayout;
    private RelativeLayout mBannerView;
    ViewPager mGalleryView;
    BannerGalleryAdapter mGalleryAdapter;
    private TextView timeText;
    private CountDownTimer timer;

    private LinearLayout mPointContainerLinearLayout;

    /**
     * Indicator dots in the same order as the banner items, so dot i stands for item i.
     * buildPointContainerLayout rebuilds this list and changeImageView reads it.
     */
    List<ImageView> imageViewList = new ArrayList<ImageView>();
    ImageView mImageView;
    private ImageView mAnimationImage;
    private TextView mEventTitle;
    private TextView mEventText;
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * The first load asks for page PARAM_PAGE (1) with at most PARAM_LIMIT (5) items.
     */
    private final static int PARAM_LIMIT = 5;
    private final static int PARAM_PAGE = 1;
    LinearLayout mEventLinear;
    //定时器注册对象
    private HourlyPollScheduler.HourlyPollListener mOnScheduleTaskCallBack = new BannerEventRefreshListener(this);

    /**
     * Packs the two strings into the arguments bundle, so they survive when the framework
     * recreates the fragment.
     */
    public static BannerEventFragment newInstance(String param1, String param2) {
        BannerEventFragment fragment = new BannerEventFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_banner_event, container, false);
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. addViewData and initSingleEventData consume the response. They use
        // the adapter and views bound by initView and the display options built by initListener,
        // so both must run before the request starts.
        initView(view);
        initListener();
        initBannerListData();
    }

    private void initView(View view) {
        mLinearLayout = (LinearLayout) view.findViewById(R.id.line_banner_event);
        mBannerView = (RelativeLayout) view.findViewById(R.id.banner_item_layout);
        mGalleryView = (ViewPager) view.findViewById(R.id.gallery_banner_layout);
        mPointContainerLinearLayout = (LinearLayout) view.findViewById(R.id.gallery_point_container);

        mGalleryAdapter = new BannerGalleryAdapter(getActivity());
        // The adapter is created once per view, and each later response only replaces its data
        // through setData.
        mGalleryView.setAdapter(mGalleryAdapter);

        mImageView = (ImageView) view.findViewById(R.id.banner_event_image);
        mEventTitle = (TextView) view.findViewById(R.id.banner_event_title);
        mEventText = (TextView) view.findViewById(R.id.banner_event_text);
        mAnimationImage = (ImageView) view.findViewById(R.id.banner_event_titleimg);
        mEventLinear = (LinearLayout) view.findViewById(R.id.banner_event_linear);
        timeText = (TextView) view.findViewById(R.id.timer);

    }

    private void initListener() {
        // The options cache images in memory and on disk and honour EXIF orientation. They are
        // built once here and shared by every load in initSingleEventData, which would pass null
        // if this had not run yet.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();
    }

    //初始化热门活动
    final void initBannerListData() {
        startHttpReuqest(PARAM_PAGE, PARAM_LIMIT, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume adds exactly one hourly callback and one page listener, and each pause
        // removes them. Without this pairing, callbacks could pile up or reach a paused fragment.
        HourlyPollScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
        mGalleryView.addOnPageChangeListener(listener);
    }

    @Override
    public void onPause() {
        super.onPause();
        HourlyPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);
        mGalleryView.removeOnPageChangeListener(listener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtil.debug(TAG, "onAttach==============");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.debug(TAG, "onDetach==============");
    }

    private void buildPointContainerLayout(Context context, List<HotActivityListModel.ItemBean> ha) {
        // A null or empty list returns early and leaves the existing dots and imageViewList
        // untouched.
        if (ha == null || ha.size() <= 0) {
            return;
        }

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // getResources throws when the fragment is not attached. When it is detached, nothing is
        // rebuilt and the old dots stay.
        if (isAdded()) {
            // Clearing both first makes a new response replace the dots instead of appending to
            // them. For example, a 5-item result followed by a 3-item result leaves 3 dots.
            imageViewList.clear();
            mPointContainerLinearLayout.removeAllViews();
            // All dots share this one params object, so every dot gets the same bottom gravity and
            // bottom margin.
            imageParams.gravity = Gravity.BOTTOM;
            imageParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.banner_maginbottom);
            int size = ha.size();//图片文件的个数
            int left = getResources().getDimensionPixelSize(R.dimen.banner_image_magin);
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(imageParams);
                imageView.setImageResource(R.drawable.gallery_switch_event_selector);
                // Left padding spaces the dots apart, and the first dot gets it too.
                imageView.setPadding(left, 0, 0, 0);
                // The view id is the item index, so a dot maps straight back to its position in
                // the list.
                imageView.setId(i);
                imageViewList.add(imageView);
                mPointContainerLinearLayout.addView(imageView);
                LogUtil.debug(TAG, "buildPointContainerLayout ==========  " + i);
            }
        }
    }

    //http请求
    private void startHttpReuqest(int page, int limit, boolean isRefresh) {
        HttpTaskManager.startStringRequest(
            DataRequestUtils.getHotActivityList(TAG, page, limit),
            JsonParserFactory.parseBaseModel(HotActivityListModel.class),
            new BannerEventResultReceiver(this));
    }

    //添加图片地址
    public void addViewData(List<HotActivityListModel.ItemBean> ha) {
        mGalleryAdapter.setData(ha);
        buildPointContainerLayout(getActivity(), ha);
		// Marks the first dot as selected. This is skipped when buildPointContainerLayout built
		// nothing, for example when the list was empty or the fragment was detached.
		if (!ListUtils.isEmpty(imageViewList)) {
			changeImageView(imageViewList.get(0));
		}

        // The pager starts at the position the adapter reports for index 0, not at a hard-coded 0.
        mGalleryView.setCurrentItem(mGalleryAdapter.getStartPosition(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    final void initSingleEventData(final List<HotActivityListModel.ItemBean> hotActivityList) {
        // The list must be non-null and non-empty, or get(0) throws. Only the first item is shown.
        final HotActivityListModel.ItemBean hotActivity = hotActivityList.get(0);
        mEventTitle.setText(hotActivity.getTitle());
        mEventText.setText(hotActivity.getBrief());
        mAnimationImage.setImageResource(R.drawable.r_bg);
        // The cast only holds when r_bg is an animation-list drawable. Any other drawable would
        // throw a ClassCastException before the animation starts.
        AnimationDrawable animDra = (AnimationDrawable)mAnimationImage.getDrawable();
        animDra.start();
        String imgUrl = hotActivity.getImg_url();
        // Loads asynchronously with the shared display options. BannerImageLoadingListener
        // receives the load callbacks for this fragment.
        ImageLoader.getInstance().displayImage(imgUrl, mImageView, mDisplayImageOptions, (new BannerImageLoadingListener(this)));
        // The click target is bound to this exact item and is replaced on each call.
        mEventLinear.setOnClickListener(new HotActivityClickListener(this, hotActivity));
    }

    public void changeImageView(View v) {
        try {
            // All dots are cleared before one is set, so at most one dot in the list is selected.
            // The view v does not have to be in the list.
            for (int i = 0; i < imageViewList.size(); i++) {
                imageViewList.get(i).setSelected(false);
            }
            v.setSelected(true);
        } catch (Exception e) {
            LogUtil.error(TAG, "推荐页焦点图切换发生异常!!!", e);
        }
    }

    /**
     * As a field initializer this runs at construction, so the listener already exists when
     * onResume first adds it.
     */
    private ViewPager.OnPageChangeListener listener = new BannerEventPageListener(this);

    @Override
    public String getActivityTag() {
        return TAG;
    }

}
