/*
 * Shows full-size images, one per page. initView builds a page for each URL in the intent extra,
 * loads the picture into it with Picasso behind a placeholder, then sets the adapter and moves to
 * the requested page; initListener adds nothing. onCreate must set the content view before
 * initView, because initView looks up the pager in that layout.
 */
package com.norlanix.client.module.discovery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norlanix.client.R;
import com.norlanix.client.adapter.ImagePagerAdapter;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图: the images of bigImageIntent, one page each, opened at the position given. Tapping an
 * image closes the screen (ImagePagerAdapter).
 */
public class BigImageActivity extends BaseActivity {
    static final String TAG = BigImageActivity.class.getSimpleName();

    private ViewPager mViewPager;
    /**
     * Filled once in initView and handed to the adapter; it stays empty when the extra is missing.
     */
    private final List<View> mPages = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.big_image_pager);
        String[] urls = getIntent().getStringArrayExtra(ActivityIntents.IMAGE_URL);
        LayoutInflater inflater = LayoutInflater.from(this);
        // A missing extra gives null, which leaves the pager with no pages instead of throwing.
        if (urls != null) {
            for (String url : urls) {
                // Inflated with no parent, so the layout's root layout parameters are not applied
                // at this point.
                View page = inflater.inflate(R.layout.page_big_image, null);
                ImageView image = (ImageView) page.findViewById(R.id.big_image);
                // Loading is asynchronous, and the placeholder shows in the page until the picture
                // arrives.
                Picasso.with(this).load(url).placeholder(R.mipmap.bg_default_logo).into(image);
                mPages.add(page);
            }
        }
        mViewPager.setAdapter(new ImagePagerAdapter(mPages, this));
        // The position defaults to 0 when absent, and ViewPager clamps a position past the last
        // page to the last page.
        mViewPager.setCurrentItem(getIntent().getIntExtra(ActivityIntents.POSITION, 0));
    }

    @Override
    protected void initListener() {
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }
}
