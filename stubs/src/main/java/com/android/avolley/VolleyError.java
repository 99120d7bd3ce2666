// Stand-in for the avolley HTTP library: only the members this project calls.
package com.android.avolley;

/** Failure of one request; statusCode is the HTTP status when there was one, else 0. */
public class VolleyError extends Exception {
    public final int statusCode;

    public VolleyError() {
        this(null, 0);
    }

    public VolleyError(String message) {
        this(message, 0);
    }

    public VolleyError(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.statusCode = 0;
    }
}
