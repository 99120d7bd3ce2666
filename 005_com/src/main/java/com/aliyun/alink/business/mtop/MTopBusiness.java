/*
 * Sends requests asynchronously through the mtop SDK and routes each finished result to an
 * IListener, through a MTopFinishListenerWrapper owned by each instance. request fills in a JSON
 * request context when the request has none, builds the call, and attaches the request and caller
 * params in a holder that comes back in the callback. Then it fires the call. destroy drops the
 * listener, so results arriving afterwards are not delivered.
 */
package com.aliyun.alink.business.mtop;

import com.aliyun.alink.business.login.TaoLoginBusiness;

import java.util.concurrent.atomic.AtomicLong;

import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;
import mtopsdk.mtop.util.ReflectUtil;

import unnamed.ServerConstants;
import unnamed.MtopRequestHolder;

public class MTopBusiness {

    public interface IListener {
        void onSuccess(IMTopRequest request, MTopResponse response);

        void onFailed(IMTopRequest request, MTopResponse response);

        boolean needUISafety();
    }

    /**
     * Shared by all instances; the first requestId generated is 1.
     */
    private static AtomicLong requestIdCounter = new AtomicLong();

    private MTopFinishListenerWrapper listenerWrapper = null;

    public MTopBusiness() {
        this(null);
    }

    public MTopBusiness(final IListener listener) {
        listenerWrapper = new MTopFinishListenerWrapper(listener);
    }

    /**
     * Clears the listener before dropping the wrapper, so callbacks the wrapper posts later find
     * no listener and are skipped.
     */
    public void destroy() {
        listenerWrapper.listener = null;
        listenerWrapper = null;
    }

    public void setListener(final IListener listener) {
        listenerWrapper.listener = listener;
    }

    public IListener getListener() {
        return listenerWrapper != null ? listenerWrapper.listener : null;
    }

    public void request(IMTopRequest request, Object params) {
        request(request, MethodEnum.GET, params);
    }

    public void request(IMTopRequest request, MethodEnum methodType, Object params) {
        if (request != null) {
            String requestContent = request.getRequestContext();
            if (requestContent == null || requestContent.length() <= 0) {
                requestContent = generateALinkRequestContent();
                request.setRequestContext(requestContent);
            }
        }

        MtopBuilder builder = Mtop.instance("INNER", null, ServerConstants.overrideServerUrl)
                .build(request, ServerConstants.overrideServerUrl);

        // In debug mode the session id is added as a token, and the data string is rebuilt from
        // dataParams so that the sent data includes it.
        if (ServerConstants.DEBUG) {
            builder.setCustomDomain(ServerConstants.SERVER_HOST);
            builder.request.dataParams.put("token", TaoLoginBusiness.getTaobaoSID());
            builder.request.setData(ReflectUtil.converMapToDataStr(builder.request.dataParams));
        }

        MtopRequestHolder reqContext = new MtopRequestHolder();
        reqContext.request = request;
        reqContext.params = params;

        builder.addListener(listenerWrapper);
        builder.reqContext(reqContext);

        builder.reqMethod(methodType);

        builder.asyncRequest();
    }

    /**
     * Both requestId and requestTime are quoted as strings; for example, the first call gives
     * requestId "1".
     */
    public static String generateALinkRequestContent() {
        String content =
                "{\"requestId\":\"" + requestIdCounter.incrementAndGet() + "\",\"requestTime\":\"" +
                System.currentTimeMillis() + "\"," +
                "\"alink\":\"1.0\",\"jsonrpc\":\"2.0\",\"lang\":\"en\"}";
        return content;
    }
}
