/*
 * Turns a ClientRequest into a request-typed Message2 whose payload names the call, carries the
 * session id, device id and key, and holds each argument marshalled to bytes.
 */
package unnamed;

import com.alibaba.wsf.client.android.marshaller.IMarshaller;
import com.alibaba.wsf.common.MessageType;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 消息构建工厂
 * 
 * 
 */
public class MessageFactory {

	public static Message2 createRequestMessage(ClientRequest msg,
			String sessionId, String deviceId, IMarshaller marshaller)
			throws UnsupportedEncodingException {

		// Service user and method login give the call name user.login.
		String serviceMethod = msg.getServiceName() + "." + msg.getMethodName();
		List<byte[]> params = null;
		List<Object> rawParams = msg.getParams();

		// A null argument list stays null in the payload instead of becoming empty; otherwise each
		// argument is marshalled in order, one byte array per argument.
		if (msg.getParams() != null) {
			params = new ArrayList<byte[]>();
			for (Object param : rawParams) {
				params.add(marshaller.marshal(param));
			}
		}
		InvocationPayload dcmd = new InvocationPayload(serviceMethod,
				sessionId, deviceId, msg.getSecretKey(), params);
		return new Message2(MessageType.Request.getNum(), dcmd);
	}

}
