package unnamed;

import android.content.Context;

import com.android.avolley.RequestQueue;
import com.android.avolley.Response;
import com.android.avolley.VolleyError;
import com.android.avolley.toolbox.StringRequest;
import com.android.avolley.toolbox.Volley;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

/**
 * Fetches the URL a request carries in its data (an HTTP GET through the app's request queue) and
 * hands the body to the listener as the response data, or the error text on failure.
 */
public class HttpRequestClient {
    private final RequestQueue queue;
    private IConnectListener listener;

    public HttpRequestClient(Context context) {
        this(context, null);
    }

    public HttpRequestClient(Context context, IConnectListener listener) {
        this.queue = Volley.newRequestQueue(context);
        this.listener = listener;
    }

    public void setListener(IConnectListener listener) {
        this.listener = listener;
    }

    public void request(ARequest request, IConnectListener listener) {
        this.listener = listener;
        request(request);
    }

    public void request(final ARequest request) {
        final IConnectListener l = listener;
        queue.add(new StringRequest(request.data, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                AResponse response = new AResponse();
                response.data = body;
                if (l != null) {
                    l.onSuccess(request, response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (l != null) {
                    l.onFailed(request, String.valueOf(error.getMessage()));
                }
            }
        }));
    }
}
