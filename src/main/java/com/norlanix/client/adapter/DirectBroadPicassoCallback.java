/*
 * Picasso callback for a live-team item image. After a successful load it stretches the holder's
 * itemImage to fill the view and, if the image URL is not empty, hands the team bean and holder to
 * the adapter's getImageBlackAndWhite.
 */
package com.norlanix.client.adapter;

import android.widget.ImageView;

import com.norlanix.client.model.LiveTeamlistModel;
import com.norlanix.client.util.StringUtils;

class DirectBroadPicassoCallback implements com.squareup.picasso.Callback {
    final DirectBroadAdapter adapter;
    final DirectBroadAdapter.DirectStateHolder holder;
    final String imageUrl;
    final LiveTeamlistModel.ItemBean.TeamListBean teamBean;

    DirectBroadPicassoCallback(DirectBroadAdapter adapter, DirectBroadAdapter.DirectStateHolder holder, String imageUrl, LiveTeamlistModel.ItemBean.TeamListBean teamBean) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageUrl = imageUrl;
        this.teamBean = teamBean;
    }

    @Override
    public void onSuccess() {
        holder.itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The URL is checked even on success, so an empty URL gets the stretch but skips the
        // adapter's follow-up step.
        if (!StringUtils.isEmpty(imageUrl)) {
            adapter.getImageBlackAndWhite(teamBean, holder);
        }
    }

    /**
     * A failed load leaves the item image and its scale type exactly as they were before the
     * request.
     */
    @Override
    public void onError() {
    }
}
