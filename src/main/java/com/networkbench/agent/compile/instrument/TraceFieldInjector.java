/*
 * Helpers that add the tracing hook to a class through the visitor given at construction.
 * addTraceField declares the public _nbs_trace field. addSetTrace declares
 * _nbs_setTrace(NBSTraceUnit) and fills its body with SetTraceMethodGenerator. addInterface
 * appends the TraceFieldInterface name to an interface list. The field and the setter parameter
 * share one descriptor, and the caller chooses the order of calls.
 */
package com.networkbench.agent.compile.instrument;

import com.networkbench.a.a.a.d.ea;
import com.networkbench.agent.compile.b.e;
import com.networkbench.agent.compile.b.q;
import com.networkbench.agent.compile.b.t;
import com.networkbench.agent.compile.b.a.i;

import java.util.ArrayList;

public class TraceFieldInjector {
    private e visitor;

    public TraceFieldInjector(e classVisitorAdapter) {
        this.visitor = classVisitorAdapter;
    }

    public void addTraceField() {
        // 1 = ACC_PUBLIC
        visitor.a(1, "_nbs_trace", "Lcom/networkbench/agent/impl/instrumentation/NBSTraceUnit;", (String) null, (Object) null);
    }

    public static String[] addInterface(String[] old) {
        // The returned array is newly built from the list and has one more entry than old. For
        // example, {A, B} becomes {A, B, TraceFieldInterface}.
        ArrayList<String> results = ea.a(old);
        results.add("com/networkbench/agent/impl/api/v2/TraceFieldInterface");
        return (String[]) results.toArray(new String[results.size()]);
    }

    public void addSetTrace(t ownType) {
        q visitor = this.visitor.a(1, "_nbs_setTrace", "(Lcom/networkbench/agent/impl/instrumentation/NBSTraceUnit;)V", null, null);
        i setTrace = new i("_nbs_setTrace", "(Lcom/networkbench/agent/impl/instrumentation/NBSTraceUnit;)V");
        q mv = new SetTraceMethodGenerator(this, 1, setTrace, visitor, ownType);
        // The generator's b() writes the whole body, so only the closing calls follow. ownType
        // names the class whose _nbs_trace field is referenced.
        mv.b();
        mv.d(0, 0);
        mv.a_();
    }


}
