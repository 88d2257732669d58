/*
 * Implements interface j for the application with two callbacks, one taking a code and message and
 * one taking a message, both empty.
 */
package com.norlanix.client.system;

import com.meiqia.core.b.j;

class MeiqiaErrorListener implements j {

    final QilinApplication application;

    MeiqiaErrorListener(QilinApplication application) {
        this.application = application;
    }

    @Override
    public void a(int code, String msg) {

    }

    @Override
    public void a(String msg) {
    }
}
