/*
 * Records an analytics event and opens the screen from ActivityIntents.positionDetailIntent,
 * launched through AssetCardFragment.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class PositionDetailClickListener implements View.OnClickListener {
    final AssetCardFragment assetCardFragment;

    PositionDetailClickListener(AssetCardFragment assetCardFragment) {
        this.assetCardFragment = assetCardFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The event uses the application instance's base context, so recording it does not depend
        // on the fragment's activity.
        MobclickAgent.onEvent(QilinApplication.getInstance().getBaseContext(), "tradepage_position_detail");
        // The intent is built from getActivity(), which is null while the fragment is detached.
        assetCardFragment.startActivity(ActivityIntents.positionDetailIntent(assetCardFragment.getActivity()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
