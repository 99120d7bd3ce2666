/*
 * Tries a TCP connection to the check server on port 28870 in the background, making up to three
 * attempts. It then reports success, or CHECK_SERVER_FAILED, to the callback on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

class ServerCheckTask extends AsyncTask<Void, Void, Boolean> {

    final ServerCheckManager manager;
    private BindCallBack<Void> callback;
    /**
     * Counts failed attempts; setting it to 3 ends the loop at once.
     */
    private int retryCount = 0;

    public ServerCheckTask(ServerCheckManager manager, BindCallBack<Void> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return connectToServer(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyResult(result);
    }

    protected Boolean connectToServer(Void... params) {
        boolean resut = false;
        String ip = null;
        int port = 28870;
        while (retryCount < 3) {
            try {
                Socket socket = new Socket();
                // The host is resolved on every attempt, so a lookup failure also counts as a
                // failed attempt.
                InetAddress address = InetAddress.getByName(BindUrls.getCheckServerHost());
                ip = address.getHostAddress();
                // Each attempt waits at most three seconds to connect.
                socket.connect(new InetSocketAddress(ip, port), 3 * 1000);
                socket.close();
                // This ends the loop after the first successful connection.
                retryCount = 3;
                resut = true;
            } catch (IOException e) {
                e.printStackTrace();
                Logger2.e("CheckServerManager", "exception : " + e.toString());
                retryCount++;
                try {
                    // A 100 ms pause separates failed attempts, so the worst case is about three
                    // connect timeouts plus the pauses.
                    Thread.sleep(100L);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                    // An interrupted pause stops further attempts, and the result stays false.
                    retryCount = 3;
                }
            }
        }
        return resut;
    }

    protected void notifyResult(Boolean result) {
        // A true result reports success with a null value; any other result reports the
        // check-failed code.
        super.onPostExecute(result);
        if (result) {
            BindHelper.callOnSuccess(callback, null);
        } else {
            BindHelper.callOnFailure(callback, BindErrorCode.CHECK_SERVER_FAILED);
        }
    }

}
