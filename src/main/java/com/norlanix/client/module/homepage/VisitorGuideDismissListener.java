/*
 * When the visitor fragment's guide view is dismissed, hides it and posts a GUIDE2 GuideEventModel
 * on the default EventBus for any subscribers.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.model.GuideEventModel;
import com.norlanix.client.ui.widget.UIGuideView;

import de.greenrobot.event.EventBus;

class VisitorGuideDismissListener implements UIGuideView.GuideDismissListener {

    final ProfitRollingVisitorFragment fragment;

    VisitorGuideDismissListener(ProfitRollingVisitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.guideView.hide();
        EventBus.getDefault().post(new GuideEventModel(GuideEventModel.types.GUIDE2));
    }
}
