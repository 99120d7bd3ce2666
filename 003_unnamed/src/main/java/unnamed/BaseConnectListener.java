/*
 * Base IConnectListener for the ANet-based scene queries: onSuccess logs the request and the
 * response, then records whether the response carried data, and subclasses call it first and read
 * success afterward. A response counts as successful only when both it and its data are non-null;
 * otherwise errorMessage captures the request context for diagnosis. Failures are only logged, and
 * bad-network callbacks are ignored.
 */
package unnamed;

import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

public class BaseConnectListener implements IConnectListener
{
    /**
     * Taken from the constructor; the subclasses post their events under it.
     */
    public int requestType = 0;
    protected String logTag = "BaseListener-";
    protected boolean success = false;
    protected String errorMessage = "";

    public BaseConnectListener(int requestType)
    {
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(ARequest request, AResponse response)
    {
        log("onSuccess : request is :" + ((request == null) ? "null" : request.data));
        log("onSuccess : response is :" + ((response == null) ? "null" : ((response.data == null) ? "null" : response.data.toString())));
        if (response != null && response.data != null ){
            success = true;
        } else {
            errorMessage = "get response error, request context is :" + ((request == null) ? "null" : ((request.context == null) ? " null" : request.context.toString()));
        }
    }

    @Override
    public void onFailed(ARequest request, String errorMsg)
    {
        log("onFailed: response: " + errorMsg);
    }

    @Override
    public void onBadNetwork(ARequest request)
    {

    }

    @Override
    public boolean needUISafety()
    {
        return false;
    }

    protected void log(String msg)
    {
        ALog.i(logTag, msg);
    }
}
