/*
 * Keeps its own copy of the menu items, filled by updateItems, plus the index of the highlighted
 * row; both setters notify the list so the rows are redrawn. getView colors the label at that
 * index c_EC6950 and every other label c_3d3e42.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.ui.widget.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the popup menus (PopupTradeMenuView, PopupMinuteMenuView): one label a row, the last
 * picked row highlighted.
 */
public class PopMenuTypeAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    private final List<MenuItem> items = new ArrayList<MenuItem>();
    /**
     * Compared with the row position in getView, not with any id of a MenuItem; a value outside
     * 0..count-1 highlights no row.
     */
    private int lastSelectedId;

    public PopMenuTypeAdapter(Context context, List<MenuItem> items, int lastSelectedId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.lastSelectedId = lastSelectedId;
        updateItems(items);
    }

    public void updateItems(List<MenuItem> list) {
        items.clear();
        // A null list leaves the menu empty instead of failing.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setLastSelectedId(int lastSelectedId) {
        this.lastSelectedId = lastSelectedId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_pop_menu, parent, false);
        }
        TextView label = (TextView) convertView.findViewById(R.id.pop_menu_text);
        label.setText(items.get(position).getLabel());
        // A color is set on every call, since a recycled row may still carry the highlight of
        // another position.
        label.setTextColor(context.getResources().getColor(
                position == lastSelectedId ? R.color.c_EC6950 : R.color.c_3d3e42));
        return convertView;
    }
}
