/*
 * Carries out Volley requests through an Apache HttpClient. performRequest builds a
 * method-specific request with createHttpRequest, copies in headers, lets onPrepareRequest adjust
 * it, sets timeouts on that request's own params and hands it to the client. Bodies are attached
 * as raw byte entities, together with the request's content type.
 */
package unnamed;

import com.alibaba.android.volley.AuthFailureError;
import com.alibaba.android.volley.Request;
import com.alibaba.android.volley.toolbox.HttpStack;
import com.pnf.dex2jar3;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class HttpClientStack implements HttpStack {
    /**
     * Shared by every call of performRequest and set once in the constructor.
     */
    protected final HttpClient mHttpClient;

    public HttpClientStack(HttpClient httpClient) {
        mHttpClient = httpClient;
    }

    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        // setHeader replaces any earlier header with the same name, so on duplicates the later
        // call wins.
        for (final String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        HttpUriRequest httpRequest = createHttpRequest(request, additionalHeaders);
        addHeaders(httpRequest, additionalHeaders);
        // Request headers are added after the extra ones, so for a name found in both maps the
        // request's own value is kept.
        addHeaders(httpRequest, request.getHeaders());
        onPrepareRequest(httpRequest);
        HttpParams httpParams = httpRequest.getParams();
        int timeoutMs = request.getTimeoutMs();
        // Connecting may take at most 5000 ms whatever the request says, and the request's timeout
        // only limits waiting for data on the socket. For example, a getTimeoutMs of 30000 gives a
        // 5 s connect limit and a 30 s read limit.
        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
        HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
        return mHttpClient.execute(httpRequest);
    }

    static HttpUriRequest createHttpRequest(Request<?> request,
            Map<String, String> additionalHeaders) {
        HttpUriRequest httpRequest;
        switch (request.getMethod()) {
            // Legacy method code: a non-null post body makes a POST with that body and its content
            // type, and otherwise the request becomes a plain GET.
            case -1: { // deprecated GET or POST
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    httpRequest = new HttpPost(request.getUrl());
                    httpRequest.addHeader(HTTP.CONTENT_TYPE, request.getPostBodyContentType());
                    HttpEntity entity;
                    entity = new ByteArrayEntity(postBody);
                    ((HttpPost)httpRequest).setEntity(entity);
                } else {
                    httpRequest = new HttpGet(request.getUrl());
                }
                break;
            }
            case 0: // GET
                httpRequest = new HttpGet(request.getUrl());
                break;
            case 3: // DELETE
                httpRequest = new HttpDelete(request.getUrl());
                break;
            case 1: { // POST
                httpRequest = new HttpPost(request.getUrl());
                httpRequest.addHeader(HTTP.CONTENT_TYPE, request.getBodyContentType());
                setEntityIfNonEmptyBody((HttpPost) httpRequest, request);
                break;
            }
            case 2: { // PUT
                httpRequest = new HttpPut(request.getUrl());
                httpRequest.addHeader(HTTP.CONTENT_TYPE, request.getBodyContentType());
                setEntityIfNonEmptyBody((HttpPut) httpRequest, request);
                break;
            }
            // Any code outside -1 to 3 is rejected before a request is built.
            default:
                throw new IllegalStateException("Unknown request method.");
        }
        return httpRequest;
    }

    private static void setEntityIfNonEmptyBody(HttpEntityEnclosingRequestBase httpRequest,
            Request<?> request) {
        byte[] body = request.getBody();
        // Only null is checked, so a zero-length array still becomes an entity. A null body leaves
        // the request without an entity, although it still carries the Content-Type header added
        // by the caller.
        if (body != null) {
            HttpEntity entity;
            entity = new ByteArrayEntity(body);
            httpRequest.setEntity(entity);
        }
    }

    /**
     * Called before the request is executed using the underlying HttpClient.
     * <p/>
     * <p>
     * Overwrite in subclasses to augment the request.
     * </p>
     */
    protected void onPrepareRequest(HttpUriRequest request) throws IOException {
        // Nothing.
    }
}
