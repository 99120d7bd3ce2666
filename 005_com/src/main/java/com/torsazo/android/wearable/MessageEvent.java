package com.torsazo.android.wearable;

import unnamed.ClassRefAnchor;

/**
 * A received message carries its request id, sender node id, path and opaque payload. The request
 * id may be UNKNOWN_REQUEST_ID, which is -1.
 */
public interface MessageEvent {
    /**
     * Always String.class, because the condition is constant true.
     */
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Returns an integer identifying this message.  The
     * {@link MessageApi.SendMessageResult#UNKNOWN_REQUEST_ID} is used when a requestId is unknown.
     */
    public int getRequestId();

    /**
     * Returns the id of the node that sent the message.
     */
    public String getSourceNodeId();

    /**
     * Returns the opaque blob of the message data.
     */
    public byte[] getData();

    /**
     * Returns the path of the message.
     */
    public String getPath();
}
