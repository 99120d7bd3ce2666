/*
 * Receives the outcome of a request through the MTopBusiness listener callbacks, logs the request
 * context and a short response description, and records whether the response carried a payload.
 * onSuccess sets the shared success flag only when the response reports success and both levels of
 * data are non-null; otherwise it fills errorMessage. Subclasses call super first and then read
 * these two fields. onFailed only logs.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

public class BaseMtopListener implements MTopBusiness.IListener {

    /**
     * Subclasses pass this id along when they post their result event.
     */
    public int requestId = 0;

    protected String tag = "BaseListener - ";
    protected boolean success = false;
    protected String errorMessage = "";

    public BaseMtopListener(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(IMTopRequest input, MTopResponse out) {
        String requestContext = "null";
        if (input != null) {
            requestContext = input.getRequestContext();
        }
        log("onSuccess : request is :" + requestContext);
        log("onSuccess : response is :" + describeResponse(out));
        // Both the outer data and its nested data must be present, so a response that reports
        // success but has an empty payload still leaves success false.
        if (out.isSuccess() && out.data != null && out.data.data != null) {
            success = true;
        } else {
            errorMessage = "get response error, request context is :"
                    + input.getRequestContext();
        }
    }

    @Override
    public void onFailed(IMTopRequest input, MTopResponse output) {
        ALog.d(tag, "onFailed: request" + (input != null ? input.getRequestContext() : null));
        ALog.d(tag, "onFailed: response: " + describeResponse(output));
    }

    @Override
    public boolean needUISafety() {
        return false;
    }

    private String describeResponse(MTopResponse response) {
        String result = "null";
        // Returns the text "null" when the response or its data is absent, so callers can log the
        // result without checks.
        if (response == null || response.getData() == null) {
            return result;
        }
        result = "reqContext : " + response.reqContext;
        result += (response.getData() == null ? "null" : response.data.description);
        return result;
    }

    protected void log(String msg) {
        ALog.i(tag, msg);
    }
}
