package com.renrolin.type;

import android.util.SparseIntArray;

import java.util.List;

public abstract class ItemTypeCache<T> {

    private SparseIntArray types = new SparseIntArray();

    /**
     * Returns -404 when no type is stored for the position.
     */
    public final int getCachedType(int position) {
        return types.get(position, -404);
    }

    protected abstract int computeType(T item);

    /**
     * Returns the view type of the item at the given position, or -255 when that item is null.
     */
    public final int getType(List<T> items,
                             int position) {
        T item = items.get(position);
        if (item != null) {
            return computeType(item);
        }

        // All null items share this type, so computeType never receives null.
        return -255;
    }
}
