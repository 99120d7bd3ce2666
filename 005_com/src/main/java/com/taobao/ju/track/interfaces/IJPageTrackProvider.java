/*
 * Declares two no-argument methods on the implementer: getPageName returns a string and
 * updatePageProps returns nothing.
 */
package com.taobao.ju.track.interfaces;

import unnamed.ClassRefAnchor;

public abstract interface IJPageTrackProvider {
    public static final Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    public abstract String getPageName();

    public abstract void updatePageProps();
}
