// Stand-in for an ads SDK report builder: g is the report being built.
package com.google.android.gms.internal.ads;

public final class YA {
    public g4 g = new g4();
    public boolean built;

    // Makes g writable: after build, later edits go to a copy so the built report stays as it was.
    public void d() {
        if (built) {
            g = g.clone();
            built = false;
        }
    }

    public g4 build() {
        built = true;
        return g;
    }
}
