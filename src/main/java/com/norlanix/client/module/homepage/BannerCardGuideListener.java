/*
 * When the banner card's guide overlay is dismissed, this posts a GUIDE1 guide event on the
 * default EventBus and then hides the fragment's guide view.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.model.GuideEventModel;
import com.norlanix.client.ui.widget.UIGuideView;

import de.greenrobot.event.EventBus;

class BannerCardGuideListener implements UIGuideView.GuideDismissListener {
    final BannerCardFragment fragment;
    BannerCardGuideListener(BannerCardFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDismiss() {
        EventBus.getDefault().post(new GuideEventModel(GuideEventModel.types.GUIDE1));
        fragment.guideView.hide();
    }
}
