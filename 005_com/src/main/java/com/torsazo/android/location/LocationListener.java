package com.torsazo.android.location;

import android.location.Location;

import unnamed.ClassRefAnchor;

/**
 * Implementations receive each new Location through onLocationChanged.
 */
public interface LocationListener {
    /**
     * Always String.class; ClassRefAnchor appears only in the branch that never runs.
     */
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Called when the location has changed.
     * location the new location.
     */
    public void onLocationChanged(Location location);
}
