/*
 * Marker interface that adds no members beyond Android's Parcelable contract.
 */
package com.torsazo.android.common.internal.safeparcel;

import android.os.Parcelable;

import unnamed.ClassRefAnchor;

public interface SafeParcelable extends Parcelable {
	Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;
}
