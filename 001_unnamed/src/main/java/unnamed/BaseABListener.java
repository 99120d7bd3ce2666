/*
 * Base callback for ALink business requests. It logs each request and response, and it records the
 * outcome in protected fields that subclasses read. onSuccess clears valid when the result is
 * missing or its code is not "1000". onFailed maps a few result codes to a message in
 * errorMessage. Subclasses call the super method first, then check valid and post an event keyed
 * by handlerId.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;

public class BaseABListener implements ALinkBusiness.IListener {
    /**
     * Subclasses append their own name in their constructors, so each log line starts with this
     * prefix followed by that name.
     */
    protected String tag = "BaseABListener - ";
    /**
     * Starts true and nothing here sets it back to true, so after one bad response it stays false
     * for the life of the instance.
     */
    protected boolean valid = true;
    protected String errorMessage = "";
    protected int handlerId = 0;

    public BaseABListener(int task_handler) {
        handlerId = task_handler;
    }

    @Override
    public void onSuccess(ALinkRequest aRequest, ALinkResponse aResponse) {
        ALog.d(tag, "onSuccess(): request: " + (aRequest != null ? aRequest.getContext() : null));
        ALog.d(tag, "onSuccess(): response: " + ALinkResponse.getJSONString(aResponse));

        ALinkResponse.Result result = aResponse.getResult();
        // The null check comes first so the code is read only from a non-null result; any code
        // other than "1000" marks the response invalid.
        if ((result == null) || !result.code.equals("1000")) {
            ALog.e(tag, "get response error");
            valid = false;
            errorMessage = "get response is null";
        }
    }

    @Override
    public void onFailed(ALinkRequest aRequest, ALinkResponse aResponse) {
        ALog.d(tag, "onFailed: request" + (aRequest != null ? aRequest.getContext() : null));
        ALog.d(tag, "onFailed: response: " + ALinkResponse.getJSONString(aResponse));
        try {
            // A missing result or a null code throws here and lands in the catch, which stores the
            // parse-failure message.
            String code = aResponse.getResult().code;
            if (code.equals("3084")) {
                ALog.e(tag, "get token failed , need to login ");
                errorMessage = "get token failed , need to login";
            } else if (code.equals("2019")) {
                errorMessage = "服务器无响应";
            } else if (code.equals("3010")) {
                errorMessage = "服务器异常";
            } else {
                // Codes not listed above are stored as the raw code string.
                errorMessage = code;
            }
        } catch (Exception e) {
            ALog.e(tag, "Parse response json string failed", e);
            errorMessage = "parse response json failed";
        }
    }

    @Override
    public boolean needUISafety() {
        return false;
    }

    public void log(String string) {
        ALog.i(tag, string);
    }
}
