/*
 * Receives the values of one custom trace annotation. After the base class sees each value, it
 * forwards the value to classInfo.addTraceParameter under getName() and the value's key. A value
 * that comes with a descriptor takes its type name from t.a(descriptor).d(). Any other value uses
 * its runtime class name and toString().
 */
package com.networkbench.agent.compile.instrument;

import com.networkbench.agent.compile.annotation.AnnotationVisitorBase;
import com.networkbench.agent.compile.b.t;
import com.networkbench.agent.compile.logging.Logger;
import com.networkbench.agent.compile.registry.ClassRegistry;

public class TraceAnnotationVisitor extends AnnotationVisitorBase {
    final ClassRegistry classInfo;
    final Logger logger;

    public TraceAnnotationVisitor(String desc, ClassRegistry classInfo) {
        super(desc);
        this.classInfo = classInfo;
        this.logger = classInfo.getLogger();
    }

    @Override
    public void a(String key, String descriptor, String value) {
        super.a(key, descriptor, value);
        String typeName = t.a(descriptor).d();
        classInfo.addTraceParameter(getName(), key, typeName, value);
    }

    @Override
    public void a(String key, Object value) {
        super.a(key, value);
        // value must be non-null. For example, an Integer 5 is recorded with the type
        // java.lang.Integer and the text "5".
        String valueType = value.getClass().getName();
        classInfo.addTraceParameter(getName(), key, valueType, value.toString());
    }
}
