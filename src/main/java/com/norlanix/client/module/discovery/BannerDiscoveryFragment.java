/*
 * Shows a looping, auto-flipping image pager of banners, with one indicator dot per banner. The
 * banner list is read from the arguments under "Key" in onCreateView. onViewCreated then builds
 * the pager adapter, loads the banners and dots through addViewData, and shows the layout.
 * Flipping and the page listener start in onResume and stop in onPause, and changeImageView marks
 * which dot is selected.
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
import com.norlanix.client.adapter.DiscoveryBannerAdapter;
import com.norlanix.client.model.DiscoveryDatasModel;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.ui.widget.LoopViewPager;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerDiscoveryFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = BannerDiscoveryFragment.class.getSimpleName();
    DiscoveryBannerAdapter mGalleryAdapter;
    LoopViewPager mGalleryView;
    List<ImageView> imageViewList = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    private RelativeLayout mBannerView;
    private List<DiscoveryDatasModel.ItemEntity.BannerEntity> list;
    /* 小圆点容器视图 */
    private LinearLayout mPointContainerLinearLayout;
    private ViewPager.OnPageChangeListener listener = new BannerDiscoveryPageListener(this);

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BannerDiscoveryFragment.
     */
    public static BannerDiscoveryFragment newInstance(String param1, String param2) {
        // Stores only its two strings, under ARG_PARAM1 and ARG_PARAM2. onCreateView reads the
        // banner list from "Key", so the banners must be set in the arguments separately, as
        // DiscoveryAdapter does.
        BannerDiscoveryFragment fragment = new BannerDiscoveryFragment();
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
        // The unchecked cast relies on the argument being a List of BannerEntity.
        list = (List<DiscoveryDatasModel.ItemEntity.BannerEntity>) getArguments().get("Key");
        return inflater.inflate(R.layout.fragment_discovery_banner, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
    }

    private void initView(View view) {
        mBannerView = (RelativeLayout) view.findViewById(R.id.banner_item_layout);
        mGalleryView = (LoopViewPager) view.findViewById(R.id.discovery_banner_layout);
        mPointContainerLinearLayout = (LinearLayout) view.findViewById(
                R.id.discovery_point_container);
        // Clearing the dot views here lets buildPointContainerLayout rebuild them for the new
        // view, since it builds only when this list is empty.
        imageViewList.clear();
        mGalleryAdapter = new DiscoveryBannerAdapter(getActivity());
        mGalleryView.setAdapter(mGalleryAdapter);
        mGalleryView.setAutoStart(true);
        addViewData(list);

        ViewUtils.setViewVisibility(mBannerView, View.VISIBLE);
    }

    private void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Adding the listener here and removing it in onPause keeps it from being registered twice
        // across resume cycles.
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
        LogUtil.i(TAG, "onAttach==============");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.i(TAG, "onDetach==============");
    }

    private void buildPointContainerLayout(Context context, List<DiscoveryDatasModel.ItemEntity.BannerEntity> list) {
        if (list != null && list.size() > 0) {
            // Dots are built only while imageViewList is empty, so repeated calls add no
            // duplicates.
            if (imageViewList.size() == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // 底部对齐
                params.gravity = Gravity.BOTTOM;
                // getResources() needs the fragment to be attached, so no dots are made before it
                // is added.
                if (isAdded()) {
                    params.bottomMargin = getResources().getDimensionPixelSize(
                            R.dimen.banner_maginbottom);
                    int imagesSize = list.size();
                    int margin = getResources().getDimensionPixelSize(R.dimen.banner_image_magin);
                    // 根据广告数目建立点集合
                    for (int i = 0; i < imagesSize; i++) {

                        // Makes one dot per banner, with a view id equal to its index: 3 banners
                        // give dots with ids 0, 1 and 2, each padded on the left by
                        // banner_image_magin.
                        ImageView imageView = new ImageView(context);
                        imageView.setLayoutParams(params);
                        imageView.setImageResource(R.drawable.gallery_switch_selector);
                        imageView.setPadding(margin, 0, 0, 0);
                        imageView.setId(i);
                        imageViewList.add(imageView);
                        mPointContainerLinearLayout.addView(imageView);
                        LogUtil.i(TAG, "buildPointContainerLayout ==========  " + i);
                    }
                }
            }
        }
    }

    public void addViewData(List<DiscoveryDatasModel.ItemEntity.BannerEntity> list) {
        // This needs at least one banner and an added fragment, because the first dot is selected
        // right after the dots are built.
        mGalleryAdapter.setBanners(list);
        buildPointContainerLayout(getActivity(), list);
        changeImageView(imageViewList.get(0));
        // The pager starts at the position the adapter reports for banner 0.
        mGalleryView.setCurrentItem(mGalleryAdapter.getStartPosition(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * change swith point view.
     *
     * @param view
     */
    public void changeImageView(View view) {
        try {
            // Every dot is cleared first so that, when view is one of them, it is the only one
            // left selected.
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
}
