/*
 * A fragment that shows a banner carousel with one indicator dot per banner. onCreateView reads
 * the banner list from the fragment arguments. onViewCreated then hands the list to a
 * LiveBannerAdapter on an auto-starting LoopViewPager, builds the dots, selects the first one and
 * moves the pager to the adapter's start position. onResume and onPause pair up to register and
 * remove the page listener and to start and stop flipping. changeImageView is public so a caller
 * can move the selection to a given dot.
 */
package com.norlanix.client.module.discovery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norlanix.client.R;
import com.norlanix.client.adapter.LiveBannerAdapter;
import com.norlanix.client.model.LiveTeamlistModel;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.ui.widget.LoopViewPager;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DirectSpaceFragment extends BaseFragment {
    /**
     * Used as the log tag and returned by getActivityTag.
     */
    private static final String TAG = DirectSpaceFragment.class.getSimpleName();
    /**
     * Argument key under which onCreateView expects the banner list; the stored value is cast to
     * an ArrayList of BannerBean.
     */
    public static final String DIRECT_SPACE_KEY = "DIRECT_SPACE_KEY";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private LinearLayout mPointContainerLinearLayout;
    LoopViewPager mGalleryView;
    LiveBannerAdapter mDirectSpaceAdapter;
    /**
     * Indicator dots in banner order, where the dot at index i also has view id i.
     */
    List<ImageView> imageViewList = new ArrayList<ImageView>();
    private RelativeLayout mBannerView;
    private ArrayList<LiveTeamlistModel.ItemBean.BannerBean> list;
    private String mParam1;
    private String mParam2;

    public DirectSpaceFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DirectSpaceFragment.
     */
    public static DirectSpaceFragment newInstance(String param1, String param2) {
        // Both strings go into the argument bundle under ARG_PARAM1 and ARG_PARAM2.
        DirectSpaceFragment fragment = new DirectSpaceFragment();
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
        // The list is read before the view exists, so that initView can pass it to the adapter and
        // to the dot builder.
        list = (ArrayList<LiveTeamlistModel.ItemBean.BannerBean>) this.getArguments().get(DIRECT_SPACE_KEY);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_direct_space, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // 轮播块
        mBannerView = (RelativeLayout) view.findViewById(R.id.banner_item_layout);
        mGalleryView = (LoopViewPager) view.findViewById(R.id.discovery_banner_layout);
        mPointContainerLinearLayout = (LinearLayout) view.findViewById(R.id.discovery_point_container);
        // A recreated view starts with no dots, which lets buildPointContainerLayout pass its
        // empty check and build them again.
        imageViewList.clear();
        mDirectSpaceAdapter = new LiveBannerAdapter(getActivity());
        mGalleryView.setAdapter(mDirectSpaceAdapter);
        // Rotation also starts and stops through onResume and onPause.
        mGalleryView.setAutoStart(true);
        addViewData(list);
        ViewUtils.setViewVisibility(mBannerView, View.VISIBLE);
    }

    /**
     * A single listener instance is kept so that onPause removes exactly the object onResume
     * added.
     */
    private ViewPager.OnPageChangeListener listener = new DirectSpacePageListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // Page changes reach the listener only between resume and pause.
        mGalleryView.addOnPageChangeListener(listener);
        if (mGalleryView != null) {
            mGalleryView.startFlipping();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mGalleryView.removeOnPageChangeListener(listener);
        if (mGalleryView != null) {
            mGalleryView.stopFlipping();
        }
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

    private void buildPointContainerLayout(Context context, List<LiveTeamlistModel.ItemBean.BannerBean> list) {
        // Dots are built only for a non-empty list and only while none exist. For example, calling
        // addViewData twice with 3 banners still leaves 3 dots, not 6.
        if (list != null && list.size() > 0 && imageViewList.size() == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            // getResources needs the fragment to be attached; when it is not, no dots are built
            // and imageViewList stays empty.
            if (isAdded()) {
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.banner_maginbottom);

                int size = list.size();
                // This left padding is what spaces the dots apart horizontally.
                int left = getResources().getDimensionPixelSize(R.dimen.banner_image_magin);
                for (int i = 0; i < size; i++) {
                    ImageView point = new ImageView(context);
                    point.setLayoutParams(params);
                    point.setImageResource(R.drawable.gallery_switch_selector);
                    point.setPadding(left, 0, 0, 0);
                    // The id equals the banner index, so a dot can be matched to its page.
                    point.setId(i);
                    imageViewList.add(point);
                    mPointContainerLinearLayout.addView(point);
                    LogUtil.debug(TAG, "buildPointContainerLayout ==========  " + i);
                }
            }
        }
    }

    public void addViewData(List<LiveTeamlistModel.ItemBean.BannerBean> list) {
        // The adapter gets the list even when it is empty or null; only dot building and selection
        // are skipped in those cases.
        mDirectSpaceAdapter.setBanners(list);
        buildPointContainerLayout(getActivity(), list);
        // no points exist for an empty banner list
        if (!imageViewList.isEmpty()) {
            // The first dot is selected to match the first banner.
            changeImageView(imageViewList.get(0));
        }
        // The adapter maps banner index 0 to the pager position to start from.
        mGalleryView.setCurrentItem(mDirectSpaceAdapter.getStartPosition(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 焦点小圆点
     */
    public void changeImageView(View imageView) {
        try {
            // Every dot is deselected first, so exactly one ends up selected. Any exception is
            // logged instead of thrown.
            for (int i = 0; i < imageViewList.size(); i++) {
                imageViewList.get(i).setSelected(false);
            }
            imageView.setSelected(true);
        } catch (Exception e) {
            LogUtil.error(TAG, "推荐页焦点图切换发生异常!!!", e);
        }
    }


    @Override
    public String getActivityTag() {
        // Reports the class's simple name as this fragment's tag.
        return TAG;
    }

}
