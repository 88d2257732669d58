/*
 * Opens the big image viewer for a tapped grid cell, passing every entry of the adapter's list and
 * the tapped position.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class ImageGridClickListener implements View.OnClickListener {

  final ImageGridAdapter adapter;
  final int position;

  ImageGridClickListener(ImageGridAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The array is sized from the list, and each element is cast to String, so a non-string entry
    // throws ClassCastException.
    String[] images = new String[adapter.list.size()];
    for(int index = 0;index < adapter.list.size();index++) {
      images[index] = (String) adapter.list.get(index);
    }
    // E.g. a list of three images tapped at position 1 opens the viewer on the second image.
    adapter.context.startActivity(ActivityIntents.bigImageIntent(adapter.context, images, this.position));
    NBSEventTraceEngine.onClickEventExit();
  }
}
