/*
 * Sends service calls over HTTP and keeps session and device ids from one call to the next.
 * buildRequest reads the stored ids, wraps the marshalled request in a MessageEnvelope and posts
 * its UTF-8 bytes to the configured host. parseResponse decodes the reply envelope, then saves or
 * clears the session id and tells the listener. It also saves the device id, decrypts the result
 * and unmarshals it. Any failure in either direction becomes a RequestHandleExecption.
 */
package unnamed;

import com.alibaba.wsf.client.android.IAliServiceClientConfig;
import com.alibaba.wsf.client.android.IRequest;
import com.alibaba.wsf.client.android.ISecretKeyGennerator;
import com.alibaba.wsf.client.android.ISessionStateListener;
import com.alibaba.wsf.client.android.RequestHandleExecption;
import com.alibaba.wsf.client.android.marshaller.IMarshaller;
import com.alibaba.wsf.common.IEncryptor;
import com.alibaba.wsf.common.ResultCode;
import com.pnf.dex2jar3;

import java.io.IOException;

public class SimpleAliServiceClient extends AbstractAliServiceClient {

    /** session holder */
    private final IdHolder sessionStore2;

    /** device id holder */
    private final IdHolder deviceStore;

    private final ISessionStateListener sessionListener;

    private IEncryptor encryptor;

    @Override
    protected Object marshalRequest(IRequest request, IMarshaller marshaller) {
        return buildRequest(request, marshaller);
    }

    public SimpleAliServiceClient(IAliServiceClientConfig config) {
        super(config);
        // Session and device ids are kept in separate subfolders of the configured temp work path.
        sessionStore2 = new IdHolder(config.getTempWorkPath() + "/session", "session.http");
        deviceStore = new IdHolder(config.getTempWorkPath() + "/device", "device");

        // A missing listener or encryptor is replaced by the LAZY_ default, so later calls make no
        // null checks.
        sessionListener =
                config.getSessionStateListener() == null ? ISessionStateListener.LAZY_LISTENER
                        : config.getSessionStateListener();
        encryptor = config.getEncryptor() == null ? IEncryptor.LAZY_ENCRYPTOR : config.getEncryptor();
    }

    @Override
    protected HttpRequest2 buildRequest(IRequest request, IMarshaller marshaller) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        try {
            // Both ids are read from the holders on every call rather than cached in the client.
            String sessionId = sessionStore2.get();
            String deviceId = deviceStore.get();

            // The cast needs a ServiceRequest; any other IRequest fails here, and the catch below
            // wraps that failure.
            MessageEnvelope envelope =
                    RequestMessageFactory.createRequestMessage((ServiceRequest) request, sessionId,
                            deviceId, marshaller);

            final HttpRequestBody requestBody =
                    HttpRequestBody.create(MediaType.parse("application/octet-stream"),
                            envelope.getBytes("UTF-8"));

            final HttpRequest2 rq =
                    new HttpRequest2.Builder().url(config.getHost()).post(requestBody).build();

            return rq;
        } catch (Exception e) {
            throw new RequestHandleExecption(e);
        }
    }

    /**
     * @return the generated secret key, or null if no generator is configured
     */
    private String init() {
        // The generator is asked again for each response, and its result is the key handed to
        // encryptor.decrypt.
        ISecretKeyGennerator gennerator = config.getSecretKeyGennerator();
        return gennerator == null ? null : gennerator.gennerate();
    }


    /**
     * parse Response
     * 
     * <ol>
     * <li>parse message envelope</li>
     * <li>Obtain session id or clear it</li>
     * <li>unmarshal result</li>
     * </ol>
     * 
     */

    @Override
    protected <R> R parseResponse(HttpResponse3 resp, Class<R> responseClass, IMarshaller marshaller) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        try {
            byte[] bytes = resp.body().bytes();
            MessageEnvelope package1 = MessageEnvelope.create(bytes, "UTF-8");

            ResponsePayload responsePayload = (ResponsePayload) package1.getPayload();
            // Session handling comes first, so the stored session changes even if decryption or
            // unmarshalling fails afterwards.
            isSessionInvalid(responsePayload.getResultCode(), responsePayload.getSessionId());

            handleDeviceId(responsePayload.getDeviceId());
            byte[] resultBytes = responsePayload.getResultData();

            // With no generator configured, the key passed to decrypt is null.
            resultBytes = encryptor.decrypt(init(), resultBytes);

            return marshaller.unmarshal(resultBytes, responseClass);

        } catch (IOException e) {
            throw new RequestHandleExecption(e);
        } catch (Exception e) {
            throw new RequestHandleExecption(e);
        }

    }

    private void handleDeviceId(String deviceId) throws IOException {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        System.err.println("deviceId id: " + deviceId);
        deviceStore.save(deviceId);
    }

    private void isSessionInvalid(int code, String respSessionId) throws IOException {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        System.err.println("code: " + code);
        // An invalid session clears the stored id and calls onSessionInvalid; otherwise
        // onSessionEffective is called only when save returns true.
        if (isSessionInvalid2(code, respSessionId)) {
            sessionStore2.clear();
            sessionListener.onSessionInvalid();
        } else {
            boolean correct = sessionStore2.save(respSessionId);
            if (correct) {
                sessionListener.onSessionEffective();
            }
        }

    }

    /**
     * The session is invalid when no session id is returned or the result is a login error.
     */
    private boolean isSessionInvalid2(int code, String respSessionId) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        return respSessionId == null
                || ResultCode.loginError.equals(ResultCode.getResultCode(code));
    }

}
