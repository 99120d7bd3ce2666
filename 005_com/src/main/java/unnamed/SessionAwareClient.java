/*
 * Sends requests over HTTP with the stored session and device ids attached, and keeps those ids
 * current from each response. buildRequest reads both ids from their file stores, wraps the call
 * in a Message2 and posts it to the configured host. parseResponse reads the reply's session
 * payload, updates or clears the stored session and notifies the listener, saves the returned
 * device id, then decrypts and unmarshals the result data. The stores are shared by both
 * directions, so the ids a response saves are the ones the next request sends.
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

import java.io.IOException;

/**
 * session系列客户端
 * 
 */
public class SessionAwareClient extends HttpServiceClient {
	private final FileStore sessionStore2;

	private final FileStore deviceStore;

	private final ISessionStateListener sessionListener;

	private IEncryptor encryptor;

	@Override
	protected Object encodeRequest(IRequest request, IMarshaller marshaller) {
		return this.buildRequest(request, marshaller);
	}

	public SessionAwareClient(IAliServiceClientConfig config) {
		super(config);
		this.sessionStore2 = new FileStore(config.getTempWorkPath()
				+ "/session", "session.http");

		this.deviceStore = new FileStore(config.getTempWorkPath()
				+ "/device", "device");

		// Falling back to the lazy listener and encryptor keeps both fields non-null, so
		// parseResponse calls them without checks.
		this.sessionListener = config.getSessionStateListener() == null ? ISessionStateListener.LAZY_LISTENER
				: config.getSessionStateListener();

		this.encryptor = config.getEncryptor() == null ? IEncryptor.LAZY_ENCRYPTOR
				: config.getEncryptor();
	}

	@Override
	protected HttpRequest buildRequest(IRequest request, IMarshaller marshaller) {
		HttpRequest http_req = null;
		try {
			String sessionId = this.sessionStore2.get();
			String deviceId = this.deviceStore.get();
			// The cast means only ClientRequest instances are accepted; a different type, like any
			// other failure here, surfaces as RequestHandleExecption.
			Message2 message = MessageFactory.createRequestMessage(
					(ClientRequest) request, sessionId, deviceId, marshaller);

			MediaType MEDIA_TYPE_MARKDOWN = MediaType
					.parse("application/octet-stream");
			RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN,
					message.getBytes("UTF-8"));
			http_req = new HttpRequest.Builder().url(this.config.getHost())
					.post(body).build();

		} catch (Exception e) {
			throw new RequestHandleExecption(e);
		}
		return http_req;
	}

	/**
	 * Produces the decryption key from the configured generator, or null when none is configured;
	 * a key is requested afresh for every response.
	 */
	private String initialize() {
		ISecretKeyGennerator generator = config.getSecretKeyGennerator();
		if (generator == null) {
			return null;
		}
		String secretKey = generator.gennerate();
		return secretKey;
	}

	@Override
	protected <R> R parseResponse(HttpResponse http_resp, Class<R> respClazz,
			IMarshaller marshaller) {
		try {
			byte[] response = http_resp.body().bytes();
			Message2 resp = Message2.create(response, "UTF-8");
			// The session state is updated before the device id is saved and before decryption, so
			// a later decryption or parse failure still leaves the new session stored.
			SessionPayload sessionResp = (SessionPayload) resp.getPayload();
			this.isSessionInvalid(sessionResp.getResultCode(),
					sessionResp.getSessionId());
			this.saveDeviceId(sessionResp.getDeviceId());
			String key = initialize();
			byte[] responseData = encryptor.decrypt(key,
					sessionResp.getResultData());
			return marshaller.<R> unmarshal(responseData, respClazz);

		} catch (IOException e) {
			throw new RequestHandleExecption(e);
		} catch (Exception e) {
			throw new RequestHandleExecption(e);
		}
	}

	private void saveDeviceId(final String deviceId) throws IOException {
		System.err.println("deviceId id: " + deviceId);
		deviceStore.save(deviceId);
	}

	private void isSessionInvalid(final int code, final String sessionId)
			throws IOException {
		// the session id itself is a credential and is not printed
		System.err.println("code: " + code + ", session id: "
				+ (sessionId == null ? "null" : "[hidden]"));
		// A missing session id or a login-error result code clears the stored session and reports
		// it invalid; otherwise the listener hears of an effective session only when save returns
		// true.
		if (this.isSessionInvalid2(code, sessionId)) {
			sessionStore2.clear();
			sessionListener.onSessionInvalid();
		} else {
			if (sessionStore2.save(sessionId)) {
				sessionListener.onSessionEffective();
			}
		}
	}

	private boolean isSessionInvalid2(final int code, final String sessionId) {
		return sessionId == null
				|| ResultCode.loginError.equals(ResultCode.getResultCode(code));
	}
}
