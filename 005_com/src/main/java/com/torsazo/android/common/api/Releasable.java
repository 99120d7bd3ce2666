package com.torsazo.android.common.api;

import unnamed.ClassRefAnchor;

/**
 * Implementations free their resources in release(); the object must not be used after that call.
 */
public interface Releasable {
    /**
     * Always String.class, because the condition is constant true.
     */
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Releases all resources associated with this object.
     *
     * The object should not be used once it has been released.
     */
    public void release();
}
