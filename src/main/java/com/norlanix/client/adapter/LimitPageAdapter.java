/*
 * Feeds a list of card templates to a list view in which every card type renders the same way, as
 * an inflated asset card whose content is a LimitFragment. Each model's template id serves as its
 * view type, and CARD_LIST fixes how many view types exist. getView dispatches on that type to
 * getLimitView. That method inflates each new row once, commits the fragment through the hosting
 * activity's FragmentManager, and tags the row with an empty CardViewHolder, so recycled rows are
 * returned unchanged.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norlanix.client.R;
import com.norlanix.client.model.HomePageCardTemplateModel;
import com.norlanix.client.module.trade.LimitFragment;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ViewUtils;

import java.util.ArrayList;

public class LimitPageAdapter extends BaseAdapter {

    private static final String TAG = LimitPageAdapter.class.getSimpleName();

    /**
     * The only card type; a list view expects view types from 0 to getViewTypeCount() - 1, so
     * every template id must be 0 here.
     */
    private static final int CARD_LIMIT = 0;

    public static final int[] CARD_LIST = {
            CARD_LIMIT
    };

    private LayoutInflater mLayoutInflater;

    private FragmentActivity mContext;

    private ArrayList<HomePageCardTemplateModel> mCardTemplateModels = new ArrayList<>();

    private static final int CARD_COUNT = CARD_LIST.length;

    public LimitPageAdapter(Context context, final ArrayList<HomePageCardTemplateModel> list) {
        // The context must be a FragmentActivity, because its support FragmentManager hosts the
        // card fragment; any other context fails this cast.
        mContext = (FragmentActivity) context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The references are copied into this adapter's own list, so later changes to the caller's
        // list do not change the row count.
        mCardTemplateModels.clear();
        mCardTemplateModels.addAll(list);
    }

    public static class CardSlotHolder {
    }

    public static class CardViewHolder {

    }

    @Override
    public int getItemViewType(int position) {
        // The template id is returned directly as the view type, with no mapping.
        return mCardTemplateModels.get(position).getTemplateId();
    }

    @Override
    public int getViewTypeCount() {
        return CARD_COUNT;
    }

    @Override
    public int getCount() {
        // Returns 0 when ListUtils.isEmpty reports the list as empty.
        return !ListUtils.isEmpty(mCardTemplateModels) ? mCardTemplateModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return !ListUtils.isEmpty(mCardTemplateModels) ? mCardTemplateModels.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        // Every type, including unknown ones, is rendered by getLimitView.
        switch (getItemViewType(position)) {
            case CARD_LIMIT:
                view = getLimitView(position, convertView, parent);
                break;
            default:
                view = getLimitView(position, convertView, parent);
        }

        return view;
    }

    //限价类卡片
    private View getLimitView(int position, View convertView, ViewGroup parent) {
        CardViewHolder viewHolder;

        //组装数据
        HomePageCardTemplateModel templateModel = (HomePageCardTemplateModel) getItem(position);

         // getItem returns null only when the list is empty.
         if (templateModel == null) {
            ViewUtils.setViewVisibility(convertView, View.GONE);
        } else {
            if (convertView == null) {
                 viewHolder = new CardViewHolder();
                 convertView = mLayoutInflater.inflate(R.layout.listitem_card_asset, null);

                 // When the activity is finishing, the row is inflated without the fragment
                 // transaction.
                 if (!mContext.isFinishing()) {
                     FragmentManager fragMgr = mContext.getSupportFragmentManager();
                     FragmentTransaction transaction = fragMgr.beginTransaction();

                     // The new LimitFragment replaces whatever occupies the card_asset container;
                     // commitAllowingStateLoss lets the commit proceed after state has been saved,
                     // at the cost of losing this change if that state is restored.
                     LimitFragment limitFragment = (LimitFragment) Fragment.instantiate(mContext, LimitFragment.class.getName());
                     try {
                         transaction.replace(R.id.card_asset, limitFragment);
                         transaction.commitAllowingStateLoss();
                     } catch (Exception e) {
                         // A failing transaction is only logged; the inflated row is still
                         // returned.
                         LogUtil.d(TAG, "获取交易页资产cardview异常", e);
                     }
                 }
                 convertView.setTag(viewHolder);

            } else {
                // A recycled row is returned as it is, so no new fragment is created for it.
                viewHolder = (CardViewHolder) convertView.getTag();
            }
       }
        return convertView;
    }
}
