/*
 * Ends the welcome guide when its view is dismissed. It marks the guide as seen in cached
 * preferences, broadcasts three guide events on the default EventBus, and then hides the
 * fragment's guide view.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.model.GuideEventModel;
import com.norlanix.client.ui.widget.UIGuideView;

import de.greenrobot.event.EventBus;

class GuideFinishListener implements UIGuideView.GuideDismissListener{

    final AdvertisementVisitorFragment fragment;

    GuideFinishListener(AdvertisementVisitorFragment visitor){
        this.fragment = visitor;
    }

    @Override
    public void onDismiss() {
        CacheFacade.setWelcomeGuideStore(fragment.getActivity(), "WELCOME_GUIDE_STORE");
        // The events are posted in this order: home page show, tab shadow hide, then window init.
        EventBus.getDefault().post(new GuideEventModel(GuideEventModel.types.HOME_PAGE_SHOW));
        EventBus.getDefault().post(new GuideEventModel(GuideEventModel.types.TABSHADOW_HIDE));
        EventBus.getDefault().post(new GuideEventModel(GuideEventModel.types.INIT_WINDOW));
        fragment.guideView.hide();
    }
}
