/*
 * Stand-in for the NBS/Tingyun APM agent (not served by any registry): the marker interface that
 * the instrumenter adds to traced activities. It has no members that the app calls.
 */
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
