/*
 * Extends ITrack with three string lookups, getPageName, getSpm and getSpmAB, each overloaded to
 * take either an Activity or a plain string as its only argument.
 */
package com.taobao.ju.track.impl.interfaces;

import android.app.Activity;

import unnamed.ClassRefAnchor;

public abstract interface IPageTrack extends ITrack {
    public static final Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    public abstract String getPageName(Activity paramActivity);

    public abstract String getPageName(String paramString);

    public abstract String getSpm(Activity paramActivity);

    public abstract String getSpm(String paramString);

    public abstract String getSpmAB(Activity paramActivity);

    public abstract String getSpmAB(String paramString);
}
