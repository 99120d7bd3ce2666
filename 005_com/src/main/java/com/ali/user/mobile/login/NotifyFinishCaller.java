/*
 * Callback contract that passes a single Parcelable notification object to whoever implements it.
 */
package com.ali.user.mobile.login;

import android.os.Parcelable;

import unnamed.ClassRefAnchor;

public interface NotifyFinishCaller {
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    public void notifyPacelable(Parcelable notifyObj);
}
