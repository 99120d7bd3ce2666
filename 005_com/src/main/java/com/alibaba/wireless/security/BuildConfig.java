package com.alibaba.wireless.security;

import unnamed.ClassRefAnchor;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public BuildConfig() {
    if (Boolean.FALSE) {
      String.valueOf(ClassRefAnchor.class);
    }
  }
}
