/*
 * Tests whether the check server is reachable by opening and closing a TCP connection on an
 * AsyncTask background thread, then reports on the main thread. doInBackground resolves the host
 * from CloudEndpoints on each attempt and tries at most three times. onPostExecute hands the
 * Boolean to onCheckResult, which calls the callback's success path or reports
 * CHECK_SERVER_FAILED.
 */
package unnamed;

import android.os.AsyncTask;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

class CheckServerTask extends AsyncTask<Void, Integer, Boolean> {

    private static final String TAG = "CheckServerManager";

    final CheckServerManager manager;

    // 重试次数
    private int retryCount = 0;

    // 结果回调
    private BindCallBack<Void> callback;

    public CheckServerTask(CheckServerManager manager, BindCallBack callBack) {
        this.manager = manager;
        this.callback = callBack;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean result = false;
        // Setting retryCount to 3 is the loop exit for both success and interruption; three failed
        // attempts, each with a 3000 ms connect timeout and a 100 ms pause, return false.
        while (retryCount < 3) {
            try {
                Socket socket = new Socket();
                String host = CloudEndpoints.getCheckServerHost();
                String ip = InetAddress.getByName(host).getHostAddress();
                SocketAddress socketAddress = new InetSocketAddress(ip, 28870);
                socket.connect(socketAddress, 3000);
                socket.close();
                // 连接成功，则退出循环
                result = true;
                retryCount = 3;
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil3.error(TAG, "exception : " + e.toString());
                retryCount++;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                    // An interrupted pause ends the retries at once and returns result, which is
                    // still false on this path.
                    retryCount = 3;
                }
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onCheckResult(result);
    }


    protected void onCheckResult(Boolean success) {
        // super.onPostExecute is called here because the override above does not call it.
        super.onPostExecute(success);
        if (success) {
            Utils.callOnSuccess(callback, null);
        } else {
            Utils.callOnFailure(callback, BindErrorCode.CHECK_SERVER_FAILED);
        }
    }
}
