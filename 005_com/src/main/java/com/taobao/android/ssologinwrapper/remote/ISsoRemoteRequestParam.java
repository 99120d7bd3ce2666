/*
 * Interface for supplying the app key, device and session identifiers and server time that the SSO
 * remote requests need. Every getter returns a String, and each implementation decides where each
 * value comes from.
 */
package com.taobao.android.ssologinwrapper.remote;

import unnamed.ClassRefAnchor;

public interface ISsoRemoteRequestParam {
  // Always String.class; the other branch only keeps a reference to ClassRefAnchor
  Class<?> _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

  public abstract String getAppKey();

  public abstract String getTtid();

  public abstract String getImei();

  public abstract String getImsi();

  public abstract String getApdid();

  public abstract String getUmidToken();

  public abstract String getDeviceId();

  public abstract String getServerTime();
}
