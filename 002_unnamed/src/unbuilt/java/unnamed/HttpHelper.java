/*
 * Wraps one shared AsyncWebClient for GET and POST requests. Each request method first
 * reconfigures that shared client and then sends. Because the settings live on that one client,
 * the last configuration applies to later requests until another call changes it. An exception
 * thrown while sending becomes a call to the handler's onFailure with status 0 and no headers or
 * body.
 */
package unnamed;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class HttpHelper {
    public static AsyncWebClient client = new AsyncWebClient();

    /**
     * All timeouts come from one value in seconds. For example, 15 gives 15000 ms for the socket,
     * response and connect timeouts and for the single retry. Connections are capped at one.
     */
    private static void configureClient(int timeoutSeconds) {
        client.setMaxConnections(1);
        client.setTimeout(timeoutSeconds * 1000);
        client.setResponseTimeout(timeoutSeconds * 1000);
        client.setMaxRetriesAndTimeout(1, timeoutSeconds * 1000);
        client.setConnectTimeout(timeoutSeconds * 1000);
        client.addHeader("Accept-Language", LanguageUtil.makeAcceptLanguage());
        client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
    }

    /**
     * Sets only a 5000 ms timeout, the language header and the redirect flag. The connection cap
     * and retry settings stay as the last configureClient call left them.
     */
    private static void configureDefaults() {
        client.setTimeout(5000);
        client.addHeader("Accept-Language", LanguageUtil.makeAcceptLanguage());
        client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
    }

    /**
     * Uses a fixed 15-second timeout; the next overload takes the timeout as a parameter.
     */
    public static void get(String url, ResponseCallback handler) {
        configureClient(15);
        try {
            client.get(url, handler);
        } catch (Exception e) {
            if (handler != null) {
                // Exceptions thrown synchronously by the client reach the handler here as a
                // failure with status 0, no headers and no body.
                handler.onFailure(0, null, null, e);
            }
        }
    }

    public static void get(int timeoutSeconds, String url, ResponseCallback handler) {
        configureClient(timeoutSeconds);
        try {
            client.get(url, handler);
        } catch (Exception e) {
            if (handler != null) {
                handler.onFailure(0, null, null, e);
            }
        }
    }

    /**
     * GETs with request parameters, the Context overload and both posts use the 5-second defaults
     * instead.
     */
    public static void get(String url, RequestParams reqParams, ResponseCallback handler) {
        configureDefaults();
        try {
            client.get(url, reqParams, handler);
        } catch (Exception e) {
            if (handler != null) {
                handler.onFailure(0, null, null, e);
            }
        }
    }

    public static void get(Context ctx, String url, Header[] headers, RequestParams reqParams, ResponseCallback handler) {
        configureDefaults();
        try {
            client.get(ctx, url, headers, reqParams, handler);
        } catch (Exception e) {
            if (handler != null) {
                handler.onFailure(0, null, null, e);
            }
        }
    }

    public static void post(String url, ResponseCallback handler) {
        configureDefaults();
        try {
            client.post(url, handler);
        } catch (Exception e) {
            if (handler != null) {
                handler.onFailure(0, null, null, e);
            }
        }
    }

    public static void post(String url, RequestParams reqParams, ResponseCallback handler) {
        configureDefaults();
        try {
            client.post(url, reqParams, handler);
        } catch (Exception e) {
            if (handler != null) {
                handler.onFailure(0, null, null, e);
            }
        }
    }

    /**
     * Exceptions from cancelling are swallowed, so the caller never sees them.
     */
    public static void cancel(Context ctx, boolean mayInterruptIfRunning) {
        try {
            client.cancelRequests(ctx, mayInterruptIfRunning);
        } catch (Exception e) {
        }
    }
}
