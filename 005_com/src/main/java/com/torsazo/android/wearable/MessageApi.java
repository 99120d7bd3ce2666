package com.torsazo.android.wearable;

import com.torsazo.android.common.api.TorsazoApiClient;
import com.torsazo.android.common.api.PendingResult;
import com.torsazo.android.common.api.Result;
import com.torsazo.android.common.api.Status;

import unnamed.ClassRefAnchor;

/**
 * Sending and listener registration both complete asynchronously through a PendingResult.
 */
public interface MessageApi {
    /**
     * Always String.class, because the condition is constant true.
     */
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * The result of a {@link MessageApi#sendMessage(TorsazoApiClient, String, String, byte[])} invocation.
     */
    public interface SendMessageResult extends Result {
        /**
         * A requestId indicating that a request id is not available.
         */
        public static final int UNKNOWN_REQUEST_ID = -1;

        /**
         * Always String.class. UNKNOWN_REQUEST_ID is -1, so a real request id is expected never to
         * be -1.
         */
        Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

        /**
         * Returns an integer identifying this message.  {@link #UNKNOWN_REQUEST_ID} is used if a
         * request identifier is not available.
         */
        public int getRequestId();
    }

    /**
     * Listeners are registered and removed through addListener and removeListener on this API.
     */
    public interface MessageListener {
        /**
         * Always String.class, because the condition is constant true.
         */
        Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

        /**
         * Called once for each message received from another node.
         */
        public void onMessageReceived(MessageEvent messageEvent);
    }

    /**
     * Sends an opaque byte payload to the node named by nodeId under the given path. The outcome,
     * including the request id, arrives through the returned PendingResult.
     */
    public PendingResult<SendMessageResult> sendMessage(TorsazoApiClient client, String nodeId,
                                                        String path, byte[] data);

    /**
     * Registers a listener to receive messages from other nodes.  Received messages result in a
     * call to {@link MessageListener#onMessageReceived(MessageEvent)}.
     * @param client the client object that refers to a connection to the torsazo API.
     * @param listener the listener to be added.
     * @return A PendingResult, which when completed will deliver a Status for the requested
     * operation.
     */
    public PendingResult<Status> addListener(TorsazoApiClient client, MessageListener listener);

    /**
     * Unregisters a listener from receiving messages from other nodes.
     * @param client the client object that refers to a connection to the torsazo API.
     * @param listener the listener to be removed.
     * @return A PendingResult, which when completed will deliver a Status for the requested
     * operation.
     */
    public PendingResult<Status> removeListener(TorsazoApiClient client, MessageListener listener);
}
