/*
 * Sends ALinkRequest objects through one ALinkBusiness that reports back to this object. Each
 * response goes to a shared callback and, if one was registered, to a per-request callback.
 * sendRequest stamps each request with the next contextSeq value, and the response handlers find
 * the matching per-request callback by comparing those contexts. After destory, sends and
 * responses are ignored.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.health.main.request.HALinkReqestCallBack;
import com.aliyun.alink.page.health.main.request.HIRequest;

import java.util.HashMap;
import java.util.Map;

public class ALinkRequestSender implements ALinkBusiness.IListener, HIRequest {

    /**
     * Shared callback, given every success and failure before any per-request callback runs; may
     * be null.
     */
    protected HALinkReqestCallBack callBack;

    private ALinkBusiness aLinkBusiness;

    private boolean uiSafety;

    private boolean destroyed;

    /**
     * Per-request callbacks keyed by the request object; an entry leaves the map with its first
     * response.
     */
    private Map<ALinkRequest, HALinkReqestCallBack> callBacks;

    /**
     * Next context to stamp; starts at 1 and grows by one per send, so the first two requests get
     * 1 and 2.
     */
    public int contextSeq;

    public ALinkRequestSender(Context context) {
        this(context, null);
    }

    public ALinkRequestSender(Context context, HALinkReqestCallBack callBack) {
        this.callBack = callBack;
        aLinkBusiness = new ALinkBusiness(this);
        uiSafety = true;
        destroyed = false;
        callBacks = new HashMap<>();
        contextSeq = 1;
    }

    public void setUISafety(boolean uiSafety) {
        this.uiSafety = uiSafety;
    }

    /**
     * Silently drops the request after destory or when it is null.
     */
    public void sendRequest(ALinkRequest request) {
        if (destroyed) {
            return;
        }
        if (request == null) {
            return;
        }
        //将context 作为request的唯一凭证
        request.setContext(contextSeq++);
        aLinkBusiness.request(request);
    }

    /**
     * A null callback drops the whole request rather than falling back to the shared callback; the
     * callback is stored before sendRequest stamps the context and dispatches.
     */
    public void sendRequest(ALinkRequest request, HALinkReqestCallBack callBack) {
        if (destroyed) {
            return;
        }

        if (request == null || callBack == null) {
            return;
        }
        callBacks.put(request, callBack);
        sendRequest(request);
    }

    public void sendTestRequest(ALinkRequest request, HALinkReqestCallBack callBack) {
        if (destroyed) {
            return;
        }

        if (request == null || callBack == null) {
            return;
        }
        callBacks.put(request, callBack);
        request.setContext(contextSeq++);

    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {

        if (!destroyed) {
            if (callBack != null) {
                callBack.onSuccess(request, response);
            }

            // The lookup is a linear scan comparing contexts. The entry is removed once its
            // response arrives.
            ALinkRequest runRequest = findCallBackRequest(request);
            if (runRequest != null) {
                callBacks.remove(runRequest).onSuccess(request, response);
            }
        }

    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {

        if (!destroyed) {
            if (callBack != null) {
                callBack.onFailed(request, response);
            }
            ALinkRequest runRequest = findCallBackRequest(request);
            if (runRequest != null) {
                callBacks.remove(runRequest).onFailed(request, response);
            }
        }

    }

    /**
     * Returns the first key whose context equals the response's context, or null when no
     * per-request callback was registered for it.
     */
    private ALinkRequest findCallBackRequest(ALinkRequest request) {
        ALinkRequest ret = null;
        for (ALinkRequest runRequest : callBacks.keySet()) {
            if (isSameRequest(runRequest, request)) {
                ret = runRequest;
                break;
            }
        }
        return ret;
    }

    protected boolean isSameRequest(ALinkRequest request, ALinkRequest request2) {
        return request.getContext().equals(request2.getContext());
    }

    @Override
    public boolean needUISafety() {
        return uiSafety;
    }

    /**
     * destroyed is set before callBacks becomes null, and every send and response method checks
     * destroyed first, so later calls return without touching the null map.
     */
    @Override
    public void destory() {
        callBack = null;
        destroyed = true;

        callBacks.clear();
        callBacks = null;

        aLinkBusiness.setListener(null);
        aLinkBusiness = null;
    }

}
