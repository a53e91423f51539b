// Stand-in for Google Play services base (com.google.android.gms.common.data.DataBufferUtils).
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class DataBufferUtils {

    private DataBufferUtils() {
    }

    /**
     * Copies the buffer's items into a list, then releases the buffer.
     */
    public static <T> ArrayList<T> freezeAndClose(AbstractDataBuffer<T> buffer) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : buffer) {
            list.add(item);
        }
        buffer.release();
        return list;
    }
}
