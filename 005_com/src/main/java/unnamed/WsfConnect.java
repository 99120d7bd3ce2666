/*
 * Represents a connection for the WSF service client and is that client's callback. handleSuccess
 * stores the string result and notifies the listener. handleFailed resends once through
 * WsfNetClient and then reports. A BadNetworkException is reported as onBadNetwork and any other
 * failure as onFailed. When the listener needs UI safety, ConnectResultTask carries either result
 * to the UI thread.
 */
package unnamed;

import com.alibaba.wsf.client.android.task.ICallBack;
import com.aliyun.alink.sdk.net.anet.AConnect;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.BadNetworkException;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

public class WsfConnect extends AConnect implements ICallBack<String> {
    /**
     * Counts failures; success resets it, so a later send on the same connection gets its resend
     * again.
     */
    private byte retryCount = 0;

    public WsfConnect(ARequest request, IConnectListener listener) {
        super(request, listener);
    }

    void setStatus(AConnect.Status status) {
        this.status = status;
    }

    @Override
    public void handleSuccess(Object data, String result) {
        ALog.d("WSFConnect", "handleSuccess(): request: " + (this.request != null?this.request.data:"null"));
        ALog.d("WSFConnect", "handleSuccess(): result: " + result);
        this.retryCount = 0;
        if(this.response == null) {
            this.response = new AResponse();
        }

        this.response.data = result;
        this.setStatus(Status.completed);
        if(this.listener != null) {
            if(this.listener.needUISafety()) {
                ThreadUtils.runOnUiThread(new ConnectResultTask(this, (byte)1, (String)null));
            } else {
                this.listener.onSuccess(this.request, this.response);
            }
        }

    }

    @Override
    public void handleFailed(Object data, Throwable exception) {
        ALog.e("WSFConnect", "handleFailed(): request: " + (this.request != null?this.request.data:"null"));
        ALog.e("WSFConnect", "handleFailed(): error: " + (exception != null?exception.getMessage():"unknown"));
        // Pre-increment: the first failure makes it 1, which is below 2, so it resends; the second
        // makes it 2 and reports. That gives one resend in all.
        if(2 > ++this.retryCount) {
            WsfNetClient.getInstance().resend(this, true);
        } else if(this.listener != null) {
            // The codes match ConnectResultTask: 2 reports a failure and 3 a bad network.
            byte errorLevel = 2;
            this.setStatus(Status.completed);
            if(exception instanceof BadNetworkException) {
                errorLevel = 3;
            }

            String errorRs = null;
            if(exception != null) {
                errorRs = exception.getMessage();
            } else {
                errorRs = "WSFNet connect failed: unknown error";
            }

            if(this.listener.needUISafety()) {
                ThreadUtils.runOnUiThread(new ConnectResultTask(this, errorLevel, errorRs));
            } else if(errorLevel == 3) {
                this.listener.onBadNetwork(this.request);
            } else {
                this.listener.onFailed(this.request, errorRs);
            }
        }

    }

    @Override
    public Class<String> getResultClass() {
        return String.class;
    }
}
