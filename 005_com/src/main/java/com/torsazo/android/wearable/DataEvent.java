package com.torsazo.android.wearable;

import com.torsazo.android.common.data.Freezable;

import unnamed.ClassRefAnchor;

/**
 * TYPE_CHANGED and TYPE_DELETED are the only documented values of getType(). Being interface
 * fields, both are implicitly final.
 */
public interface DataEvent extends Freezable<DataEvent> {
    /**
     * Indicates that a {@link DataItem} has changed.
     */
    public static int TYPE_CHANGED = 1;

    /**
     * Indicates that a {@link DataItem} has been deleted.
     */
    public static int TYPE_DELETED = 2;

    /**
     * Always String.class, because the condition is constant true.
     */
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Returns the type of this event. This may be one of {@link #TYPE_CHANGED} or
     * {@link #TYPE_DELETED}.
     */
    public int getType();

    /**
     * Returns the {@link DataItem} that has changed.
     */
    public DataItem getDataItem();
}
