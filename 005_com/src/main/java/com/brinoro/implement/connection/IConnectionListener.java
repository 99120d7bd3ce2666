package com.brinoro.implement.connection;

import unnamed.ClassRefAnchor;
import unnamed.ConnectionException;
import unnamed.UploaderMessage;

/**
 * Consume connection life cycle events.
 */
public interface IConnectionListener {

    /**
     * Always String.class. The callbacks receive the connection wrapper, so one listener can serve
     * several connections.
     */
    Class<?> _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * @param connection
     *         Uploader's connection wrapper.
     */
    void onConnect(IUploaderConnection connection);

    /**
     * @param connection
     *         Uploader's connection wrapper.
     */
    void onClose(IUploaderConnection connection);

    /**
     * @param connection
     *         Uploader's connection wrapper.
     * @param length
     *         Byte count that will be sent.
     */
    void onSendBegin(IUploaderConnection connection, int length);

    /**
     * @param connection
     *         Uploader's connection wrapper.
     * @param length
     *         Byte count.
     */
    void onSend(IUploaderConnection connection, int length);

    /**
     * @param connection
     *         Uploader's connection wrapper.
     * @param msg
     *         Response message from server.
     */
    void onReceive(IUploaderConnection connection, UploaderMessage msg);

    /**
     * @param connection
     *         Uploader's connection wrapper.
     * @param exception
     *         Connection error.
     */
    void onError(IUploaderConnection connection, ConnectionException exception);
}
