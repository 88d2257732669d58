/*
 * Reads the caller's list directly, with no copy, and reports no rows when ListUtils.isEmpty says
 * it is empty. Rows are recycled when offered, and each shows the name from the entry's inner list
 * object.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.util.ListUtils;

import java.util.List;

/**
 * The commodities to choose from under the commodity detail title, one name a row.
 */
public class ChooseAdapter extends BaseAdapter {

    private final List<CommodityAndQuotationListModel.ItemEntity> items;
    private final LayoutInflater inflater;

    public ChooseAdapter(List<CommodityAndQuotationListModel.ItemEntity> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept, so the name view is looked up again on every call, even on a reused
        // row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_choose, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.choose_name);
        CommodityAndQuotationListModel.ItemEntity item = items.get(position);
        // An entry whose getList() is null shows "--" instead of a name.
        name.setText(item.getList() == null ? "--" : item.getList().getName());
        return convertView;
    }
}
