/*
 * Declares the handle for an async bundle request: status codes running from waiting to cancelled,
 * plus cancel and a status-listener setter. Both methods return the ticket, so calls can be
 * chained.
 */
package com.aliyun.alink.business.acache;

import unnamed.ClassRefAnchor;

public interface IBundleManagerTicket {

    int STATUS_WAITING = 0;
    int STATUS_START = 1;
    int STATUS_HIT_CACHE = 2;
    int STATUS_DOWNLOAD = 3;
    int STATUS_DOWNLOAD_SUCCESS = 4;
    int STATUS_FAILED = 5;
    int STATUS_CANCELLED = 6;
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    IBundleManagerTicket cancel();

    IBundleManagerTicket setOnStatusListener(IBundleManagerStatusListener listener);
}
