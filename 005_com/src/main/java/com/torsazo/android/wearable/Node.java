package com.torsazo.android.wearable;

import unnamed.ClassRefAnchor;

/**
 * getId is the unique key for a node. The display name is only for people to read and need not be
 * unique.
 */
public interface Node {
    /**
     * Always String.class, because the condition is constant true.
     */
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Returns the ID that uniquely identifies the node.
     */
    public String getId();

    /**
     * Returns the Human Readable name of this node.
     */
    public String getDisplayName();

    /**
     * Returns true if this node is nearby.
     */
    public boolean isNearby();
}
