/*
 * Extends ITrack with two getSpm lookups, each taking a string plus either an Activity or a second
 * string.
 */
package com.taobao.ju.track.impl.interfaces;

import android.app.Activity;

import unnamed.ClassRefAnchor;

public abstract interface ICtrlTrack extends ITrack {
    public static final Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    public abstract String getSpm(Activity paramActivity, String paramString);

    public abstract String getSpm(String paramString1, String paramString2);
}
