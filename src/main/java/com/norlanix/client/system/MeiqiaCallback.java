/*
 * Routes the two SDK callbacks to the application: the one-string form runs initMeiqiaUser(), and
 * the code-and-message form reruns initMeiqia().
 */
package com.norlanix.client.system;

class MeiqiaCallback implements com.meiqia.core.b.j {
    final QilinApplication application;

    MeiqiaCallback(QilinApplication app) {
        this.application = app;
    }

    @Override
    public void a(String agentId) {
        application.initMeiqiaUser();
    }

    @Override
    public void a(int code, String message) {
        application.initMeiqia();
    }
}
