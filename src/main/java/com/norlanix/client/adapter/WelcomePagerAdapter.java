/*
 * Pages through a fixed list of prepared welcome views. Each page's key is the view itself, added
 * to the pager when needed and removed when the pager drops it. The last page gets a start button
 * listener, through which the adapter records that the welcome was shown and moves on to the main
 * screen. No pager state is saved or restored.
 */
package com.norlanix.client.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.norlanix.client.R;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;

import java.util.List;

public class WelcomePagerAdapter extends PagerAdapter {
    
    private List<View> views ;
    private Activity activity ;


    public WelcomePagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    /**
     * Removes the view taken from the list by position. It is the same view as the given key,
     * since instantiateItem returns views.get(position).
     */
    @Override
    public void destroyItem(View container,
                  int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // A null list gives no pages, so instantiateItem and destroyItem are never reached.
        if(views != null)
            return views.size();
        else
            return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * The start button is looked up through the container, which holds every page added so far. A
     * new listener is attached each time the last page is instantiated.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        // the last page carries the start button
        if (position == views.size() - 1) {
            ImageView mStartWeBtn = (ImageView) container.findViewById(R.id.welcome_image);
            mStartWeBtn.setOnClickListener(new StartButtonClickListener(this, mStartWeBtn));
        }
        return views.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    final void enterMainScreen() {
        // Both extras of the main intent are null here. Finishing afterwards takes the welcome
        // activity off the back stack, so back does not return to it.
        activity.startActivity(ActivityIntents.mainIntent(activity,null,null));
        activity.finish();
    }
    
    final void markWelcomeShown(){
        // The constant "WELCOME_STORE" is saved with the application context, which stays valid
        // after the welcome activity finishes.
        CacheFacade.setWelcomeStore(QilinApplication.getInstance()
                 .getApplicationContext(), "WELCOME_STORE");
    }

	@Override
	public void startUpdate(View arg0) {
	}
    
}
