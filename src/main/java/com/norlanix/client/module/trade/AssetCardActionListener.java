/*
 * Sends the asset card's two actions to other screens: onLogin starts the plain login intent and
 * onAccount starts the account-opening intent. Both intents come from ActivityIntents and are
 * launched from the fragment's host activity.
 */
package com.norlanix.client.module.trade;

import android.app.Activity;
import android.content.Intent;

import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.AssetViewController;

class AssetCardActionListener implements AssetViewController.AssetActionListener {
    final AssetCardFragment assetCardFragment;

    AssetCardActionListener(AssetCardFragment assetCardFragment) {
        this.assetCardFragment = assetCardFragment;
    }

    @Override
    public void onLogin() {
        // getActivity() returns null while the fragment is not attached to an activity.
        Activity activity = assetCardFragment.getActivity();

        // Returning here skips both building and starting the intent, so a tap during detachment
        // does nothing.
        if (activity == null) {
            return;
        }

        Intent intent = ActivityIntents.plainLoginIntent(activity);

        activity.startActivity(intent);
    }

    @Override
    public void onAccount() {
        Activity activity = assetCardFragment.getActivity();

        if (activity == null) {
            return;
        }

        Intent intent = ActivityIntents.openAccountIntent(activity);

        activity.startActivity(intent);
    }
}
