/*
 * Dialog callback for the close-all confirmation: confirming calls the adapter's
 * closeMarketPricePositionOnekey with the parent click listener's item, and cancelling does
 * nothing.
 */
package com.norlanix.client.adapter;

import com.norlanix.client.ui.widget.DialogBuilder;

class ConfirmCloseAllCallback
    implements DialogBuilder.DialogListener
{

    ConfirmCloseAllCallback(CloseAllPositionClickListener closeallpositionclicklistener)
    {
    	parent = closeallpositionclicklistener;
    }

    final CloseAllPositionClickListener parent;
    @Override
    public void onConfirm()
    {
    	parent.adapter.closeMarketPricePositionOnekey(parent.item);
    }
    
	@Override
	public void onCancel() {
	}
}
