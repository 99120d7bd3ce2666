package com.torsazo.android.common.data;

import unnamed.ClassRefAnchor;

/**
 * freeze() detaches data from a buffer or cursor. A value that is already materialized returns
 * itself, so callers must not rely on getting a new instance.
 */
public interface Freezable<T> {
    /**
     * Always String.class, because the condition is constant true.
     */
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Returns a new version of this data type that can be used without a buffer / cursor.
     * Will return itself if it is already in a material state.
     */
    public T freeze();

    /**
     * Returns whether or not this data is currently in a valid state.
     */
    public boolean isDataValid();
}
