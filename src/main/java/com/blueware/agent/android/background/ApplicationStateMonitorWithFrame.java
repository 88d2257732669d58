/*
 * Counts the frames the Choreographer delivers while the app is foregrounded, in windows of at
 * least one second, and passes low counts to addNewFPSCollectData as a C built from the current
 * time and the count. The monitor posts itself as a frame callback when it is constructed and
 * again from each doFrame, so counting runs as a self-renewing chain. The chain stops whenever
 * foregrounded is false, and postFrameCallback starts it again.
 */
package com.blueware.agent.android.background;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Choreographer;

import com.blueware.agent.android.harvest.C;
import com.blueware.agent.android.harvest.e;
import com.blueware.agent.android.harvest.f;
import com.blueware.agent.android.logging.a_2;

import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ApplicationStateMonitorWithFrame extends ApplicationStateMonitor implements Choreographer.FrameCallback {

    private long lastFrameTime = 0;
    private long mFrameNumber = 0;


    /**
     * Choreographer.getInstance() belongs to the calling thread, so this must run on a thread with
     * a Looper, and frames are then counted on that thread.
     */
    ApplicationStateMonitorWithFrame(final int initialDelay, final int period, final TimeUnit unit, final int maxTasksInQueue) {
        super(initialDelay, period, unit, maxTasksInQueue);
        Choreographer.getInstance().postFrameCallback(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void doFrame(long frameTimeNanos) {

        // While foregrounded is cleared, the callback returns without re-posting itself. Counting then
        // stops until postFrameCallback() posts it again.
        if (!foregrounded.get()) {
            a_2.getAgentLog().info("waring : ui hidden ,ignore frame .");
            return;
        }

        if (Build.VERSION.SDK_INT >= 16) {

            // A window closes at the first frame 1000 ms or more after lastFrameTime, and the
            // frame that closes it is not added to either count. Only counts below getSm_value()
            // are recorded: with a limit of 50, a window of 40 frames is sent and one of 58 is
            // not.
            if (System.currentTimeMillis() - lastFrameTime >= 1000) {
                if (mFrameNumber < f.getHarvestConfiguration().getSm_value()) {

                    C dc = new C(System.currentTimeMillis(), mFrameNumber);
                    e.getInstance().addNewFPSCollectData(dc);
                }
                a_2.getAgentLog().debug("zhenlv " + mFrameNumber);
                // start counting the next second
                mFrameNumber = 0;
                lastFrameTime = System.currentTimeMillis();
            } else {
                // next frame..
                mFrameNumber++;
            }
            // A Choreographer callback fires once per post, so re-posting here is what keeps the
            // count going from frame to frame.
            Choreographer.getInstance().postFrameCallback(this);

        } else {
            a_2.getAgentLog().info("waring : api level " + Build.VERSION.SDK_INT + " have no ablitity to obtain frame.");
        }
    }

    @Override
    public void postFrameCallback() {
        super.postFrameCallback();

        if (foregrounded.get()) {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }
}
