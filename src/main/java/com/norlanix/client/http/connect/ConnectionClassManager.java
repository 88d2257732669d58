package com.norlanix.client.http.connect;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Estimates the bandwidth from the responses the HTTP stack downloads and tells the registered
 * listeners, on the main thread, whenever the estimated ConnectionQuality changes.
 */
public class ConnectionClassManager {

    /**
     * Responses smaller than this say more about latency than about bandwidth and are skipped.
     */
    private static final long MIN_SAMPLE_BYTES = 2 * 1024;

    /**
     * Weight of a new sample in the moving average.
     */
    private static final double SAMPLE_WEIGHT = 0.3;

    private static final ConnectionClassManager INSTANCE = new ConnectionClassManager();

    private final List<ConnectionClassStateChangeListener> listeners =
            new CopyOnWriteArrayList<ConnectionClassStateChangeListener>();

    private Handler mainHandler;

    /**
     * Moving average in kbit/s; negative until the first sample.
     */
    private double averageKbps = -1;

    private ConnectionQuality currentQuality = ConnectionQuality.UNKNOWN;

    private ConnectionClassManager() {
    }

    public static ConnectionClassManager getInstance() {
        return INSTANCE;
    }

    public void register(ConnectionClassStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(ConnectionClassStateChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Adds one download: bytes received in timeMs milliseconds.
     */
    public synchronized void addBandwidth(long bytes, long timeMs) {
        if (timeMs <= 0 || bytes < MIN_SAMPLE_BYTES) {
            return;
        }
        // bits per millisecond are kbit/s
        double kbps = bytes * 8.0 / timeMs;
        averageKbps = averageKbps < 0 ? kbps : averageKbps + (kbps - averageKbps) * SAMPLE_WEIGHT;
        ConnectionQuality quality = ConnectionQuality.of(averageKbps);
        if (quality != currentQuality) {
            currentQuality = quality;
            notifyListeners(quality);
        }
    }

    private void notifyListeners(final ConnectionQuality quality) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionClassStateChangeListener listener : listeners) {
                    listener.onBandwidthStateChange(quality);
                }
            }
        });
    }

    /**
     * Told when the estimated bandwidth class changes.
     */
    public interface ConnectionClassStateChangeListener {
        void onBandwidthStateChange(ConnectionQuality bandwidthState);
    }
}
