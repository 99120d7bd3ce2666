/*
 * Opens the connection off the main thread, then sends the message and arms the timeout on the
 * main thread. doInBackground only ensures the manager's channel for host and port. onPostExecute
 * writes the message and posts the delayed message 0, after which ReceiveHandler waits for a reply
 * or the timeout. If the connection fails, this task's callback receives CHANNEL_INVALID.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

class  SendTask extends AsyncTask<Void, Void, Boolean> {

    final TcpManager manager;
    private  BindCallBack<Bundle> callBack;

    private DataMessageAppliances msg;
    private String host;
    private int port;
    /**
     * Milliseconds to wait for a reply, used as the delay of the timeout message.
     */
    private int time;


    public SendTask(TcpManager manager,String host, int port, int time, DataMessageAppliances msg, BindCallBack callBack) {
        this.manager = manager;
        this.callBack = callBack;

        this.host = host;
        this.port = port;
        this.time = time;
        this.msg = msg;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return connectChannel(params);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        handleResult(aBoolean);
    }

    protected  Boolean connectChannel(Void... voids){
        return (manager.ensureChannel(host, port));
    }

    protected  void handleResult(Boolean ret){
        super.onPostExecute(ret);
        if (ret) {
            // The timeout is posted after the write, so its delay counts from the send.
            manager.sendDataMessage(msg);
            // message 0 reports a timeout if no reply arrives in time
            manager.handler.sendEmptyMessageDelayed(0, time);
        } else {
            Logger2.e("TcpManager", "send failed : " + BindErrorCode.CHANNEL_INVALID);
            BindHelper.callOnFailure(callBack, BindErrorCode.CHANNEL_INVALID);
            return;
        }
    }
}
