/*
 * Scans a class and writes what it finds into a shared ClassRegistry, forwarding nothing. It
 * records the class name and signature from the header and any class annotation that
 * InstrumentationTag accepts as a tag. Through one CustomTraceMethodVisitor per method, it also
 * records methods that carry the custom trace annotation. Every other callback is empty or returns
 * null, so fields, attributes and inner classes are ignored.
 */
package com.networkbench.agent.compile.instrument;

import com.networkbench.agent.compile.b.a_2;
import com.networkbench.agent.compile.b.c_2;
import com.networkbench.agent.compile.b.g;
import com.networkbench.agent.compile.b.j;
import com.networkbench.agent.compile.b.q;
import com.networkbench.agent.compile.logging.Logger;
import com.networkbench.agent.compile.registry.ClassRegistry;

import java.text.MessageFormat;

public class ClassTagger implements g {
    private final Logger logger;
    final ClassRegistry classInfo;

    public ClassTagger(ClassRegistry classInfo, Logger logger) {
        this.classInfo = classInfo;
        this.logger = logger;
    }

    @Override
    public void a(int version, int access, String name, String signature, String superName, String[] interfaces) {
        // The tag log message below reads back the name stored here.
        classInfo.setClassName(name);
        classInfo.setSignature(signature);
    }

    @Override
    public a_2 a(String desc, boolean visible) {
        if (InstrumentationTag.isTag(desc)) {
            logger.info(MessageFormat.format("[{0}] class has already tagged: {1}", classInfo.getClassName(), desc));
            // Only recognised tags are recorded, and null is returned in every case, so the
            // annotation's values are never visited.
            classInfo.markTagged(desc);
        }
        return null;
    }

    @Override
    public void a(c_2 attribute) {

    }

    @Override
    public void a_() {

    }

    @Override
    public j a(int access, String name, String desc, String signature, Object value) {
        return null;
    }

    @Override
    public void a(String name, String outerName, String innerName, int access) {

    }


    //获取类的方法
    @Override
    public q a(int access, String name, String desc, String signature, String[] exceptions) {
        // A fresh visitor for each method keeps that method's name and descriptor, so an
        // annotation found on it is filed under the right method in classInfo.
        return new CustomTraceMethodVisitor(this, name, desc);
    }

    @Override
    public void a_(String owner, String name, String desc) {

    }

    @Override
    public void a(String source, String debug) {
    }
}
