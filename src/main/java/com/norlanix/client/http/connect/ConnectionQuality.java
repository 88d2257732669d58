package com.norlanix.client.http.connect;

/**
 * Bandwidth class of the connection, as ConnectionClassManager measures it from responses.
 */
public enum ConnectionQuality {
    /**
     * Below 150 kbit/s.
     */
    POOR,
    /**
     * 150 to 550 kbit/s.
     */
    MODERATE,
    /**
     * 550 to 2000 kbit/s.
     */
    GOOD,
    /**
     * 2000 kbit/s and more.
     */
    EXCELLENT,
    /**
     * Not measured yet.
     */
    UNKNOWN;

    static ConnectionQuality of(double kbps) {
        if (kbps < 0) {
            return UNKNOWN;
        } else if (kbps < 150) {
            return POOR;
        } else if (kbps < 550) {
            return MODERATE;
        } else if (kbps < 2000) {
            return GOOD;
        }
        return EXCELLENT;
    }
}
