/*
 * MtopBuilder that, when polling is enabled, puts an Async4jInterceptor in front of the registered
 * listener just before sending and marks the first request with m-async 10.
 */
package mtopsdk.mtop.intf.async4j;

import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.common.DefaultMtopCallback;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.MtopBuilder;

import unnamed.ClassRefAnchor;

public class MtopBuilderForAsync4j extends MtopBuilder {

    /** 标记启用轮询处理*/
    private boolean enablePolling;
    /** 轮询拦截器*/
    private Async4jInterceptor interceptor;

    public MtopBuilderForAsync4j(IMTOPDataObject pojo, String ttid) {
        super(pojo, ttid);
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public MtopBuilderForAsync4j(MtopRequest request, String ttid) {
        super(request, ttid);
    }

    @Override
    public ApiID asyncRequest() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // enablePolling must be set before asyncRequest; otherwise the request goes out as a plain
        // one.
        if (enablePolling) {
            // Must run before super.asyncRequest so the interceptor, not the original listener,
            // receives the reply.
            intercept();
            Map<String, String> headers = new HashMap<String, String>();
            headers.put(Async4jInterceptor.ASYNC4J_HEADER_KEY, Async4jInterceptor.ASYNC4J_REQUEST_TRADE);
            super.headers(headers);
        }
        return super.asyncRequest();
    }

    public void cancelRequest() {
        // The interceptor exists only after a polling-enabled asyncRequest, so before that this
        // does nothing.
        if (interceptor != null) {
            interceptor.cancelPolling();
        }
    }

    /**
     * 设置启用轮询
     */
    public void enablePolling(boolean enable) {
        this.enablePolling = enable;
    }

    /**
     * 设置轮询拦截
     */
    private void intercept() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        interceptor = new Async4jInterceptor();
        interceptor.setOriginalRequest(super.request);
        interceptor.setTtid(mtopProp.ttid);
        //理论上listener应该实现DefaultMtopCallback接口
        interceptor.setCallback((DefaultMtopCallback)super.listener);
        super.listener = interceptor;
    }
}
