/*
 * Feeds a ListView with a banner row at position 0 followed by one row per live team. addAll sets
 * the team list and redraws, while setBanners sets the banner list without redrawing, so banners
 * must be set before addAll or before any other call that notifies. The banner row is hosted by a
 * DirectSpaceFragment that receives the banner list, or by a hidden placeholder when there are no
 * banners. Team rows load their cover image with Picasso and pass a callback and a click listener
 * that receive this adapter. getImageBlackAndWhite greys out a row's cover when the team is not
 * live.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.norlanix.client.R;
import com.norlanix.client.model.LiveTeamlistModel;
import com.norlanix.client.module.discovery.DirectSpaceFragment;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ViewUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DirectBroadAdapter extends BaseAdapter {
    private static final String TAG = DirectBroadAdapter.class.getSimpleName();
    /**
     * Only the array's length is used here, giving two view types: banner and team row.
     */
    public static final int[] CARD_LIST = new int[]{0, 1};
    private static final int CARD_COUNT = CARD_LIST.length;
    private static final int CARD_ACCOUNT = 0;
    private static final int CARD_QUOTATION = 1;
    private static final int LIVE_IN_THE = 1;

    private LayoutInflater mLayoutInflater;
    FragmentActivity mContext;
    private ArrayList<LiveTeamlistModel.ItemBean.TeamListBean> mTeamListBeanLists = new ArrayList<>();
    private ArrayList<LiveTeamlistModel.ItemBean.BannerBean> mBannerBeanLists = new ArrayList<>();
    private DisplayImageOptions mDisplayImageOptions;

    public DirectBroadAdapter(Context context) {
        this.mContext = (FragmentActivity) context;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)// 是否缓存到内存和SD卡
                .considerExifParams(true).build();

    }

    /**
     * Replaces the team list and redraws; a null argument throws NullPointerException from
     * ArrayList.addAll.
     */
    public void addAll(ArrayList<LiveTeamlistModel.ItemBean.TeamListBean> list) {
        mTeamListBeanLists.clear();
        mTeamListBeanLists.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * A null list just clears the banners. This method does not call notifyDataSetChanged.
     */
    public void setBanners(List<LiveTeamlistModel.ItemBean.BannerBean> list) {
        mBannerBeanLists.clear();
        if (list != null) {
            mBannerBeanLists.addAll(list);
        }
    }

    /**
     * Clears both lists and redraws; with no teams, getCount drops to 0.
     */
    public void clearData() {
        if (!ListUtils.isEmpty(mTeamListBeanLists)) {
            mTeamListBeanLists.clear();
        }
        if (!ListUtils.isEmpty(mBannerBeanLists)) {
            mBannerBeanLists.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the banner type and every other position is the team type, whether
        // or not banners exist.
        return position == 0 ? CARD_ACCOUNT : CARD_QUOTATION;
    }

    @Override
    public int getViewTypeCount() {
        return CARD_COUNT;
    }

    @Override
    public int getCount() {
        // 第一行为直播间横幅
        return ListUtils.isEmpty(mTeamListBeanLists) ? 0 : mTeamListBeanLists.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 returns the first banner, or null when there are none.
        if (position == 0) {
            if (!ListUtils.isEmpty(mBannerBeanLists)) {
                return mBannerBeanLists.get(position);
            } else {
                return null;
            }
        } else {
            if (!ListUtils.isEmpty(mTeamListBeanLists)) {
                // Shifted by one because row 0 is the banner.
                return mTeamListBeanLists.get(position - 1);
            } else {
                return null;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        switch (getItemViewType(position)) {
            case CARD_ACCOUNT:
                LogUtil.error(TAG, mBannerBeanLists.toString());
                // An empty ArrayList prints as "[]", so this branch picks the hidden placeholder
                // when there are no banners and the fragment row otherwise.
                view = (!mBannerBeanLists.toString().equals("[]")) ? getDirectSpace(position, convertView, parent) : getBannerNullView(position, convertView, parent);
                break;
            case CARD_QUOTATION:
                // The team list is set at construction and never reassigned in this class, so this
                // check always picks getDirectState.
                view = (mTeamListBeanLists != null) ? getDirectState(position, convertView, parent) : getBannerNullView(position, convertView, parent);
                break;
            default:
                view = getBannerNullView(position, convertView, parent);
                break;
        }
        return view;
    }


    /**
     * 获取直播间横幅view
     */
    private View getDirectSpace(int position, View convertView, ViewGroup parent) {
        // The fragment receives the banner list when the row is first inflated, or when a recycled
        // view holds no fragment yet. Other recycled views keep the fragment built earlier.
        if (getItem(position) == null) {
            ViewUtils.setViewVisibility(convertView, View.GONE);
        }
        if (convertView == null) {
            DirectSpaceHolder holder = new DirectSpaceHolder();
            convertView = mLayoutInflater.inflate(R.layout.listitem_card_banner, null);
            addBannerFragment();
            convertView.setTag(holder);
        } else {
            DirectSpaceHolder tag = (DirectSpaceHolder) convertView.getTag();
            // A recycled banner row is made visible again, since an earlier bind may have hidden
            // it.
            ViewUtils.setViewVisibility(convertView, View.VISIBLE);
            // An empty container means no fragment view was ever placed in it, so a new fragment
            // is added.
            if (((ViewGroup) convertView.findViewById(R.id.card_banner)).getChildCount() == 0) {
                addBannerFragment();
            }
        }
        return convertView;
    }

    private void addBannerFragment() {
        if (!mContext.isFinishing()) {
            FragmentTransaction transaction = mContext.getSupportFragmentManager().beginTransaction();
            DirectSpaceFragment directSpaceFragment = (DirectSpaceFragment) Fragment.instantiate(mContext, DirectSpaceFragment.class.getName());
            Bundle bundle = new Bundle();
            // The banner list is passed to the fragment as a Serializable argument under
            // "DIRECT_SPACE_KEY".
            bundle.putSerializable("DIRECT_SPACE_KEY", mBannerBeanLists);
            directSpaceFragment.setArguments(bundle);
            try {
                transaction.replace(R.id.card_banner, directSpaceFragment);
                // Exceptions are logged without the exception object, and the row is still
                // returned.
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                LogUtil.error(TAG, "获取直播间 DirectSpaceFragment 错误");
            }
        }
    }

    /**
     * Uses the same layout and holder type as the banner fragment row, so either branch can
     * recycle the other's view; the view is always hidden.
     */
    private View getBannerNullView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            DirectSpaceHolder holder = new DirectSpaceHolder();
            convertView = mLayoutInflater.inflate(R.layout.listitem_card_banner, null);
            convertView.setTag(holder);
        } else {
            DirectSpaceHolder tag = (DirectSpaceHolder) convertView.getTag();
        }
        ViewUtils.setViewVisibility(convertView, View.GONE);
        return convertView;
    }

    private View getDirectState(int position, View convertView, ViewGroup parent) {
        DirectStateHolder holder;
        if (convertView == null) {
            holder = new DirectStateHolder();
            convertView = mLayoutInflater.inflate(R.layout.itemlist_direct_broads, null);
            holder.itemLinear = (LinearLayout) convertView.findViewById(R.id.item_linear);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.item_image);
            holder.playText = (TextView) convertView.findViewById(R.id.item_play);
            holder.signatureText = (TextView) convertView.findViewById(R.id.item_text);
            holder.memberNameText = (TextView) convertView.findViewById(R.id.item_member_name);
            holder.memberTimeText = (TextView) convertView.findViewById(R.id.item_member_time);
            holder.itemDivider = convertView.findViewById(R.id.item_view2);
            convertView.setTag(holder);
        } else {
            holder = (DirectStateHolder) convertView.getTag();
        }
        // A team row at position p shows team p - 1.
        LiveTeamlistModel.ItemBean.TeamListBean model = mTeamListBeanLists.get(position - 1);

        String url = model.getLiveTeam().getNewImageUrl();
        // The placeholder shows until the image loads; the callback gets the holder, url and model
        // for the row being bound.
        Picasso.with(mContext)
                .load(url)
                .placeholder(R.mipmap.bg_background_default_logo)
                .into(holder.itemImage,new DirectBroadPicassoCallback( this,holder,url,model));

        holder.signatureText.setText(model.getLiveTeam().getSignature());
        // Status 1 shows the live label in red; any other status shows the resting label in grey.
        if (1 == model.getLiveTeam().getStatus()) {
            holder.playText.setText("直播中");
            holder.playText.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
            holder.playText.setBackgroundResource(R.drawable.btn_notice_red_bg);
        } else {
            holder.playText.setText("休息中");
            holder.playText.setTextColor(mContext.getResources().getColor(R.color.c_757980));
            holder.playText.setBackgroundResource(R.drawable.btn_notice_gray_bg);
        }
        // Cleared first so a recycled row loses its old names, then nicknames are joined with two
        // spaces. For example, members A and B give "A  B", and no members leave the text empty.
        holder.memberNameText.setText("");
        for (int i = 0; i < model.getTeamMemberList().size(); i++) {
            if (i == 0) {
                holder.memberNameText.setText(model.getTeamMemberList().get(i).getNickname());
            } else {
                holder.memberNameText.setText(holder.memberNameText.getText() + "  " + model.getTeamMemberList().get(i).getNickname());
            }
        }
        holder.memberTimeText.setText(model.getLiveTeam().getLiveTime());
        // The last team row sits at position size, for example position 3 of 3 teams, and hides
        // its divider.
        if (mTeamListBeanLists.size() == position) {
            holder.itemDivider.setVisibility(View.GONE);
        } else {
            holder.itemDivider.setVisibility(View.VISIBLE);
        }
        // Rebound on every bind so the click always targets the current model.
        holder.itemLinear.setOnClickListener(new DirectBroadItemClickListener(this,model));
        return convertView;
    }

    /**
     * Expects itemImage to already hold a drawable. For a status other than 1 the drawable is
     * mutated, so its state is no longer shared with other drawables from the same source, and a
     * zero-saturation colour filter turns it grey. Status 1 sets the same drawable back unchanged.
     */
    final void getImageBlackAndWhite(LiveTeamlistModel.ItemBean.TeamListBean model, DirectStateHolder holder) {
        if (1 != model.getLiveTeam().getStatus()) {
            Drawable mDrawable = holder.itemImage.getDrawable();
            mDrawable.mutate();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            mDrawable.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            holder.itemImage.setImageDrawable(mDrawable);
        } else {
            Drawable mDrawable = holder.itemImage.getDrawable();
            holder.itemImage.setImageDrawable(mDrawable);
        }
    }

    /**
     * Fields are package-private, so the callback and listener classes in this package can reach
     * them.
     */
    public static class DirectStateHolder {
        LinearLayout itemLinear;
        ImageView itemImage;
        TextView itemText;
        View itemView;
        ImageView itemImageSecond;
        TextView playText;
        TextView signatureText;
        TextView memberNameText;
        TextView memberTimeText;
        View itemDivider;
    }

    public static class DirectSpaceHolder {

    }

}
