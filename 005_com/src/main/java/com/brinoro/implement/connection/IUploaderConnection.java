package com.brinoro.implement.connection;

import unnamed.ClassRefAnchor;
import unnamed.ConnectionTarget;
import unnamed.UploaderMessage;

/**
 * Uploader connection wrapper between arup client and the underlying connection.
 */
public interface IUploaderConnection {

    /**
     * Always String.class. Both connecting and closing are asynchronous, so their outcomes arrive
     * through IConnectionListener.
     */
    Class<?> _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Get connection target info.
     *
     * @return Target info of connection.
     */
    ConnectionTarget getTarget();

    /**
     * Set connection lifecycle events consume.
     *
     * @param l
     *         Events consumer
     */
    void setConnectionListener(IConnectionListener l);

    /**
     * Send request to server.
     *
     * @param msg
     *         Request message.
     * @param length
     *         Byte count.
     */
    void sendAsync(UploaderMessage msg, int length);

    /**
     * Create connection to target server asynchronously.
     *
     * @return Whether the call succeeded.
     */
    boolean connectAsync();

    /**
     * Close connection asynchronously.
     *
     * @return Whether the call succeeded.
     */
    boolean closeAsync();


    /**
     * Reports whether connectAsync is needed before sending. The rule is decided by each
     * implementation.
     */
    boolean needConnect();
}
