/*
 * HTTP service client: it turns a ServiceRequest into an HttpRequest that carries the stored
 * session id header, executes it, and unmarshals the response body into the requested result
 * class. A file-backed session store keeps the session id between calls. Each parsed response
 * either saves the session id or clears the store, and notifies the session listener; a 401 status
 * also clears the store. A non-success status becomes a RequestHandleExecption whose message is
 * the status code.
 */
package unnamed;

import com.alibaba.wsf.client.android.IAliServiceClientConfig;
import com.alibaba.wsf.client.android.IRequest;
import com.alibaba.wsf.client.android.ISessionStateListener;
import com.alibaba.wsf.client.android.RequestHandleExecption;
import com.alibaba.wsf.client.android.marshaller.IMarshaller;

import java.io.IOException;

public class HttpServiceClient extends AbstractServiceClient<HttpRequest, HttpResponse> {
    private HttpClient httpClient;
    private FileStore sessionStore;
    private ISessionStateListener sessionListener;

    public HttpServiceClient(IAliServiceClientConfig config) {
        super(config);
        initialize();
    }

    private void initialize() {
        httpClient = new HttpClient();
        // The session file sits in a "session" folder under the config's temp work path.
        sessionStore = new FileStore(config.getTempWorkPath() + "/session", "session.http");
        // With no listener configured, ISessionStateListener.LAZY_LISTENER is used, so the
        // listener calls below never hit null.
        sessionListener = config.getSessionStateListener() != null ? config
                .getSessionStateListener() : ISessionStateListener.LAZY_LISTENER;
    }

    @Override
    protected HttpRequest encodeRequest(IRequest request, IMarshaller marshaller) {

        return buildRequest(request, marshaller);
    }

    @Override
    protected <R> R decodeResponse(HttpResponse response, Class<R> resultClass, IMarshaller marshaller) {

        return parseResponse(response, resultClass, marshaller);
    }

    @Override
    protected HttpResponse transport(HttpRequest request) {

        return executeRequest(request);
    }

    protected <R> R parseResponse(HttpResponse response, Class<R> resultClass, IMarshaller marshaller) {
        try {
            String sessionId = response.header("sessionId");

            // A missing sessionId header or a 401 code counts as invalid; otherwise
            // onSessionEffective fires only when save returns true.
            if (isSessionInvalid(response.code(), sessionId)) {
                sessionStore.clear();
                sessionListener.onSessionInvalid();
            } else if (sessionStore.save(sessionId)) {
                sessionListener.onSessionEffective();
            }
            // Any failure, whether from the listener, the body read or unmarshalling, is wrapped
            // in RequestHandleExecption.
            return marshaller.unmarshal(response.body().bytes(), resultClass);
        } catch (IOException e) {
            throw new RequestHandleExecption(e);
        } catch (Exception e) {
            throw new RequestHandleExecption(e);
        }
    }

    protected HttpRequest buildRequest(IRequest request, IMarshaller marshaller) {
        // Only ServiceRequest is supported; any other IRequest raises ClassCastException here,
        // outside the try.
        ServiceRequest serviceRequest = (ServiceRequest) request;
        try {
            HttpMediaType mediaType = null;
            HttpBody body = null;
            HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
            Object objBody = serviceRequest.getBody();
            // With no body, no media type is parsed and the method is given a null body.
            if (objBody != null) {
                byte[] b = marshaller.marshal(objBody);
                mediaType = HttpMediaType.parse(serviceRequest.getHead("Content-Type"));
                body = HttpBody.create(mediaType, b);
            }
            HttpRequest req = requestBuilder.url(config.getHost() + "/" + serviceRequest.getPath())
                    .addHeader("sessionId", sessionStore.get())
                    .method(serviceRequest.getMethod(), body)
                    .build();
            return req;
        } catch (IOException e) {
            throw new RequestHandleExecption(e);
        }
    }

    protected HttpResponse executeRequest(HttpRequest request) {
        HttpResponse response = null;
        try {
            response = httpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                // A 401 drops the session and notifies the listener here, because a failed
                // response is thrown before it ever reaches parseResponse.
                if (response.code() == 401) {
                    sessionStore.clear();
                    sessionListener.onSessionInvalid();
                }
                System.err.println("error, code: " + response.code());
                // The status code is the exception message; for example, a 500 response throws
                // with message "500".
                throw new RequestHandleExecption(String.valueOf(response.code()));
            }
            return response;
        } catch (IOException e) {
            throw new RequestHandleExecption(e);
        }
    }

    private boolean isSessionInvalid(int httpCode, String sessionId) {
        return sessionId == null || httpCode == 401;
    }

}
