/*
 * Per-method listener created by ClassTagger. Its only active callback compares each method
 * annotation with the custom trace descriptor. On a match it registers the method in the shared
 * ClassRegistry and returns a TraceAnnotationVisitor for the annotation's values. Every other
 * callback is empty or returns null, so the method's instructions are ignored.
 */
package com.networkbench.agent.compile.instrument;

import com.networkbench.agent.compile.b.a_2;
import com.networkbench.agent.compile.b.c_2;
import com.networkbench.agent.compile.b.o;
import com.networkbench.agent.compile.b.q;

class CustomTraceMethodVisitor implements q {
    final ClassTagger outer;
    /**
     * These hold the visited method's name and descriptor, fixed at creation, because the
     * annotation callback's own desc parameter shadows the field.
     */
    final String name;
    final String desc;

    CustomTraceMethodVisitor(ClassTagger outer, String name, String desc) {
        this.outer = outer;
        this.name = name;
        this.desc = desc;
    }

    @Override
    public a_2 c() {
        return null;
    }

    @Override
    public a_2 a(String desc, boolean visible) {// 能获取class中方法的注解

        // This needs an exact string match; any other annotation, even one with a similar name,
        // leaves the method unregistered.
        if(desc.equals("Lcom/networkbench/agent/impl/instrumentation/NBSCutomTrace;")){
            // Registration happens here, before the returned visitor reports any annotation value.
            outer.classInfo.addTraceMethod(name, this.desc);
            // Only the method name, not the descriptor, is passed as the visitor's constructor
            // argument.
            return new TraceAnnotationVisitor(this.name, outer.classInfo);
        }
        return null;
    }

    @Override
    public a_2 a(int parameter, String desc, boolean visible) {
        return null;
    }

    @Override
    public void a(c_2 attribute) {

    }

    @Override
    public void b() {

    }

    @Override
    public void a(int type, int nLocal, Object[] local, int nStack, Object[] stack) {

    }

    /**
     * From here on, every instruction and frame callback is empty.
     */
    @Override
    public void a_(int opcode) {

    }

    @Override
    public void a(int opcode, int operand) {

    }

    @Override
    public void b(int opcode, int var) {

    }

    @Override
    public void a(int opcode, String type) {

    }

    @Override
    public void b(int opcode, String owner, String name, String desc) {

    }

    @Override
    public void a(int opcode, String owner, String name, String desc) {

    }

    @Override
    public void a(int opcode, o label) {

    }

    @Override
    public void a(o label) {

    }

    @Override
    public void a(Object cst) {

    }

    @Override
    public void c(int var, int increment) {

    }

    @Override
    public void a(int min, int max, o dflt, o[] labels) {

    }

    @Override
    public void a(o dflt, int[] keys, o[] labels) {

    }

    @Override
    public void a(String desc, int dims) {

    }

    @Override
    public void a(o start, o end, o handler, String type) {

    }

    @Override
    public void a(String name, String desc, String signature, o start, o end, int index) {

    }

    @Override
    public void b(int line, o start) {

    }

    @Override
    public void d(int maxStack, int maxLocals) {

    }

    @Override
    public void a_() {

    }
}
