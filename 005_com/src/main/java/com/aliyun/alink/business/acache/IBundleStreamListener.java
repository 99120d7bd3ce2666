/*
 * Declares the callback pair for an async stream request: onSuccess gets the opened stream, and
 * onFailed carries no detail.
 */
package com.aliyun.alink.business.acache;

import java.io.InputStream;

import unnamed.ClassRefAnchor;

public interface IBundleStreamListener {
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    void onSuccess(InputStream inputStream);

    void onFailed();
}
