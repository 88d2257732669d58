/*
 * Class visitor pass that wraps each method ClassRegistry reports through isTraceMethod in a
 * CustomTraceMethodAdapter and marks the class modified. Other methods keep the visitor returned
 * by the parent. It reads entries that ClassTagger's scan writes through addTraceMethod, so that
 * scan is expected to run on the class first.
 */
package com.networkbench.agent.compile.instrument;

import com.networkbench.agent.compile.b.e;
import com.networkbench.agent.compile.b.g;
import com.networkbench.agent.compile.b.q;
import com.networkbench.agent.compile.logging.Logger;
import com.networkbench.agent.compile.registry.ClassRegistry;

public class TraceInjectVisitor extends e {

    private final ClassRegistry classInfo;


    public TraceInjectVisitor(g dv, ClassRegistry classInfo, Logger logger) {
        super(dv);
        this.classInfo = classInfo;
    }

    @Override
    public q a(int access, String name, String desc, String signature, String[] exceptions) {
        q mv = super.a(access, name, desc, signature, exceptions);
        // 注入自定义trace的代码
        if (classInfo.isTraceMethod(name, desc)) {
            // The lookup uses both name and descriptor, and the registry is marked once for each
            // matching method.
            classInfo.markModified();
            mv = new CustomTraceMethodAdapter(mv, access, name, desc, classInfo);
        }
        return mv;
    }


}
