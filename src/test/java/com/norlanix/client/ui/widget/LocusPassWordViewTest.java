/*
 * Lays out a LocusPassWordView as a 300-pixel square and draws dot sequences on it with
 * AppTestCase.draw, collecting each completed pattern through the listener. A pattern is the drawn
 * dot numbers joined into a string, even a single dot. After error followed by clearPassword(200),
 * drawing is ignored until the delayed clear has run.
 */
package com.norlanix.client.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.norlanix.client.AppTestCase;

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

    @Test
    public void drawnDotsMakeThePattern() throws Exception {
        LocusPassWordView pad = new LocusPassWordView(RuntimeEnvironment.getApplication());
        // Given exactly 300 wide by 400 high, the view still measures 300 high, so it keeps itself
        // square.
        pad.measure(View.MeasureSpec.makeMeasureSpec(SIDE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIDE + 100, View.MeasureSpec.EXACTLY));
        assertEquals(SIDE, pad.getMeasuredHeight());
        pad.layout(0, 0, SIDE, SIDE);
        List<String> entered = new ArrayList<String>();
        pad.setOnCompleteListener(entered::add);

        AppTestCase.draw(pad, 7, 5, 3, 5, 6, 9);
        AppTestCase.draw(pad, 2);
        assertEquals(List.of("75369", "2"), entered);

        pad.error();
        pad.clearPassword(200);
        AppTestCase.draw(pad, 1, 2, 3, 6);
        assertEquals(2, entered.size());
        // Redraws every 20 ms for up to 5 s until the pattern is accepted, since the clear only
        // takes effect after its 200 ms timer.
        long end = System.currentTimeMillis() + 5000;
        while (entered.size() == 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            AppTestCase.draw(pad, 1, 2, 3, 6);
        }
        assertEquals(List.of("75369", "2", "1236"), entered);
    }
}
