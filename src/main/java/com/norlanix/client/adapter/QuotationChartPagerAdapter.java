/*
 * Supplies one QuotationChartFragment per quotation entity to a FragmentPagerAdapter, built from
 * the entity at that position. setItems replaces the list and notifies the pager. clearItems
 * empties the list and sets the field to null; after that, getCount reports 0 until setItems
 * creates a new list.
 */
package com.norlanix.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.module.homepage.QuotationChartFragment;
import com.norlanix.client.util.ListUtils;

import java.util.ArrayList;

public class QuotationChartPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private ArrayList<CommodityAndQuotationListModel.ItemEntity> items = new ArrayList<CommodityAndQuotationListModel.ItemEntity>();

    public QuotationChartPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setItems(ArrayList<CommodityAndQuotationListModel.ItemEntity> entityArrayList) {
        // After clearItems the field is null, so a new list is created here.
        if (items == null) {
            items = new ArrayList<CommodityAndQuotationListModel.ItemEntity>();
        }
        items.clear();
        // Copies the element references, so later changes to the caller's list do not alter the
        // pages.
        items.addAll(entityArrayList);
        notifyDataSetChanged();
    }

    public ArrayList<CommodityAndQuotationListModel.ItemEntity> getItems() {
        return items;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
            items = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // pages built earlier keep the entity they were created with even after setItems.
        return QuotationChartFragment.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return !ListUtils.isEmpty(items) ? items.size() : 0;
    }

    public CommodityAndQuotationListModel.ItemEntity getItemAt(int position) {
        // Returns null when the list is null or empty; with items present, an out-of-range
        // position still throws from get.
        return !ListUtils.isEmpty(items) ? items.get(position) : null;
    }
}
