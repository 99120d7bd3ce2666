/*
 * Sends ALinkRequests through one ALinkBusiness handle and routes each reply to its listeners.
 * Every sent request is stamped with the next integer context. A reply goes first to the optional
 * shared callBack, then to the per-request callback held in pendingCallbacks. That per-request
 * callback is matched by equal context, not by object identity. Once destory has run, every send
 * and reply is ignored and the handle and map are released.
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

public class BaseALinkRequester
        implements ALinkBusiness.IListener, HIRequest {

    private ALinkBusiness businessHandle;
    private boolean uiSafety;
    private boolean destroyed;
    protected HALinkReqestCallBack callBack;
    /**
     * Keyed by the request object, but a reply is looked up by its context through
     * findMatchingRequest. A reply that arrives as a different request instance still finds its
     * callback.
     */
    private Map<ALinkRequest, HALinkReqestCallBack> pendingCallbacks;
    /**
     * Starts at 1 and grows by one per stamped request, so one requester hands out contexts 1, 2,
     * 3 and so on.
     */
    public int nextContext;

    public BaseALinkRequester(Context context) {
        this(context, null);
    }

    public BaseALinkRequester(Context context, HALinkReqestCallBack callBack) {
        this.callBack = callBack;
        this.businessHandle = new ALinkBusiness(this);
        this.uiSafety = true;
        this.destroyed = false;
        this.pendingCallbacks = new HashMap();
        this.nextContext = 1;
    }

    public void setUISafety(boolean safety) {
        this.uiSafety = safety;
    }

    public void sendRequest(ALinkRequest request) {
        if ((this.destroyed) || (request == null)) {
            return;
        }
        // Post-increment: the first request gets context 1 and nextContext becomes 2.
        request.setContext(this.nextContext++);
        this.businessHandle.request(request);
    }

    public void sendRequest(ALinkRequest request, HALinkReqestCallBack  callBack) {
        if ((this.destroyed) || (request == null) || (callBack == null)) {
            return;
        }
        // The callback is stored before the send, so it is already in the map when onSuccess or
        // onFailed looks it up.
        this.pendingCallbacks.put(request, callBack);
        sendRequest(request);
    }

    public void sendTestRequest(ALinkRequest request, HALinkReqestCallBack callBack) {
        if ((this.destroyed) || (request == null) || (callBack == null)) {
            return;
        }
        // Stores the callback and stamps a context like sendRequest does, but does not pass the
        // request to businessHandle.
        this.pendingCallbacks.put(request, callBack);
        request.setContext(this.nextContext++);
    }

    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        if (this.destroyed) {

            return;
        }

        // The shared callback sees every reply, including replies that also have a per-request
        // callback.
        if (this.callBack != null) {
            this.callBack.onSuccess(request, response);
        }

        // The entry is removed on delivery, so the map only holds requests still awaiting a reply.
        ALinkRequest finderRequest = findMatchingRequest(request);
        if (finderRequest != null) {
            // remove returns the stored callback, so lookup, removal and delivery happen together.
            // A second reply with the same context finds no entry.
            this.pendingCallbacks.remove(finderRequest).onSuccess(request, response);
        }
    }

    public void onFailed(ALinkRequest request, ALinkResponse response) {
        if (this.destroyed) {
            return;
        }

        if (this.callBack != null) {
            this.callBack.onFailed(request, response);
        }

        ALinkRequest finderRequest = findMatchingRequest(request);
        if (finderRequest != null) {
            this.pendingCallbacks.remove(finderRequest).onFailed(request, response);
        }
    }

    /**
     * Linear scan over the pending keys that returns the first key whose context matches, or null
     * when none does.
     */
    private ALinkRequest findMatchingRequest(ALinkRequest request) {
        for (ALinkRequest item : this.pendingCallbacks.keySet()) {
            if (isSameRequest(item, request)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Matching is by context alone; a subclass can override this to use another rule.
     */
    protected boolean isSameRequest(ALinkRequest request, ALinkRequest request2) {
        return request.getContext().equals(request2.getContext()) ;
    }

    public boolean needUISafety() {
        return this.uiSafety;
    }

    @Override
    public void destory() {
        // After this, pendingCallbacks and businessHandle are null. The destroyed flag is what
        // stops the other methods from touching them.
        this.callBack = null;
        this.destroyed = true;
        this.pendingCallbacks.clear();
        this.pendingCallbacks = null;
        this.businessHandle.setListener(null);
        this.businessHandle = null;
    }
}
