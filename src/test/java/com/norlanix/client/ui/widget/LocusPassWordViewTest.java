package com.norlanix.client.ui.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job J7: drawing on the nine-dot pad gives the pattern string; a delayed clear blocks drawing until its timer ran. */
@RunWith(RobolectricTestRunner.class)
public class LocusPassWordViewTest {
    private static final int SIDE = 300;

    /** Finger down on the first dot, moves over the others (and back over one already taken), up on the last. */
    private static void draw(View pad, int... dots) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int d = dots[i] - 1;
            float x = (d % 3) * SIDE / 3f + SIDE / 6f;
            float y = (d / 3) * SIDE / 3f + SIDE / 6f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == dots.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void drawnDotsMakeThePattern() throws Exception {
        LocusPassWordView pad = new LocusPassWordView(RuntimeEnvironment.getApplication());
        pad.measure(View.MeasureSpec.makeMeasureSpec(SIDE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIDE + 100, View.MeasureSpec.EXACTLY));
        assertEquals(SIDE, pad.getMeasuredHeight());
        pad.layout(0, 0, SIDE, SIDE);
        List<String> entered = new ArrayList<String>();
        pad.setOnCompleteListener(entered::add);

        draw(pad, 7, 5, 3, 5, 6, 9);
        draw(pad, 2);
        assertEquals(List.of("75369", "2"), entered);

        pad.error();
        pad.clearPassword(200);
        draw(pad, 1, 2, 3, 6);
        assertEquals(2, entered.size());
        long end = System.currentTimeMillis() + 5000;
        while (entered.size() == 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            draw(pad, 1, 2, 3, 6);
        }
        assertEquals(List.of("75369", "2", "1236"), entered);
    }
}
