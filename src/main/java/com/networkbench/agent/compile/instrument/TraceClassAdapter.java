/*
 * Base class visitor that decides for each class whether to rewrite it, then wraps or generates
 * methods. The header callback stores the superclass and sets two flags: rewriteAll, when the stub
 * config lists the class or, with no stub config, when superNames holds the superclass; and
 * implementsTarget, when interfaceNames holds the superclass. Declared methods found in
 * callSuperMap or interceptMap are wrapped in a MethodInterceptAdapter and removed from the map.
 * At the end, the remaining entries and possibly an onCreate(Bundle) are generated. Subclasses
 * supply interceptMethod, which every MethodInterceptAdapter calls.
 */
package com.networkbench.agent.compile.instrument;

import com.networkbench.agent.compile.NBSStubPreMain;
import com.networkbench.agent.compile.b.g;
import com.networkbench.agent.compile.b.q;
import com.networkbench.agent.compile.b.t;
import com.networkbench.agent.compile.b.a.e;
import com.networkbench.agent.compile.b.a.i;
import com.networkbench.agent.compile.logging.Logger;
import com.networkbench.agent.compile.registry.ClassRegistry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class TraceClassAdapter extends ClassVisitorBase {

    /**
     * These are the owner types that CallSuperMethodAdapter uses for its getClass and getName
     * calls.
     */
    static final t objectType = t.b("java/lang/Object");
    static final t classType = t.b("java/lang/Class");

    protected final ClassRegistry classInfo;
    protected final Logger logger;
    /**
     * These flags are set only in the header callback and read by the method and end callbacks, so
     * the header must be visited first.
     */
    protected boolean rewriteAll = false;
    protected boolean skipClass = false;
    protected String superName;
    protected boolean implementsTarget;
    /**
     * superNames may be null. interfaceNames must be non-null, because Collections.unmodifiableSet
     * throws NullPointerException on null.
     */
    protected final Set<String> superNames;
    protected final Set<String> interfaceNames;
    protected boolean hasOnCreate = false;
    /**
     * It holds the internal class name from the header, not a method name; the android/support
     * prefix check and the log messages use it.
     */
    protected String methodName;
    /**
     * Pending methods are keyed by name and descriptor. A key is removed once the class declares
     * that method, so whatever is left at the end is what gets generated.
     */
    private final Map<i, InterceptFactory> callSuperMap;
    private final Map<i, InterceptFactory> interceptMap;

    public TraceClassAdapter(g dv, ClassRegistry info, Logger logger,
                             Set<String> superNames, Set<String> interfaceNames,
                             Map<i, i> callSuperInfo,
                             Map<i, i> InterfaceSuperInfo) {
        super(dv);
        classInfo = info;
        this.logger = logger;
        if (superNames != null) {
            this.superNames = Collections.unmodifiableSet(superNames);
        } else {
            this.superNames = null;
        }
        this.interfaceNames = Collections.unmodifiableSet(interfaceNames);


        // Fresh HashMaps are built, so removals during visiting never touch the caller's maps.
        // callSuperInfo and InterfaceSuperInfo must be non-null.
        this.callSuperMap = new HashMap<i, InterceptFactory>();
        for (Map.Entry<i, i> entry : callSuperInfo.entrySet()) {
            callSuperMap.put(entry.getKey(), new InterceptFactory(entry.getValue()));
        }
        this.interceptMap = new HashMap<i, InterceptFactory>();
        for (Map.Entry<i, i> entry : InterfaceSuperInfo.entrySet()) {
            interceptMap.put(entry.getKey(), new InterceptFactory(entry.getValue()));
        }
    }

    @Override
    public void a(int access, int version, String name, String signature,
                  String superName, String[] interfaces) {
        super.a(access, version, name, signature, superName, interfaces);
        this.superName = superName;
        this.methodName = name;
        // With a stub config present, only its class list can set rewriteAll, because the
        // superNames check below requires stubConfig to be null.
        if (NBSStubPreMain.stubConfig != null && NBSStubPreMain.stubConfig.getStubClasses().contains(name)) {
            logger.debug("visit:" + name + ", supername:" + superName);
            rewriteAll = true;
        }

        // This tests the superclass name, not the interfaces array, against interfaceNames.
        if (interfaceNames != null && interfaceNames.contains(superName)) {
            implementsTarget = true;
        }

        if (NBSStubPreMain.stubConfig == null && (superNames != null && superNames.contains(superName))) {
            rewriteAll = true;
        }

        // This marks the registry once per rewritten class, before any method is visited.
        if (rewriteAll || implementsTarget) {
            this.classInfo.markModified();
            logger.info("Rewriting " + name);
        }

    }


    @Override
    public q a(final int access, final String name, final String desc,
               final String signature, final String[] exceptions) {
        q methodVisitor = super.a(access, name, desc, signature, exceptions);
        // Worked case: if the superclass is in ExcludedClasses, only interceptMap is consulted,
        // even without rewriteAll. Otherwise, with rewriteAll set, only callSuperMap is consulted.
        if (rewriteAll || ExcludedClasses.classNames.contains(superName)) {
            i signature2 = new i(name, desc);
            InterceptFactory factory = callSuperMap.get(signature2);
            if (factory != null && !ExcludedClasses.classNames.contains(superName)) {
                // Removing the key stops the end-of-class pass from generating a second method
                // with the same name and descriptor.
                callSuperMap.remove(signature2);
                // false means MethodInterceptAdapter adds only the interceptMethod code to the
                // existing body, with no extra super call.
                methodVisitor = factory.createAdapter(access, signature2, methodVisitor, false);
            } else {
                factory = interceptMap.get(signature2);
                if (factory != null && ExcludedClasses.classNames.contains(superName)) {
                    interceptMap.remove(signature2);
                    methodVisitor = factory.createAdapter(access, signature2, methodVisitor, false);
                }
            }
        }
        return methodVisitor;

    }

    protected abstract void interceptMethod(e mv, i method, i superMethod);

    @Override
    public void a_() {
        q mv = null;
        // Classes that matched neither flag pass straight through.
        if (!rewriteAll && !implementsTarget) {
            super.a_();
        } else {
            // methods that were not visited are generated here; 1 = ACC_PUBLIC, 177 = RETURN
            if (rewriteAll && !ExcludedClasses.classNames.contains(superName)) {
                // Each remaining key becomes a public method with null signature and exceptions.
                // Its adapter is built with true, so the body forwards to the superclass and is
                // followed by RETURN and d(0, 0).
                for (Map.Entry<i, InterceptFactory> entry : callSuperMap.entrySet()) {
                    q entryMv = super.a(1, entry.getKey().a(), entry.getKey().b(), null, null);
                    entryMv = entry.getValue().createAdapter(1, entry.getKey(), entryMv, true);
                    entryMv.b();
                    entryMv.a_(177);
                    entryMv.d(0, 0);
                    entryMv.a_();
                }
            }


            // The same generation runs for interceptMap, but only when implementsTarget holds and
            // the superclass is excluded.
            if (implementsTarget && ExcludedClasses.classNames.contains(superName)) {
                for (Map.Entry<i, InterceptFactory> entry : interceptMap.entrySet()) {
                    q entryMv = super.a(1, entry.getKey().a(), entry.getKey().b(), null, null);
                    entryMv = entry.getValue().createAdapter(1, entry.getKey(), entryMv, true);
                    entryMv.b();
                    entryMv.a_(177);
                    entryMv.d(0, 0);
                    entryMv.a_();
                }
            }
            // hasOnCreate is never set to true in this class. Classes whose name starts with
            // android/support are skipped.
            if (!hasOnCreate && !methodName.startsWith("android/support")) {
                logger.warn("onCreateMethodExist, supername:" + superName + ", name:" + methodName);
                // A direct Activity subclass gets access 4 (ACC_PROTECTED), and an excluded
                // superclass gets 1 (ACC_PUBLIC). Any other superclass leaves mv null, so no
                // onCreate is written.
                if (superName.equals("android/app/Activity")) {
                    q mv2 = super.a(4, "onCreate", "(Landroid/os/Bundle;)V", null, null);
                    mv2 = new CallSuperFactory().createAdapter(4, new i("onCreate", "(Landroid/os/Bundle;)V"), mv2, true);
                    mv = mv2;
                } else if (ExcludedClasses.classNames.contains(superName)) {
                    q mv2 = super.a(1, "onCreate", "(Landroid/os/Bundle;)V", null, null);
                    mv2 = new CallSuperFactory().createAdapter(1, new i("onCreate", "(Landroid/os/Bundle;)V"), mv2, true);
                    mv = mv2;
                }

                if (mv != null) {
                    mv.b();
                    mv.a_(177);
                    mv.d(0, 0);
                    mv.a_();
                }
            }
            // This runs after every generated method has had a_() called on it.
            super.a_();
        }
    }


    /**
     * Holds the map value as the superMethod and builds MethodInterceptAdapter instances bound to
     * the enclosing adapter.
     */
    private class InterceptFactory {
        final i method;


        public InterceptFactory(i method) {
            this.method = method;

        }

        public q createAdapter(final int access, final i signature,
                               final q nextMethodVisitor, boolean rewriteCallSuper) {
            return new MethodInterceptAdapter(TraceClassAdapter.this, access, signature, nextMethodVisitor,
                    method, rewriteCallSuper);
        }

    }


    /**
     * Builds CallSuperMethodAdapter instances; it is used only for the generated onCreate.
     */
    private class CallSuperFactory {
        public CallSuperFactory() {
        }

        public q createAdapter(final int access, final i signature, final q nextMethodVisitor, boolean rewriteCallSuper) {
            return new CallSuperMethodAdapter(TraceClassAdapter.this, access, signature, nextMethodVisitor, rewriteCallSuper);
        }

    }
}
