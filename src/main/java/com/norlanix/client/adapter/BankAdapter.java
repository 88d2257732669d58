/*
 * List adapter that shows one row per bank item from the list given at construction, with the
 * item's codename as text and an icon loaded through Universal Image Loader.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlanix.client.R;
import com.norlanix.client.model.BankListDatasModel;

import java.util.List;

public class BankAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BankListDatasModel.ItemEntity> list;
    private Context context;

    public BankAdapter(Context context, List<BankListDatasModel.ItemEntity> list) {
        this.context = context;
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

    /**
     * Uses the position as the id, so ids are not stable if the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are recycled: a fresh layout gets a BankViewHolder stored as its tag, and a reused
        // view reads it back, so findViewById runs once per row view. The icon URL is a fixed
        // image path plus the item's clscode and .png, and displayImage loads it into the holder's
        // ImageView.
        BankViewHolder holder;
        if(convertView == null){

            convertView = inflater.inflate(R.layout.listitem_bank,null);
            holder = new BankViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.trade_bank_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.trade_bank_icon);
            convertView.setTag(holder);
        }else{

            holder = (BankViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getCodename());
        String clscode = list.get(position).getClscode();
        ImageLoader.getInstance().displayImage("http://cdn.trading-app.example/assets/img/"+clscode+".png",holder.icon);
        return convertView;
    }

    private class BankViewHolder{
        public TextView name;
        public ImageView icon;
    }
}
