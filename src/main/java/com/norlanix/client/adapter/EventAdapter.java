/*
 * Feeds a list of events and binds a title, a banner image, a time range and a status flag to each
 * recycled row. Only events in progress that have a URL make their image clickable, through
 * EventItemClickListener.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.MyEventModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表的adapter
 */
public class EventAdapter extends BaseAdapter {

    private static final String TAG = EventAdapter.class.getSimpleName();

    /**
     * Never null. addAll swaps its contents for a new set, and addMore appends to it.
     */
    private List<MyEventModel.ItemBean> list = new ArrayList<>();
    Context context;


    public EventAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first, so the list shows only the given entries. notifyDataSetChanged then makes the
     * ListView rebind its rows.
     */
    public void addAll(List<MyEventModel.ItemBean> badge) {

        list.clear();
        list.addAll(badge);
        notifyDataSetChanged();
    }

    public void addMore(List<MyEventModel.ItemBean> goods) {
        list.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {


        // There is no range check here, so position must be below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        EventViewHolder holder;
        if (convertView == null) {
            holder = new EventViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_event_layout, null);

            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.image = (ImageView) convertView.findViewById(R.id.image);

            holder.time = (TextView) convertView.findViewById(R.id.time);

            holder.flag = (ImageView) convertView.findViewById(R.id.flag);

            convertView.setTag(holder);
        } else {
            holder = (EventViewHolder) convertView.getTag();
        }

        MyEventModel.ItemBean mNewsBean = list.get(position);
        holder.title.setText(mNewsBean.getTitle());

        // Picasso shows the default logo until the download finishes. A null or empty URL sets the
        // logo directly, so a recycled row never keeps an old picture.
        if (!TextUtils.isEmpty(mNewsBean.getImageUrl())) {
            Picasso.with(context).load(mNewsBean.getImageUrl()).placeholder(R.mipmap.bg_background_default_big_logo)
                    .into(holder.image);
        } else {
            holder.image.setImageResource(R.mipmap.bg_background_default_big_logo);
        }


        // Every branch sets both the click listener and the flag because rows are recycled. Status
        // 1 with a non-null URL is the only case that leaves the image clickable, and any status
        // other than 0 or 1 falls into the last branch.
        if (mNewsBean.getStatus() == 0) {//已结束
            holder.image.setOnClickListener(null);
            holder.flag.setImageResource(R.mipmap.flag_close);
        } else if (mNewsBean.getStatus() == 1) {//进行中
            if (mNewsBean.getUrl() != null) {
                holder.image.setOnClickListener(new EventItemClickListener(this, mNewsBean));
            } else {
                holder.image.setOnClickListener(null);
            }

            holder.flag.setImageResource(R.mipmap.flag_active);
        } else {//未开始
            holder.image.setOnClickListener(null);
            holder.flag.setImageResource(R.mipmap.flag_not_start);
        }

        // The dates are joined exactly as returned: the start date, then 至, then the end date.
        holder.time.setText("活动时间：" + mNewsBean.getStartDate() + "至" + mNewsBean.getEndDate());


        return convertView;
    }

    private static class EventViewHolder {

        TextView title;
        TextView time;
        ImageView image, flag;


    }


}
