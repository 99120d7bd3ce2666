/*
 * Common callback base for ALink requests: it logs request and response, decides whether a reply
 * counts as successful, and turns failure codes into an errorMessage. Subclasses call super first,
 * then read succeeded or errorMessage and post their own events under eventId.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;

public class BaseABListener implements ALinkBusiness.IListener {

    protected String tag = "BaseABListener - ";
    /**
     * Starts true and is only ever set to false, by onSuccess.
     */
    protected boolean succeeded = true;
    protected String errorMessage = "";
    /**
     * Id that the subclasses post their result events under.
     */
    protected int eventId = 0;

    public BaseABListener(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        String requestStr = request != null ? String.valueOf(request.getContext()) : null;
        ALog.d(tag, "onSuccess(): request: " + requestStr);

        String responseStr =  ALinkResponse.getJSONString(response);
        ALog.d(tag,"onSuccess(): response: "  + responseStr);


        // Result code "1000" is the only one counted as success; any other code, or a missing
        // result, clears succeeded.
        ALinkResponse.Result result = response.getResult();
        if (result != null) {
            if (!result.code.equals("1000")) {
                succeeded = false;
                ALog.e(tag, "get response error");
                errorMessage = "get response is null";
            }
        } else {
            ALog.e(tag, "get response error");
            succeeded = false;
            errorMessage = "get response is null";
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d(tag, "onFailed: request" + (aLinkRequest != null ? aLinkRequest.getContext() : null));
        ALog.d(tag, "onFailed: response: " + ALinkResponse.getJSONString(aLinkResponse));


        String errorCode;
        // Reading the code inside the try means a null response, null result or null code ends in
        // the catch branch with a generic message.
        try {
            ALinkResponse.Result result = aLinkResponse.getResult();
            errorCode = result.code;
            // "3084" is reported as a login token failure, "2019" and "3010" get fixed messages,
            // and any other code becomes the message text itself.
            if (errorCode.equals("3084")) {
                ALog.e(tag, "get token failed , need to login ");
                errorMessage = "get token failed , need to login";
            } else if (errorCode.equals("2019")) {
                errorMessage = "服务器无响应";
            } else if (errorCode.equals("3010")) {
                errorMessage = "服务器异常";
            } else {
                errorMessage = errorCode;
            }
        } catch (Exception e) {
            ALog.e(tag, "Parse response json string failed", e);
            errorMessage = "parse response json failed";
        }
    }

    @Override
    public boolean needUISafety() {
        // The base reports false; subclasses that need it override it with true.
        return false;
    }
    public void log(String msg)
    {
        ALog.i(tag,msg);
    }
}
