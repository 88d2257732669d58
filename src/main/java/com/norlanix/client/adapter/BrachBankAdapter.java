/*
 * Keeps a reference to the caller's list rather than a copy, so rows follow its contents after
 * each notifyDataSetChanged. getView recycles rows through a BranchViewHolder kept in the view
 * tag, so each row looks up its name view only once.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.BranchBankModel;

import java.util.List;

/**
 * 支行列表适配: one row per branch, showing its name. The list is the screen's own, so the screen
 * adds the rows of a new page to it and calls notifyDataSetChanged.
 */
public class BrachBankAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BranchBankModel.ItemEntity> list;

    public BrachBankAdapter(Context context, List<BranchBankModel.ItemEntity> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BranchViewHolder holder;
        // A recycled row already holds its holder in the tag; only a new row is inflated and given
        // one.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_branch_bank, null);
            holder = new BranchViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.trade_branch_bank_name);
            convertView.setTag(holder);
        } else {
            holder = (BranchViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getLname());
        return convertView;
    }

    /**
     * The one view a branch row needs, found at inflation and reused on recycling.
     */
    private static class BranchViewHolder {
        TextView name;
    }
}
