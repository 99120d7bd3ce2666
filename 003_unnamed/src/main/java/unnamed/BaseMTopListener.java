/*
 * Base callback for MTop requests whose subclasses each call super first and then read isSuccess
 * to decide what event to post to targetId. onSuccess logs the request context and response. It
 * sets isSuccess only when the response reports success, carries data and has code "1000".
 * Otherwise it records errorMessage. onFailed only logs. Each subclass constructor appends its own
 * suffix to logTag, so its messages log under a distinct tag.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

public class BaseMTopListener implements MTopBusiness.IListener {
    /**
     * Receiver id that subclasses pass to AlinkApplication.postEvent, so results reach the page
     * that issued the request.
     */
    public int targetId = 0;
    protected String logTag = "BaseListener-";
    /**
     * Only ever set to true, and only inside onSuccess; subclasses read it right after their
     * super.onSuccess call.
     */
    protected boolean isSuccess = false;
    protected String errorMessage = "";

    public BaseMTopListener(int targetId) {
        this.targetId = targetId;
    }

    public void onSuccess(IMTopRequest request, MTopResponse response) {
        logInfo("onSuccess : request is :" + (request == null ? "null" : request.getRequestContext()));
        logInfo("onSuccess : response is :" + buildResponseInfo(response));
        // This assumes response is not null, even though the log lines above allow null.
        if (!response.isSuccess() || response.data == null || !"1000".equals(response.data.code)) {
            this.errorMessage = "get response error, request context is :" + (request == null ? "null" : request.getRequestContext());
        } else {
            this.isSuccess = true;
        }
    }

    public void onFailed(IMTopRequest request, MTopResponse response) {
        logInfo("onFailed: request" + (request != null ? request.getRequestContext() : null));
        logInfo("onFailed: response: " + buildResponseInfo(response));
    }

    public boolean needUISafety() {
        return false;
    }

    /**
     * Gives "null" when either the response or its data is missing, so the log lines in onSuccess
     * and onFailed never build a string from absent data.
     */
    private String buildResponseInfo(MTopResponse response) {
        if (response == null || response.getData() == null) {
            return "null";
        }
        return  ("reqContext : " + response.reqContext) + "response data:" + response.getData().toString();
    }

    protected void logInfo(String msg) {
        ALog.i(this.logTag, msg);
    }
}
