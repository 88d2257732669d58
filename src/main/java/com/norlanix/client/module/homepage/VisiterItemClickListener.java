/*
 * Opens the commodity detail screen for a tapped quotation tab, taking the item from the visitor
 * fragment's list at the clicked position. While that list is null the click does nothing; a
 * position outside the list is not checked.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.adapter.QuotationTabAdapter;
import com.norlanix.client.system.ActivityIntents;

class VisiterItemClickListener implements QuotationTabAdapter.OnQuotationClickListener {

    final QuotationCardVisiterFragment fragment;

    VisiterItemClickListener(QuotationCardVisiterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // The list is filled by the visitor list receiver on a successful load.
        if (fragment.list != null) {
            fragment.startActivity(
                    ActivityIntents.commodityDetailIntent(fragment.getActivity(),
                            fragment.list.get(position)));
        }
    }
}
