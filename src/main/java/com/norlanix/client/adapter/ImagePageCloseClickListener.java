/*
 * Finishes the activity held by ImagePagerAdapter when a page's big image is tapped.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImagePageCloseClickListener implements View.OnClickListener {

  final ImagePagerAdapter pagerAdapter;

  ImagePageCloseClickListener(ImagePagerAdapter pagerAdapter) {
    this.pagerAdapter = pagerAdapter;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // This ends the whole screen, not only the current page.
    pagerAdapter.activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
