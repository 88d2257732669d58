/*
 * Refreshes the unread message badge on the profile screen each time the fast poll fires. It
 * writes a marker through CacheFacade, then reads the cached unread letter value and chooses
 * between the plain more icon and a count badge. A marker, empty or zero value shows the icon; a
 * positive count shows the badge, with a background picked by how many digits the count has.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.norlanix.client.R;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.service.FastPollScheduler.FastPollListener;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StringUtils;

class NewsBadgeTimerTask implements FastPollListener {
  final MyProfileActivity activity;

  NewsBadgeTimerTask(MyProfileActivity myProfileActivity) {
    this.activity = myProfileActivity;
  }

  @Override
  public void onFastPoll() {
    // Written on every poll before the badge is worked out; this method does not read it back.
    CacheFacade.setStandInsideMessage(QilinApplication.getInstance(), "STAND_INSIDE_MESSAE");
    LogUtil.log("MyProfileActivity", "onInvokeTimerTask ===================== ");
    // Handled like an empty value: the more icon shows and the count badge is hidden.
    if ("STAND_INSIDE_LETTER".equals(CacheFacade.getStandInsideLetter(QilinApplication.getInstance()))) {
      this.activity.mNewsMore.setVisibility(View.VISIBLE);
      this.activity.mNewsCount.setVisibility(View.INVISIBLE);
    } else if (StringUtils.isEmpty(CacheFacade.getStandInsideLetter(QilinApplication.getInstance()))) {
      this.activity.mNewsMore.setVisibility(View.VISIBLE);
      this.activity.mNewsCount.setVisibility(View.INVISIBLE);
    } else {
      int NewsCount = Integer.parseInt(CacheFacade.getStandInsideLetter(QilinApplication
        .getInstance()));// 未读消息总数
      // Example: 7 shows "7" on the small background, 42 shows "42" on the wider one, and 150 is
      // capped to "99+" on the third background.
      if (NewsCount == 0) {
        this.activity.mNewsMore.setVisibility(View.VISIBLE);
        this.activity.mNewsCount.setVisibility(View.INVISIBLE);
      } else if (NewsCount < 10) {
        this.activity.mNewsMore.setVisibility(View.INVISIBLE);
        this.activity.mNewsCount.setVisibility(View.VISIBLE);
        this.activity.mNewsCount.setText(NewsCount + "");// 未读消息
        this.activity.mNewsCount
          .setBackgroundResource(R.drawable.push_news_count);
      } else if (NewsCount >= 10 && NewsCount < 100) {
        this.activity.mNewsMore.setVisibility(View.INVISIBLE);
        this.activity.mNewsCount.setVisibility(View.VISIBLE);
        this.activity.mNewsCount.setText(NewsCount + "");
        this.activity.mNewsCount
          .setBackgroundResource(R.drawable.push_news_count_bgmax);
      } else {
        this.activity.mNewsMore.setVisibility(View.INVISIBLE);
        this.activity.mNewsCount.setVisibility(View.VISIBLE);
        this.activity.mNewsCount.setText("99+");
        this.activity.mNewsCount
          .setBackgroundResource(R.drawable.push_news_count_bg);
      }
    }
  }
}
