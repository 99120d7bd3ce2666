/*
 * Method-free marker interface whose only member is a constant holding String.class.
 */
package com.taobao.ju.track.interfaces;

import unnamed.ClassRefAnchor;

public abstract interface IJActivityNotTrack {
    public static final Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;
}
