/*
 * Popup menu variant with items at most 144 wide and 40 high and its own layout resource. Its list
 * adapter is built and bound to the adapter view on the first call. Later calls reuse that adapter
 * and push the current items and selected position into it.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.norlanix.client.R;
import com.norlanix.client.adapter.PopMenuTypeAdapter;

public class PopupMinuteMenuView extends PopupMenuView {
    private PopMenuTypeAdapter adapter;

    public PopupMinuteMenuView(Context context, int n) {
        super(context, n);
    }

    @Override
    protected int getItemMaxWidth() {
        return 144;
    }

    @Override
    protected int getItemHeight() {
        return 40;
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Reusing the adapter means the list is bound only once, and each later call refreshes the
        // items and the highlighted selection.
        if(this.adapter == null) {
            this.adapter = new PopMenuTypeAdapter(this.context, this.items, this.selectedPosition);
            this.adapterView.setAdapter(this.adapter);
        }
        else {
            this.adapter.updateItems(this.items);
            this.adapter.setLastSelectedId(this.selectedPosition);
        }

        return this.adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vw_pop_minutes;
    }
}
