/*
 * On dismissal of the welcome guide, this listener stores the WELCOME_GUIDE_STORE marker and posts
 * HOME_PAGE_SHOW on the EventBus. It then hides the guide and starts the activity's HTTP requests.
 * The marker is saved before any of the later steps run.
 */
package com.norlanix.client.ui;

import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.model.GuideEventModel;
import com.norlanix.client.ui.widget.UIGuideView;

import de.greenrobot.event.EventBus;

class GuideHomeListener implements UIGuideView.GuideDismissListener {

    final MainActivity activity;

    GuideHomeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() { //dismiss listener
        CacheFacade.setWelcomeGuideStore(activity, "WELCOME_GUIDE_STORE");
        EventBus.getDefault().post(new GuideEventModel(GuideEventModel.types.HOME_PAGE_SHOW));
        activity.guideView.hide();
        activity.startHttpReuqest();
    }
}
