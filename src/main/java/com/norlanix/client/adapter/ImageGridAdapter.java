/*
 * The list is the caller's raw list of image URL strings, read directly. getView casts each
 * element to String and loads it with Picasso over a default logo placeholder. It also gives the
 * image a click listener that knows the image's position.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norlanix.client.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The images of one live post in a grid; tapping one opens them all in the image viewer at that
 * image (ImageGridClickListener).
 */
public class ImageGridAdapter extends BaseAdapter {
    Context context;
    List list;
    private LayoutInflater mInflater;

    public ImageGridAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_image_grid, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.grid_image);
        // When a recycled image view gets a new load, Picasso drops its earlier one, so a reused
        // cell ends up with its own image.
        Picasso.with(context).load((String) list.get(position)).placeholder(R.mipmap.bg_default_logo).into(image);
        // A new listener on every call, since a recycled cell may now stand for another position.
        image.setOnClickListener(new ImageGridClickListener(this, position));
        return convertView;
    }
}
