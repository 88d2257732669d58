/*
 * Moves the quotation view pager to the tab that a tapped header belongs to, using the holder's
 * owner to reach the pager.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TabClickListener implements android.view.View.OnClickListener{
    final QuotationTabAdapter.QuotationViewHolder tabHolder;
    final QuotationTabAdapter adapter;

    TabClickListener(QuotationTabAdapter.QuotationViewHolder quotationviewholder, QuotationTabAdapter quotationtabadapter)
    {
        this.tabHolder = quotationviewholder;
        this.adapter = quotationtabadapter;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // The tab position is read from the holder at tap time, not at construction, so a holder
        // bound to a different tab sends the pager there.
        tabHolder.owner.getViewPager().setCurrentItem(tabHolder.getTabPosition());
        NBSEventTraceEngine.onClickEventExit();

    }
}
