/*
 * Builds CityCodeActivity's letter index from its stored city model, once the delay
 * CityDataResultReceiver posts has passed.
 */
package com.norlanix.client.module.trade;

class CityFirstLetterRunnable implements Runnable {
    final CityDataResultReceiver parent;

    CityFirstLetterRunnable(CityDataResultReceiver parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.firstBigLetter(parent.activity.cityDataModel);
    }
}
