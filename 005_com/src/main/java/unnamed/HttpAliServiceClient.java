/*
 * HTTP transport for the request pipeline, sharing session state through an IdHolder file named
 * "session.http". marshalRequest builds the URL from host and path, attaches the stored session id
 * as a "sessionId" header, and marshals any body using the request's Content-Type. sendRequest
 * executes the call synchronously and turns a non-success status into an exception.
 * unmarshalResponse updates or clears the stored session from the response header, notifies the
 * session listener, and deserializes the body bytes.
 */
package unnamed;

import com.alibaba.wsf.client.android.IAliServiceClientConfig;
import com.alibaba.wsf.client.android.IRequest;
import com.alibaba.wsf.client.android.ISessionStateListener;
import com.alibaba.wsf.client.android.RequestHandleExecption;
import com.alibaba.wsf.client.android.marshaller.IMarshaller;

import java.io.IOException;

/**使用http协议实现rest风格api调用的服务客户端
 * 
 *
 */
public class HttpAliServiceClient extends
		AbstractAliServiceClient<cyo,cyq> {
	
	private cyn httpClient ;
	
	private IdHolder sessionStore;
	
	private ISessionStateListener sessionListener;

	public HttpAliServiceClient(IAliServiceClientConfig config) {
		super(config);
		init();
	}
	
	private void init() {
		this.httpClient = new cyn();
		this.sessionStore = new IdHolder(config.getTempWorkPath()+"/session","session.http");
		// A missing listener becomes LAZY_LISTENER, so later notifications need no null checks.
		this.sessionListener = config.getSessionStateListener() == null ?ISessionStateListener.LAZY_LISTENER:config.getSessionStateListener();
	}

	@Override
	protected <R> R unmarshalResponse(cyq rawDataResponse,Class<R> resultClass,IMarshaller marshaller) {
		try {
			String sessionId = rawDataResponse.header("sessionId");
			// A missing sessionId header or status 401 clears the stored session and reports it
			// invalid.
			if(isSessionInvalid(rawDataResponse.code(),sessionId)){
				sessionStore.clear();
				sessionListener.onSessionInvalid();
			}else{
				// The listener hears onSessionEffective only when save returns true.
				if(sessionStore.save(sessionId))
				{
					sessionListener.onSessionEffective();
				}
			}
			byte[] response = rawDataResponse.body().bytes();
			return marshaller.unmarshal(response, resultClass);
		} catch (IOException e) {
			throw new RequestHandleExecption(e);
		} catch (Exception e) {
			throw new RequestHandleExecption(e);
		}
		
	}

	@Override
	protected cyo marshalRequest(IRequest request, IMarshaller marshaller) {
		// Only ApiRequest instances are accepted; any other IRequest fails this cast.
		ApiRequest req = (ApiRequest) request;
		try {
			byte[] body = null;
			cyp requestBody = null;
			Object bodyObj = req.getBody();
			// Without a body, nothing is marshalled and Content-Type is not parsed, so the request
			// is sent with no body.
			if(bodyObj != null){
				body = marshaller.marshal(bodyObj);
				requestBody = cyp.create(cym.parse(req.getHead("Content-Type")), body);
			}
			cyo httpRequest = new cyo.a()
					.url(config.getHost()+"/"+req.getPath())
					.addHeader("sessionId",sessionStore.get())
					.method(req.getMethod(), requestBody)
					.build();
			return httpRequest;
		} catch (IOException e) {
			throw new RequestHandleExecption(e);
		}
	}

	@Override
	protected cyq sendRequest(cyo request) {
		try {
			cyq response = httpClient.newCall(request).execute();
			if (!response.isSuccessful()){
				// The body is closed here because the response is not returned on this path.
				response.body().close();
				if (response.code() == 401){
					sessionStore.clear();
					sessionListener.onSessionInvalid();
				}
				System.err.println("error, code: "+response.code());
		    	// The exception message is only the status code, for example "500".
		    	throw new RequestHandleExecption(String.valueOf(response.code()));
		    }
			return response;
		} catch (IOException e) {
			throw new RequestHandleExecption(e);
		}
	}
	
	private boolean isSessionInvalid(int statusCode,String sessionId) {
		return sessionId==null || statusCode == 401;//未授权
	}

}
