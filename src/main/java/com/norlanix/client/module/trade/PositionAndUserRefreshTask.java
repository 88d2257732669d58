/*
 * Runnable that refreshes position data and then user data on the fragment held by an
 * AssetCardTimerTask.
 */
package com.norlanix.client.module.trade;

class PositionAndUserRefreshTask implements Runnable {

    final AssetCardTimerTask holder;

    PositionAndUserRefreshTask(AssetCardTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.getPositionData();
        holder.fragment.getUserData();
    }
}
