/*
 * Declares no methods beyond those of ITrack, adding only a constant field that holds
 * String.class.
 */
package com.taobao.ju.track.impl.interfaces;

import unnamed.ClassRefAnchor;

public abstract interface IExtTrack extends ITrack {
    public static final Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;
}
