/*
 * Stand-in for the NBS/Tingyun APM agent (not served by any registry): the event hooks that the
 * agent's instrumenter wrote into click, item-click, page and lifecycle callbacks. The APM service
 * is not here, so every hook does nothing.
 */
package com.networkbench.agent.impl.instrumentation;

public final class NBSEventTraceEngine {

    private NBSEventTraceEngine() {
    }

    public static void onClickEventEnter(Object view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(Object view, int position, Object listener) {
    }

    public static void onItemClickExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
    }

    public static void onPageSelectedExit() {
    }

    public static void onPostCreateEvent(String name) {
    }

    public static void onPostResumeEvent(String name) {
    }
}
