/*
 * Wraps a single int status fixed at construction; the constructor accepts any int, not only
 * TOGGLE_OPEN (0) or TOGGLE_CLOSE (1).
 */
package com.norlanix.client.model;

public class GalleryAutoToggleModel {
    public static final int TOGGLE_OPEN = 0;
    public static final int TOGGLE_CLOSE = 1;

    private int status;

    public GalleryAutoToggleModel(int status ) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
