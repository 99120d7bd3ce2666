/*
 * Wraps MTopBusiness so that each request is routed back to the callback it was sent with.
 * sendRequest tags each request with a sequence number as its request context and stores its
 * callback under that key. Responses first reach the shared constructor callback and then the
 * matching per-request one, which is removed so it fires only once. After destory, every send and
 * response is ignored.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.mtop.MTopResponseData;
import com.aliyun.alink.page.health.main.request.HIRequest;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a simple mtop request flow utility.
 *
 */

public class MTopRequestSender implements MTopBusiness.IListener, HIRequest {
    /**
     * Created in the constructor with this object as its listener; destory detaches the listener
     * and nulls the reference.
     */
    private MTopBusiness mtopBusiness = null;
    private HMTopReqestCallBack callBack = null;
    private boolean destroyed = false;

    /**
     * Maps the request-context string ("1", "2", …) to the callback that is waiting for that
     * response.
     */
    private Map<String, HMTopReqestCallBack> callbacklist = null;
    public int requestSeq = 0;
    private boolean uiSafety = false;

    private Context context = null;

    /**
     * When true, a failed response's message is shown as a long toast unless it equals "success".
     */
    private boolean failedToast = true;

    public MTopRequestSender(Context context, HMTopReqestCallBack callback) {
        this.context = context;
        this.callBack = callback;
        // Instances start with UI safety on; needUISafety reports the current value.
        uiSafety = true;
        mtopBusiness = new MTopBusiness(this);
        destroyed = false;
        callbacklist = new HashMap<String, HMTopReqestCallBack>();
        requestSeq = 1;
    }

    public MTopRequestSender(Context context) {
        this(context, null);
    }

    public void sendRequest(IMTopRequest request , HMTopReqestCallBack callback) {
        // A null request or callback makes the call do nothing at all: no request is sent and the
        // sequence number does not advance.
        if (destroyed != true && request != null && callback != null) {
            // Post-increment: the first request gets key "1" and the counter moves to 2, so
            // concurrent requests never share a key.
            String reqContext = String.valueOf(requestSeq++);
            callbacklist.put(reqContext, callback);
            mtopBusiness.request(request, reqContext);
        }
    }

    @Override
    public void setUISafety(boolean safety) {
        uiSafety = safety;
    }

    @Override
    public void onSuccess(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
        // Responses that arrive after destory are dropped, which also avoids touching the callback
        // map that destory set to null.
        if (destroyed != true) {
            if (callBack != null) {
                callBack.onSuccess(imTopRequest, mTopResponse);
            }

            // The shared callback runs before the per-request one; the context is cast to String
            // because sendRequest always stores a String key.
            if (mTopResponse.reqContext != null) {
                String req = (String) mTopResponse.reqContext;
                // remove rather than get, so a repeated response for the same key finds nothing
                // and does not invoke the callback twice.
                HMTopReqestCallBack reqCallBack = callbacklist.remove(req);
                if (reqCallBack != null) {
                    reqCallBack.onSuccess(imTopRequest, mTopResponse);
                }
            }
        }
    }

    @Override
    public void onFailed(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
        if (destroyed != true) {
            if (failedToast) {
                // A null response data, a payload of another type or a failing toast lands in the
                // catch block, which only logs, so callbacks still run.
                try {
                    ToastHelper3 toast = new ToastHelper3();
                    String msg = ((MTopResponseData) mTopResponse.getData()).msg;
                    if (!"success".equals(msg)) {
                        toast.toast(context, msg, Toast.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    ALog.e("Health_HMTopBusiness", "MTop request failed, but didnot has failed msg.");
                }
            }
            if (callBack != null) {
                callBack.onFailed(imTopRequest, mTopResponse);
            }

            if (mTopResponse.reqContext != null) {
                String req = (String) mTopResponse.reqContext;
                HMTopReqestCallBack reqCallBack = callbacklist.remove(req);
                if (reqCallBack != null) {
                    reqCallBack.onFailed(imTopRequest, mTopResponse);
                }
            }
        }
    }

    public void setFailed(boolean isAllow) {
        failedToast = isAllow;
    }

    @Override
    public boolean needUISafety() {
        return uiSafety;
    }

    @Override
    public void destory() {
        // destroyed is set before the map is cleared, so the guards in the response handlers stop
        // any callback that comes in afterwards.
        callBack = null;
        destroyed = true;
        callbacklist.clear();
        callbacklist = null;
        mtopBusiness.setListener(null);
        mtopBusiness = null;
    }
}
