/*
 * Base MTopBusiness listener extended by the scene MTop listeners. onSuccess logs the request
 * context and a summary of the response. It then sets the success flag when the response reports
 * success, or otherwise stores an errorMessage containing the request context. Subclasses call the
 * base method first and read success afterward to decide what goes into their events. onFailed
 * only logs and leaves success untouched.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

public class BaseMTopListener2 implements MTopBusiness.IListener
{
    public int requestType = 0;
    protected String logTag = "BaseListener-";
    protected boolean success = false;
    protected String errorMessage = "";

    public BaseMTopListener2(int requestType)
    {
        this.requestType = requestType;
    }
    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response)
    {
        log("onSuccess : request is :" + ((request == null) ? "null" : request.getRequestContext()));
        log("onSuccess : response is :" + responseToString(response));
        // The outcome comes from the MTop response's own isSuccess, whereas BaseConnectListener
        // checks only that data is present.
        if (response.isSuccess()){
            success = true;
        } else {
            errorMessage = "get response error, request context is :" + ((request == null) ? "null" : request.getRequestContext());
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response)
    {
        ALog.d(logTag, "onFailed: request" + (request == null ? null : request.getRequestContext()));
        ALog.d(logTag, "onFailed: response: " + responseToString(response));
    }

    @Override
    public boolean needUISafety()
    {
        return false;
    }

    private String responseToString(MTopResponse response){
        // The result is "null" when there is no response or no data, so the log lines always show
        // a value.
        String response_message = "null";
        if (response != null && response.getData() != null) {
            response_message = "reqContext : " + response.reqContext;
            response_message += "response data:" + response.getData().toString();
        }
        return response_message;
    }

    protected void log(String msg)
    {
        ALog.i(logTag, msg);
    }
}
