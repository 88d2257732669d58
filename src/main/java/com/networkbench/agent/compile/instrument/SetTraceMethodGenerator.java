/*
 * Writes the body of the _nbs_setTrace(NBSTraceUnit) method declared by
 * TraceFieldInjector.addSetTrace. The code between the beginning and finalReturn labels references
 * the _nbs_trace field of traceType. That range is paired with handler for java/lang/Exception,
 * and both paths end at the single RETURN.
 */
package com.networkbench.agent.compile.instrument;

import com.networkbench.agent.compile.b.o;
import com.networkbench.agent.compile.b.q;
import com.networkbench.agent.compile.b.t;
import com.networkbench.agent.compile.b.a.e;
import com.networkbench.agent.compile.b.a.i;

class SetTraceMethodGenerator extends e {
    final TraceFieldInjector owner;
    final t traceType;

    SetTraceMethodGenerator(TraceFieldInjector owner, int access, i signature,
                            q mv, t traceType) {
        super(access, signature, mv);
        this.owner = owner;
        this.traceType = traceType;
    }

    @Override
    public void b() {
        o beginning = new o();
        o finalReturn = new o();
        o handler = new o();

        super.b();
        a(beginning);
        f();
        g();
        d(traceType, "_nbs_trace", t.a("Lcom/networkbench/agent/impl/instrumentation/NBSTraceUnit;"));
        // The handler label sits between this reference to finalReturn and the point where
        // finalReturn is placed, so the normal path and the handler path meet just before RETURN.
        e(finalReturn);
        a(handler);
        i();
        a(finalReturn);
        a(beginning, finalReturn, handler, "java/lang/Exception");
        // 177 = RETURN
        a_(177);
    }

}
