/*
 * Common base for the listeners. onSuccess and onFailed log the request context and response JSON,
 * then set the protected success and errorMessage fields. Subclasses read these fields right after
 * calling super. onSuccess treats a missing result or any code other than "1000" as failure.
 * onFailed always marks failure and maps a few codes to fixed messages.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;

public class BaseListener implements ALinkBusiness.IListener {
    private final String logTag = "GuideBusiness";
    protected int eventType = 0;
    protected boolean active = true;
    /**
     * Starts true. Neither method shown ever sets it back to true; they only set it to false.
     */
    protected boolean success = true;
    protected String errorMessage = "";

    public BaseListener(int eventType) {
        this.eventType = eventType;
    }

    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d(logTag, "onSuccess(): request: " + (aLinkRequest != null ? aLinkRequest.getContext() : null));
        ALog.d(logTag, "onSuccess(): response: " + ALinkResponse.getJSONString(aLinkResponse));

        // 接口调用成功代码为1000
        ALinkResponse.Result result = aLinkResponse.getResult();
        // For example, code "3010" in a success callback sets the generic text below, not the
        // "3010" server message that onFailed would give.
        if (null == result || !result.code.equals("1000")) {
            // 后台接口调用异常
            ALog.e(logTag, "get response error");
            success = false;
            errorMessage = "get response is null";
            return;
        }
    }

    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d(logTag, "onFailed: request" + (null != aLinkRequest ? aLinkRequest.getContext() : null));
        ALog.d(logTag, "onFailed: response: " + ALinkResponse.getJSONString(aLinkResponse));
        success = false;

        try {
            // A null result or code throws here. The catch below turns that into the parse-failure
            // message.
            String errCode = aLinkResponse.getResult().code;
            if (errCode.equals("3084")) {
                // get token失败，需要重新登录
                ALog.e(logTag, "get token failed , need to login ");
                errorMessage = "get token failed , need to login";
            } else if (errCode.equals("2019")) {
                errorMessage = "服务器无响应";
            } else if (errCode.equals("3010")) {
                errorMessage = "服务器异常";
            } else {
                // Unmapped codes are passed through as the message, so "4001" becomes "4001".
                errorMessage = errCode;
                //后台接口调用异常
            }
            return;
        } catch (Exception e) {
            ALog.e(logTag, "parse response json failed" + e.toString());
            errorMessage = "parse response json failed";
        }
    }

    /**
     * Returns false for every listener shown, since none of them overrides it.
     */
    public boolean needUISafety() {
        return false;
    }

    public void log(String msg){
        ALog.i(logTag, msg);
    }
}
