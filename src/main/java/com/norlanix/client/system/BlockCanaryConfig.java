/*
 * Supplies fixed settings to BlockCanary by overriding BlockCanaryContext; each override returns a
 * constant, does nothing or throws, so no result depends on the device or on the arguments passed
 * in.
 */
package com.norlanix.client.system;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class BlockCanaryConfig extends BlockCanaryContext {
    @Override
    public void a(Context context, com.github.moduth.blockcanary.b.a_2 blockInfo) {
    }

    @Override
    public String c() {
        return "unknown";
    }

    @Override
    public String d() {
        return "uid";
    }

    @Override
    public String e() {
        return "unknown";
    }

    @Override
    public int f() {
        return -1;
    }

    @Override
    public int g() {
        return 1000;
    }

    @Override
    public int h() {
        // Delegates to g(), so both report 1000, and changing g() changes this value too.
        return g();
    }

    @Override
    public String i() {
        return "/blockcanary/";
    }

    @Override
    public boolean j() {
        return true;
    }

    @Override
    public boolean a(File[] files, File exceptionFile) {
        return false;
    }

    @Override
    public void a(File file) {
        // Every call ends in UnsupportedOperationException, and nothing is done with the file.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<String> k() {
        return null;
    }

    @Override
    public boolean l() {
        return false;
    }

    @Override
    public List<String> m() {
        // A new list is built on each call, so a caller can modify the result without affecting
        // later calls.
        List<String> list = new LinkedList<>();
        list.add("org.chromium");
        return list;
    }

    @Override
    public boolean n() {
        return true;
    }
}
