/*
 * Handles the outcome of a request made through ALinkBusiness. It logs the request and the
 * response, then records the result in protected fields that subclasses read. onSuccess clears the
 * success flag when the result is missing or its code is not "1000". onFailed turns the result
 * code into errorMessage. Subclasses call the super method first, then check success before
 * building their own event and posting it to the target channel.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;
import com.pnf.dex2jar2;

public class BaseListener implements ALinkBusiness.IListener {
    /**
     * Subclass constructors append their own suffix, giving log tags such as "BaseABListener -
     * ABListenerTopChannel".
     */
    protected String tag = "BaseABListener - ";
    /**
     * Starts true and is only ever set to false; nothing in these files sets it back, so after one
     * bad response an instance reports failure on every later callback.
     */
    protected boolean success = true;
    protected String errorMessage = "";
    protected int target = 0;
    /** The same channel as target: the set-up guide's listeners (003) post to it under this name. */
    protected int eventType = 0;
    public BaseListener(int target) {
        this.target = target;
        this.eventType = target;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        ALog.d(tag, "onSuccess(): request: " + (request != null ? request.getContext() : null));
        ALog.d(tag, "onSuccess(): response: " + ALinkResponse.getJSONString(response));

        // any result code other than "1000" counts as a failed request
        ALinkResponse.Result result = response.getResult();
        if (result == null || !result.code.equals("1000")){
            ALog.e(tag, "get response error");
            success = false;
            errorMessage = "get response is null";

        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        ALog.d(tag, "onFailed: request" + (request != null ? request.getContext() : null));
        ALog.d(tag, "onFailed: response: " + ALinkResponse.getJSONString(response));
        try {
            String code = response.getResult().code;
            if (code.equals("3084")) {
                ALog.e(tag, "get token failed , need to login ");
                errorMessage = "get token failed , need to login";
                return;
            }
            if(code.equals("2019")){
                errorMessage = "服务器无响应";
                return;
            }
            if(code.equals("3010")){
                errorMessage = "服务器异常";
                return;
            }
            // Any other code is stored as it is, e.g. a result code "5000" leaves errorMessage as
            // "5000".
            errorMessage = code;
        } catch (Exception e) {
            ALog.e(tag, "Parse response json string failed", e);
            errorMessage = "parse response json failed";
        }


    }

    @Override
    public boolean needUISafety() {
        return false;
    }

    public void log(String msg){
        ALog.i(tag, msg);
    }
}
