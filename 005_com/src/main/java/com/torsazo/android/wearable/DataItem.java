package com.torsazo.android.wearable;

import android.net.Uri;

import com.torsazo.android.common.data.Freezable;

import java.util.Map;

import unnamed.ClassRefAnchor;

/**
 * Represents a DataItem that flows through the data layer of Torsazo Wear.
 */
public interface DataItem extends Freezable<DataItem> {
    /**
     * Always String.class. setData returns a DataItem, so calls can be chained; the blob is opaque
     * to this interface.
     */
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Sets an opaque blob of data for this DataItem.
     * @param data an opaque blob of data to set.
     */
    public DataItem setData(byte[] data);

    /**
     * Returns the Uri for this data item.
     */
    public Uri getUri();

    /**
     * Returns the map of Assets, keyed by string
     */
    public Map<String, DataItemAsset> getAssets();

    /**
     * Gets the opaque blob of data for this DataItem.
     */
    public byte[] getData();
}
