package unnamed;

import com.alibaba.android.volley.Response;
import com.alibaba.android.volley.VolleyError;

/**
 * Handles caching an Error object into its corresponding request.
 */
class LeftRightErrorListener implements Response.ErrorListener {
    /**
     * Error listener for left and right requests; the error goes to the base loader under the
     * request's url, size and side key.
     */
    final LeftRightImageLoader owner;
    final String key;

    LeftRightErrorListener(LeftRightImageLoader owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.a(key, error);
    }
}
