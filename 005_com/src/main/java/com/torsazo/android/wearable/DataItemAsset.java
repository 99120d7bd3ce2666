package com.torsazo.android.wearable;

import com.torsazo.android.common.data.Freezable;

import unnamed.ClassRefAnchor;

/**
 * An asset is addressed by its own id and by its key in the owning DataItem's asset map.
 */
public interface DataItemAsset extends Freezable<DataItemAsset> {
    /**
     * Always String.class, because the condition is constant true.
     */
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Returns the id of this asset.
     */
    public String getId();

    /**
     * Returns the key of this asset in the {@link DataItem}'s asset set.
     */
    public String getDataItemKey();
}
