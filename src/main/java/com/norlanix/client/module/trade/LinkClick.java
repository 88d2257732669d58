/*
 * Click handler that LinksResultReceiver builds for one link entry. It opens WebViewActivity from
 * the receiver's activity, passing the link name as the first and last argument and the link URL
 * between them.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.GetLinks;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class LinkClick implements View.OnClickListener {
    final LinksResultReceiver parent;
    final GetLinks.ItemBean link;
    LinkClick(LinksResultReceiver parent, GetLinks.ItemBean link){
        this.parent = parent;
        this.link  = link;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        WebViewActivity.startActivity(parent.activity, link.getName(), link.getUrl(), link.getName());
        NBSEventTraceEngine.onClickEventExit();
    }
}
