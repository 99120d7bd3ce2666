// Stand-in for the avolley HTTP library: only the members this project calls.
package com.android.avolley;

/** A parsed answer (or its error), and the listener kinds that hear about it. */
public class Response<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final VolleyError error;

    private Response(T result, VolleyError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Response<T> success(T result) {
        return new Response<T>(result, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<T>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
