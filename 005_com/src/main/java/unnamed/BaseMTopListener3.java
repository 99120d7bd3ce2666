/*
 * Shared MTOP reply handling: each callback logs the request context and a short text of the
 * response, and onSuccess records either the succeeded flag or an error message. Subclasses such
 * as DeviceLayoutListener call these methods first and then read succeeded to build their own
 * event. The constructor that is used decides whether replies are asked for on the UI thread.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

/**
 * MTOP处理的Listener,公用逻辑处理基类
 */
public class BaseMTopListener3 implements MTopBusiness.IListener {
    /**
     * Stays zero unless the id constructor sets it; subclasses pass it with every event they post.
     */
    public int listenerId = 0;
    protected String logTag = "BaseListener-";
    /**
     * Set true only when response.isSuccess() holds. Subclasses read it right after calling
     * super.onSuccess, so that call has to come first.
     */
    protected boolean succeeded = false;
    protected String errorMessage = "";
    private boolean uiSafety = false;

    /** The room pages' form: they update their views in the answers, so these come on the UI thread. */
    public BaseMTopListener3() {
        uiSafety = true;
    }

    /**
     * Leaves uiSafety false, so needUISafety() returns false for listeners built this way.
     */
    public BaseMTopListener3(int listenerId) {
        this.listenerId = listenerId;
    }

    /** Whether the reply failed for want of a network (no reply counts as none). */
    protected boolean isNetworkError(MTopResponse response) {
        return response != null && response.isNetworkError();
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        log("onSuccess : request is :" + (null == request ? "null" : request.getRequestContext()));
        log("onSuccess : response is :" + responseToString(response));
        if (response.isSuccess()) {
            succeeded = true;
        } else {
            errorMessage = "get response error, request context is :" + ((request == null) ? "null" : request.getRequestContext());
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        log("onFailed: request" + (request != null ? request.getRequestContext() : null));
        log("onFailed: response: " + responseToString(response));
    }

    @Override
    public boolean needUISafety() {
        return uiSafety;
    }

    /**
     * Gives "null" when the response or its data is null. Otherwise it gives the reqContext text
     * followed directly by the data text, with no separator between them.
     */
    private String responseToString(MTopResponse response) {
        String ret = "null";
        if (response != null && response.getData() != null) {
            String headString = "";
            headString += "reqContext : " + response.reqContext;

            ret = headString;

            ret += "response data:" + response.getData().toString();
        }
        return ret;
    }

    protected void log(String msg) {
        ALog.i(logTag, msg);
    }
}
