/*
 * Stand-in for the NBS/Tingyun APM agent (not served by any registry): the foreground/background
 * monitor that activities report to. Nothing is reported anywhere.
 */
package com.networkbench.agent.impl.background;

public final class NBSApplicationStateMonitor {

    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String name) {
    }

    public void activityStopped(String name) {
    }
}
