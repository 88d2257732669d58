/*
 * Counts down to a nonfarm data release on ProfitRollingVisitorFragment's views. Ticks above 10
 * seconds show hours, minutes and seconds; from 10 seconds down, the digits are hidden and a
 * release notice appears. When done, it starts the polling runnable at once. It also starts a
 * VisitorHideTimer lasting endTime milliseconds and keeps it in timer_show.
 */
package com.norlanix.client.module.homepage;

import android.os.CountDownTimer;
import android.view.View;

import com.norlanix.client.R;
import com.norlanix.client.model.GetAllNonfarmInfoModel;

import java.text.SimpleDateFormat;

class VisitorCountdownTimer extends CountDownTimer  {

    final ProfitRollingVisitorFragment fragment;

    final SimpleDateFormat minuteFormat;

    final SimpleDateFormat secondFormat;

    final GetAllNonfarmInfoModel.ItemBean.NonfarmInfoMapBean nonfarmInfo;

    /**
     * A duration in milliseconds for the hide timer started in onFinish, not a clock time.
     */
    final long endTime;

    VisitorCountdownTimer(ProfitRollingVisitorFragment fragment, long millisInFuture, long countDownInterval, SimpleDateFormat minuteFormat, SimpleDateFormat secondFormat, GetAllNonfarmInfoModel.ItemBean.NonfarmInfoMapBean nonfarmInfo, long endTime){
        super(millisInFuture,countDownInterval);
        this.fragment = fragment;
        this.minuteFormat = minuteFormat;
        this.secondFormat = secondFormat;
        this.nonfarmInfo = nonfarmInfo;
        this.endTime = endTime;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 小于10秒不计时
        if (millisUntilFinished > 10000){
            // 获取倒计时时间
            fragment.time_Layout.setVisibility(View.VISIBLE);
            // Hours use integer division. For example, 7,200,000 ms is 7,200 s, which is 120 min,
            // so hour is 2 and hourStr is "02"; 10 or more hours gets no padding.
            int hour = (int) ((millisUntilFinished / 1000) / 60 / 60);
            String hourStr = hour < 10 ? "0" + hour : hour + "";
            // The minute and second text depends on the patterns of the formats passed in.
            String minutes = minuteFormat.format(millisUntilFinished);
            String seconds = secondFormat.format(millisUntilFinished);
            // 当时间大于10秒时，按格式时分秒显示时间
            fragment.hour_text.setText(hourStr);
            fragment.minute_text.setText(minutes);
            fragment.second_text.setText(seconds);
        }else {
            fragment.time_Layout.setVisibility(View.GONE);
            fragment.times_icon.setImageResource(R.mipmap.time_icon2);
            fragment.timer_content.setText(nonfarmInfo.getNotice()+"即将公布，请密切关注");
        }
    }

    @Override
    public void onFinish() {
        // 取消定时器
        cancel();
        fragment.time_Layout.setVisibility(View.GONE);
        fragment.times_icon.setImageResource(R.mipmap.time_icon2);
        // Removing any pending run before the zero-delay post keeps only one copy queued. The
        // release data is then fetched immediately.
        fragment.timer_content.setText(nonfarmInfo.getNotice()+"即将公布，请密切关注");
        // 取消定时器
        fragment.handler.removeCallbacks(fragment.runnable);
        // 立即重新发起请求获取公布数据
        fragment.handler.postDelayed(fragment.runnable,0);
        fragment.timer_show = new VisitorHideTimer(this,endTime,1000).start();
    }
}
