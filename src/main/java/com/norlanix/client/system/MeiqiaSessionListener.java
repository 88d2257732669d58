/*
 * Implements interface b_2 for the application with a callback taking a code and message and a
 * no-argument callback, both empty.
 */
package com.norlanix.client.system;

import com.meiqia.core.b.b_2;

class MeiqiaSessionListener implements b_2 {

    final QilinApplication application;

    MeiqiaSessionListener(QilinApplication application) {
        this.application = application;
    }

    @Override
    public void a(int code, String msg) {

    }

    @Override
    public void a() {
    }
}
