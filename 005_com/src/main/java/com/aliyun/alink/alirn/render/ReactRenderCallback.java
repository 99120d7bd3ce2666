/*
 * Callback contract for a React render: one hook receives the newly created ReactInstanceManager,
 * the other signals that loading the JS bundle failed.
 */
package com.aliyun.alink.alirn.render;

import com.facebook.react.ReactInstanceManager;

import unnamed.ClassRefAnchor;

public interface ReactRenderCallback {
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    void onInstanceManagerCreated(ReactInstanceManager reactInstanceManager);

    void onLoadJSBundleFailed();
}
