// Stand-in for a bundled list library's immutable list.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public final class Vu extends AbstractList<Object> {
    final Object[] items;

    Vu(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
