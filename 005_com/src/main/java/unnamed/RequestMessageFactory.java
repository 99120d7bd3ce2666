/*
 * Turns a ServiceRequest into a request-type MessageEnvelope. Each parameter is marshalled on its
 * own, and the resulting byte arrays are packed into an InvocationPayload together with the
 * service.method name, the session id, the device id and the request's secret key.
 */
package unnamed;

import com.alibaba.wsf.client.android.marshaller.IMarshaller;
import com.alibaba.wsf.common.MessageType;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息序列化工厂
 * 
 */
public class RequestMessageFactory {


    /**
     * Builds a request envelope with the marshalled parameters of the request.
     *
     * @return message envelope
     */
    public static MessageEnvelope createRequestMessage(ServiceRequest request, String sessionId,
            String deviceId, IMarshaller marshaller) throws UnsupportedEncodingException {
        // For example, service Foo with method bar gives Foo.bar.
        String servicemethod = request.getServiceName() + "." + request.getMethodName();

        // Null params leave the list null rather than empty, and the list keeps the order of the
        // parameters.
        List<byte[]> paramByteArray = null;
        if (request.getParams() != null) {
            paramByteArray = new ArrayList<byte[]>();
            for (Object param : request.getParams()) {
                paramByteArray.add(marshaller.marshal(param));
            }
        }

        InvocationPayload invocationPayload =
                new InvocationPayload(servicemethod, sessionId, deviceId, request.getSecretKey(),
                        paramByteArray);
        return new MessageEnvelope(MessageType.Request.getNum(), invocationPayload);

    }

}
