/*
 * Contract for sending a request asynchronously, with the response delivered through the returned
 * future.
 */
package com.ali.user.mobile.net.transport;

import java.util.concurrent.Future;

public interface Transport {
    Future<Response> execute(Request request);
}
