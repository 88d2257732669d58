package com.norlanix.client.adapter;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

class CountdownTextTimer extends CountDownTimer {

    final BannerGalleryAdapter owner;
    final TextView timeView;

    CountdownTextTimer(BannerGalleryAdapter bannergalleryadapter, long l, long l1, TextView textview1)
    {
        super(l, l1);
        owner = bannergalleryadapter;
        timeView = textview1;
    }

    /**
     * HH wraps after 23, so times of a day or more show modulo 24 hours. 5,400,000 ms shows
     * 01:30:00 in any zone.
     */
    @Override
    public void onTick(long arg0)
    {
        // formatted in UTC so the formatter shows the remaining time as a duration
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = format.format(Long.valueOf(arg0));
        timeView.setText(time);
    }

    @Override
    public void onFinish()
    {
        cancel();
    }
}
