/*
 * Shows the size of a delivered message list on TradeActivity's messageCountText badge, capped at
 * 99+.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import java.util.List;

class MeiqiaUnreadCallback implements com.meiqia.core.b.h {
    final TradeActivity tradeActivity;

    MeiqiaUnreadCallback(TradeActivity tradeActivity) {
        this.tradeActivity = tradeActivity;
    }

    @Override
    public void a(List<com.meiqia.core.a.e> messageList) {
        // 新增消息，设置红点并且显示消息数
        if (messageList.size() > 0 && messageList.size() <= 99) {
            // For 1 to 99 messages, the badge is made visible with the exact count, for example
            // "42".
            tradeActivity.messageCountText.setVisibility(View.VISIBLE);
            tradeActivity.messageCountText.setText(messageList.size() + "");
        }
        // 未读消息大于99条，textview设置99+
        else if (messageList.size() > 99) {
            // Any count above 99 shows the fixed text, so 150 shows "99+". An empty list matches
            // neither branch and leaves the badge as it was.
            tradeActivity.messageCountText.setVisibility(View.VISIBLE);
            tradeActivity.messageCountText.setText("99+");
        }
    }

    @Override
    public void a(int i, String s) {
    }
}
