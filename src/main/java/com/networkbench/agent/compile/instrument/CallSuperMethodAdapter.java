/*
 * Writes a method body that, when rewriteCallSuper is true, forwards to the superclass method with
 * the same name and descriptor through an INVOKESPECIAL on outer.superName. It then appends a
 * startTracing call fed by getClass().getName(). TraceClassAdapter creates it through
 * CallSuperFactory, always passing true, only for the onCreate(Bundle) it generates at the end of
 * a rewritten class.
 */
package com.networkbench.agent.compile.instrument;

import com.networkbench.agent.compile.b.q;
import com.networkbench.agent.compile.b.t;
import com.networkbench.agent.compile.b.a.e;
import com.networkbench.agent.compile.b.a.i;

class CallSuperMethodAdapter extends e {
    final TraceClassAdapter outer;
    final boolean rewriteCallSuper;
    final i method;

    CallSuperMethodAdapter(TraceClassAdapter outer, int access, i signature, q mv, boolean rewriteCallSuper) {
        super(access, signature, mv);
        this.outer = outer;
        this.rewriteCallSuper = rewriteCallSuper;
        this.method = signature;

    }

    @Override
    public void b() {
        super.b();
        if (rewriteCallSuper) {
            f();
            // c(i) is issued once for each index of method.d(), from 0 to length - 1, before the
            // INVOKESPECIAL that takes the values logged as name and descriptor.
            for (int i = 0; i < method.d().length; i++) {
                c(i);
            }
            outer.logger.info("life cycle callsuper, method name:" + method.a() + ", descriptor:" + method.b());
            // 183 = INVOKESPECIAL
            a(183, outer.superName, method.a(), method.b());
        } else {
            outer.logger.info("life cycle not callsuper, method name:" + method.a() + ", descriptor:" + method.b());
        }


        // NBSTraceEngine.startTracing(getClass().getName())
        super.f();
        super.a(TraceClassAdapter.objectType, new i("getClass", "()Ljava/lang/Class;"));
        super.a(TraceClassAdapter.classType, new i("getName", "()Ljava/lang/String;"));
        super.c(t.b("com/networkbench/agent/impl/instrumentation/NBSTraceEngine"), new i("startTracing", "(Ljava/lang/String;)V"));

    }


}
