package com.norlanix.client.module.discovery;

/** 图片 加载 回调
 */
class PicassoImageCallback implements com.squareup.picasso.Callback {

    PicassoImageCallback(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;

    @Override
    public void onSuccess() {
        // Reapplies the black-and-white rendering to master_icon from teammBean. onError() does nothing.
        liveActivity.getImageBlackAndWhite(liveActivity.teammBean, liveActivity.master_icon);
    }

    @Override
    public void onError() {

    }
}
