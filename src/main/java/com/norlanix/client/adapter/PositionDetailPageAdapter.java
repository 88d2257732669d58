/*
 * Shows a list of card templates, and draws every card as a position detail card whatever its
 * template id is. When a row is inflated for the first time, a PositionDetailFragment is put into
 * the layout's card_positionlist container through a fragment transaction of the hosting activity.
 * The list is copied once at construction, and the adapter has no method to change it afterwards.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norlanix.client.R;
import com.norlanix.client.model.HomePageCardTemplateModel;
import com.norlanix.client.module.trade.PositionDetailFragment;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ViewUtils;

import java.util.ArrayList;

public class PositionDetailPageAdapter extends BaseAdapter {

    private static final String TAG = PositionDetailPageAdapter.class.getSimpleName();

    private static final int CARD_DETAIL = 0;

    /**
     * Template ids known to the adapter; the array's length sets getViewTypeCount, so with a
     * single entry every template id must be 0 for ListView to accept it.
     */
    public static final int[] CARD_LIST = new int[] {
            CARD_DETAIL
    };

    private FragmentActivity mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<HomePageCardTemplateModel> mCardTemplateModels = new ArrayList<HomePageCardTemplateModel>();

    private static final int CARD_COUNT = CARD_LIST.length;

    /**
     * The Context must be a FragmentActivity, whose support fragment manager is needed later. The
     * items are copied into the adapter's own list, so later changes to the caller's list are not
     * seen.
     */
    public PositionDetailPageAdapter(Context context, ArrayList<HomePageCardTemplateModel> list) {
        mContext = (FragmentActivity) context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mCardTemplateModels.clear();
        mCardTemplateModels.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        // The template id is used as the view type; CARD_LIST sets its allowed range.
        return mCardTemplateModels.get(position).getTemplateId();
    }

    @Override
    public int getViewTypeCount() {
        return CARD_COUNT;
    }

    @Override
    public int getCount() {
        return !ListUtils.isEmpty(mCardTemplateModels) ? mCardTemplateModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return !ListUtils.isEmpty(mCardTemplateModels) ? mCardTemplateModels.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        int itemViewType = getItemViewType(position);
        // Both branches build the same detail view; unknown ids fall through to default.
        switch (itemViewType) {
            case CARD_DETAIL:
                view = getDetailPositionView(position, convertView, parent);
                break;
            default:
                view = getDetailPositionView(position, convertView, parent);
                break;
        }
        return view;
    }

    private View getDetailPositionView(int position, View convertView, ViewGroup parent) {

        // getItem is null only when the list is empty; then the given recycled view, which may be
        // null, is hidden and returned as it is.
        if (getItem(position) == null) {
            ViewUtils.setViewVisibility(convertView, View.GONE);
        } else {

            if (convertView == null) {
                PositionDetailViewHolder holder = new PositionDetailViewHolder();
                convertView= mLayoutInflater.inflate(R.layout.listitem_card_positiondetail, null);
                // No transaction is started while the activity is finishing.
                // commitAllowingStateLoss lets the commit go ahead even after the activity has
                // saved its state, and any exception is logged rather than thrown.
                if (!mContext.isFinishing()){
                    FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
                    PositionDetailFragment goldPriceFragment = (PositionDetailFragment) Fragment.instantiate(
                            mContext, PositionDetailFragment.class.getName());
                    try {
                        fragmentTransaction.replace(R.id.card_positionlist, goldPriceFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    } catch (Exception e) {
                        LogUtil.d(TAG, "获取交易页资产cardview异常", e);
                    }
                }
                // The empty holder marks the row as already set up, so a recycled row skips the
                // fragment step.
                convertView.setTag(holder);
            } else {
                PositionDetailViewHolder holder = (PositionDetailViewHolder) convertView.getTag();
            }
        }
        return convertView;
    }

    public static class PositionDetailViewHolder {}
}
