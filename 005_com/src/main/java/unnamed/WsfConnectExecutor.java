/*
 * Sends a WsfConnect through the shared WSF service client as an asynchronous
 * "appService"/"request" call that carries request.data, and the connection receives the callback.
 * Before sending, it checks for nonempty data, a client, the connection type, and the network when
 * a context is known. For a WsfConnect, a missing client, no network or a send that throws goes
 * through handleFailed, which may resend through WsfNetClient. Null parameters and a wrong
 * connection type are only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.wsf.client.android.IAliServiceClient;
import com.aliyun.alink.sdk.net.anet.AConnect;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.BadNetworkException;
import com.aliyun.alink.sdk.net.anet.IConnectExecutor;
import com.aliyun.alink.sdk.net.anet.wsf.InvokeException;
import com.aliyun.alink.utils.ALog;

public class WsfConnectExecutor implements IConnectExecutor {
    public WsfConnectExecutor() {
    }

    @Override
    public void asyncSend(AConnect connect) {
        if(connect != null) {
            ARequest request = connect.getRequest();
            if(request != null && !TextUtils.isEmpty(request.data)) {
                IAliServiceClient client = WsfNetClient.getInstance().getClient();
                if(client == null) {
                    ALog.e("WSFConnectExecutor", "asyncSend(): WSFNet::getClient() return null");
                    // The status is set to completed before handleFailed, which either resends or
                    // reports to the listener.
                    if(connect instanceof WsfConnect) {
                        ((WsfConnect)connect).setStatus(AConnect.Status.completed);
                        ((WsfConnect)connect).handleFailed(request.data, new InvokeException("WSFNet::getClient() return null"));
                    }
                    return;
                }

                WsfConnect wsfConnect = null;
                if(!(connect instanceof WsfConnect)) {
                    ALog.d("WSFConnectExecutor", "asyncSend(): bad parameter: need WSFConnect");
                    return;
                }

                wsfConnect = (WsfConnect)connect;

                try {
                    Context context = WsfNetClient.getContext();
                    // A null context skips the network check. An exception from the check is only
                    // logged, and the send goes ahead.
                    if(context != null && !NetworkUtils4.isAvailable(context)) {
                        wsfConnect.setStatus(AConnect.Status.completed);
                        wsfConnect.handleFailed(request, new BadNetworkException());
                        return;
                    }
                } catch (Exception exception) {
                    ALog.e("WSFConnectExecutor", "asyncSend(): " + exception.getMessage());
                }

                ClientRequest clientRequest = new ClientRequest("appService", "request", request.data);

                try {
                    ALog.d("WSFConnectExecutor", "asyncSend(): request.data: " + request.data);
                    // Marked as waiting before the call; completed is set later by handleSuccess
                    // or by the final handleFailed.
                    wsfConnect.setStatus(AConnect.Status.waitingToComplete);
                    client.asyncRequest(clientRequest, (WsfConnect)connect);
                    return;
                } catch (Exception exception) {
                    ALog.e("WSFConnectExecutor", "asyncSend(): " + exception.getMessage());
                    wsfConnect.setStatus(AConnect.Status.completed);
                    wsfConnect.handleFailed(request.data, new InvokeException(exception.getMessage()));
                    return;
                }
            }
        }

        // Reached for a null connection, a null request or empty request data.
        ALog.e("WSFConnectExecutor", "asyncSend(): bad parameters: NULL");
    }
}
