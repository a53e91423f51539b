// Stand-in for Google Play services base (com.google.android.gms.common.data.AbstractDataBuffer).
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of results that is released once read; after release() it is empty.
 */
public abstract class AbstractDataBuffer<T> implements Iterable<T> {

    private final List<T> items;

    protected AbstractDataBuffer(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public T get(int position) {
        return items.get(position);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    public void release() {
        items.clear();
    }
}
