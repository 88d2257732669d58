/*
 * Handles the start button on the last welcome page. A tap swaps the button image, stores the
 * welcome-shown flag, then opens the main screen and closes the welcome activity.
 */
package com.norlanix.client.adapter;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class StartButtonClickListener implements android.view.View.OnClickListener{
    final WelcomePagerAdapter owner;

    StartButtonClickListener(WelcomePagerAdapter welcomepageradapter, ImageView imageview)
    {
    	owner = welcomepageradapter;
    	imageView = imageview;
    }

    @Override
    public void onClick(View v)
    {
    	NBSEventTraceEngine.onClickEventEnter(v,this);
        imageView.setImageResource(R.mipmap.guide_3_btn_normal);
        // Stored first, because enterMainScreen finishes the activity right after starting the
        // main screen.
        owner.markWelcomeShown();
        owner.enterMainScreen();
        NBSEventTraceEngine.onClickEventExit();

    }

	final ImageView imageView;
}
