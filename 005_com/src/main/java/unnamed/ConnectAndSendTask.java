/*
 * Opens a TCP channel through the given manager on AsyncTask's worker thread, then, back on the UI
 * thread, either sends one message and queues a delayed empty message on the manager's handler, or
 * logs and reports CHANNEL_INVALID to the callback.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

class ConnectAndSendTask extends AsyncTask<Void, Void, Boolean> {
    final TcpManagerImpl tcpManager;
    private BindCallBack<Bundle> callback;
    private String host;
    private int port;
    private int delayMillis;
    private DataMessageAppliances message;


    public ConnectAndSendTask(TcpManagerImpl tcpManager, String host, int port, int delayMillis, DataMessageAppliances message, BindCallBack callback) {
        this.tcpManager = tcpManager;
        this.callback = callback;
        this.host = host;
        this.port = port;
        this.delayMillis = delayMillis;
        this.message = message;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The channel setup runs here on the worker thread, and its result is passed to
        // onPostExecute.
        return connect();
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // This runs on the UI thread only after doInBackground has returned.
        onConnectResult(aBoolean);

    }

    protected Boolean connect() {
        return tcpManager.initChannel(host, port);
    }

    protected void onConnectResult(boolean result) {
        if (result) {
            tcpManager.sendMessage(message);
            // The empty message (what 0) is queued only after sendMessage returns; a delayMillis
            // of 0 queues it at once.
            tcpManager.handler.sendEmptyMessageDelayed(0, delayMillis);
        } else {
            LogUtil3.error("TcpManager", "send failed : " + BindErrorCode.CHANNEL_INVALID);
            // On failure the message is never sent; the callback gets CHANNEL_INVALID instead.
            Utils.callOnFailure(callback, BindErrorCode.CHANNEL_INVALID);
        }
    }
}
