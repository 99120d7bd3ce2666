package com.aliyun.alink.business.acache;

import unnamed.ClassRefAnchor;

public interface IBundleManagerStatusListener {
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Both values are one of the STATUS_ constants in IBundleManagerTicket.
     */
    void onStatusChanged(int oldStatus, int newStatus);

    void onDownloadProgress(int current, int total);
}
