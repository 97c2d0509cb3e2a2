// Stand-in for an ads SDK error report: plain fields and their setters.
package com.google.android.gms.internal.ads;

public final class g4 implements Cloneable {
    public String packageName;
    public long time;
    public int session;
    public String stackTrace;
    public String exceptionClass;
    public String extra;
    public String trace;

    public static YA z() {
        return new YA();
    }

    public static void F(g4 report, String packageName) {
        report.packageName = packageName;
    }

    public static void A(g4 report, long time) {
        report.time = time;
    }

    public static void G(g4 report, int session) {
        report.session = session;
    }

    public static void B(g4 report, String stackTrace) {
        report.stackTrace = stackTrace;
    }

    public static void C(g4 report, String exceptionClass) {
        report.exceptionClass = exceptionClass;
    }

    public static void D(g4 report, String extra) {
        report.extra = extra;
    }

    public static void E(g4 report, String trace) {
        report.trace = trace;
    }

    @Override
    public g4 clone() {
        try {
            return (g4) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
