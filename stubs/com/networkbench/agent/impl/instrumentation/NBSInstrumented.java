/*
 * Stand-in for the NBS/Tingyun APM agent (not served by any registry): the marker annotation that
 * the agent's build-time instrumenter puts on the classes it traced. It carries nothing.
 */
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
