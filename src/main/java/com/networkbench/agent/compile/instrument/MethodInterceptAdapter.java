/*
 * Method writer that TraceClassAdapter uses for methods found in its call-super and intercept
 * maps. In b(), it first lets the concrete TraceClassAdapter add code through interceptMethod.
 * Then, when rewriteCallSuper is true, it writes an INVOKESPECIAL to the superclass method with
 * the same name and descriptor. The flag is false for methods the class already declares and true
 * for the ones TraceClassAdapter generates.
 */
package com.networkbench.agent.compile.instrument;

import com.networkbench.agent.compile.b.q;
import com.networkbench.agent.compile.b.a.e;
import com.networkbench.agent.compile.b.a.i;

class MethodInterceptAdapter extends e {

    final TraceClassAdapter outer;
    final i method;
    final i superMethod;
    final boolean rewriteCallSuper;

    MethodInterceptAdapter(TraceClassAdapter outer, int access, i signature, q mv,
                           i superMethod, boolean rewriteCallSuper) {
        super(access, signature, mv);
        this.outer = outer;
        this.method = signature;
        this.superMethod = superMethod;
        this.rewriteCallSuper = rewriteCallSuper;
    }

    @Override
    public void b() {
        super.b();
        // The hook runs before the optional super call. superMethod is the map value paired with
        // this method's key.
        outer.interceptMethod(this, method, superMethod);
        if (rewriteCallSuper) {
            f();
            for (int i = 0; i < method.d().length; i++) {
                c(i);
            }
            outer.logger.info("life cycle callsuper, method name:" + method.a() + ", descriptor:" + method.b());
            // 183 = INVOKESPECIAL
            a(183, outer.superName, method.a(), method.b());
        } else {
            outer.logger.info("life cycle not callsuper, method name:" + method.a() + ", descriptor:" + method.b());
        }


    }
}
