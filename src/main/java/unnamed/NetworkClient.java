package unnamed;

/** Sends plain requests. */
public interface NetworkClient {
    /** Sends the request and waits for its answer; context is handed on to listeners (none here). */
    NetworkResponse2 syncSend(NetworkRequest request, Object context);
}
