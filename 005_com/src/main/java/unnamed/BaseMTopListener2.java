/*
 * Base callback for MTop requests that logs each request and response and records the outcome in
 * fields that subclasses read. A subclass calls super.onSuccess first, then reads success to
 * decide what to publish, and uses requestCode when posting its event. On a successful response
 * success becomes true; otherwise errorMessage is filled with the request context. onFailed only
 * logs, so success keeps its prior value.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

/**
 * mtop监听基础类
 */
public class BaseMTopListener2 implements MTopBusiness.IListener{

    /**
     * 请求码
     */
    public int requestCode = 0;
    /**
     * log 标签
     */
    protected String tag = "BaseListener-";

    /**
     * 请求结果
     */
    protected boolean success = false;
    /**
     * 错误信息
     */
    protected String errorMessage = "";

    /**
     * requestCode is kept for subclasses, which pass it to AlinkApplication.postEvent with each
     * event.
     */
    public BaseMTopListener2(int requestCode){
        this.requestCode = requestCode;
    }

    @Override
    public boolean needUISafety() {
        return false;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        // A null request is logged as the text "null" instead of being dereferenced.
        log("onSuccess : request is :" + ((request == null) ? "null" : request.getRequestContext()));
        log("onSuccess : response is :" + responseToString(response));

        // response must be non-null at this point.
        if (response.isSuccess()){
            success = true;
        } else{
            // Only this branch writes errorMessage, and success is left as it was.
            errorMessage = "get response error, request context is :" + ((request == null) ? "null" : request.getRequestContext());
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        // Nothing is recorded here, so success and errorMessage stay as they were before the call.
        log("onFailed: request" + ((request != null) ? request.getRequestContext() : null ));
        log("onFailed: response: " + responseToString(response));
    }

    /**
     * Builds the log text for a response; a null response or null data gives "null", otherwise the
     * request context followed by the data's toString.
     */
    private String responseToString(MTopResponse response){
        String result = "null";

        if (response != null && response.getData() != null){
            result = "";
            String reqCtxtStr = "reqContext : " + response.reqContext;
            result += reqCtxtStr;
            String dataStr = "response data:" + response.getData().toString();
            result += dataStr;
        }
        return result;
    }

    /**
     * log
     *
     * @param msg : msg to print
     */
    protected void log(String msg) {
        ALog.i(tag, msg);
    }
}
