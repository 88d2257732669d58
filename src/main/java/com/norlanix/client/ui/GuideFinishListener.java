/*
 * When the guide view is dismissed, this listener hides it and posts a GUIDE4 guide event on the
 * default EventBus for subscribers to receive.
 */
package com.norlanix.client.ui;

import com.norlanix.client.model.GuideEventModel;
import com.norlanix.client.ui.widget.UIGuideView;

import de.greenrobot.event.EventBus;

class GuideFinishListener implements UIGuideView.GuideDismissListener {

    final MainActivity activity;

    GuideFinishListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() { //dismiss listener
        activity.guideView.hide();
        EventBus.getDefault().post(new GuideEventModel(GuideEventModel.types.GUIDE4));
    }
}
