package com.taobao.update.datasource;

import unnamed.ClassRefAnchor;

/**
 * Callbacks for app state changes: moving to foreground, moving to background, and exiting.
 */
public interface LifeCycle {
    // always String.class; only keeps a reference to ClassRefAnchor
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    void onForeground();

    void onBackground();

    void onExit();
}
