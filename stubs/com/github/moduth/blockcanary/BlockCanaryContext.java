/*
 * Stand-in for BlockCanary (not served by any registry): the settings and hooks an app gives the
 * block monitor (system.BlockCanaryConfig fills them in).
 */
package com.github.moduth.blockcanary;

import android.content.Context;

import com.github.moduth.blockcanary.b.a_2;

import java.io.File;
import java.util.List;

public abstract class BlockCanaryContext {

    /** Called with each block found. */
    public abstract void a(Context context, a_2 blockInfo);

    /** Qualifier of the build. */
    public abstract String c();

    /** User id. */
    public abstract String d();

    /** Network type. */
    public abstract String e();

    /** How long to monitor, in hours; -1 for always. */
    public abstract int f();

    /** Block threshold in ms: a main-thread message taking this long or longer is a block. */
    public abstract int g();

    /** Interval between thread dumps in ms. */
    public abstract int h();

    /** Folder of the block logs. */
    public abstract String i();

    /** Whether to notify the user of a block. */
    public abstract boolean j();

    /** Zips the log files into the destination; true when done. */
    public abstract boolean a(File[] src, File dest);

    /** Uploads a log file. */
    public abstract void a(File zippedFile);

    /** Packages of interest in the stack. */
    public abstract List<String> k();

    /** Whether stacks outside k() are left out. */
    public abstract boolean l();

    /** Packages whose blocks are not reported. */
    public abstract List<String> m();

    /** Whether logs of m() packages are deleted. */
    public abstract boolean n();
}
