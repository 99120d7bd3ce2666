/*
 * Settles the one pending send of its TcpManager on the main looper. Message 1 carries a parsed
 * reply and hands it to the stored callback as a Bundle. Message 0 is the delayed timeout posted
 * after a send and reports TCP_SEND_TIMEOUT. Each case first drops every queued message, and the
 * callback is taken from the manager and set to null before it is used.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

class ReceiveHandler extends Handler {


    /**
     * Owner of the shared callBack slot; SendTask and TcpManager read and write the same field.
     */
    final TcpManager manager;

     ReceiveHandler(TcpManager manager,
                            Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                // Cancels the delayed timeout (message 0), so it cannot fire after this reply has
                // been delivered.
                removeCallbacksAndMessages(null);
                Logger2.d("TcpManager", "receive success");

                // Replies are passed on only when a callback is set; it is cleared before the
                // call, so a later reply with no new send is not delivered again.
                if (manager.callBack != null) {
                    BindCallBack<Bundle> callBack = manager.callBack;
                    manager.callBack = null;
                    callBack.onSuccess(manager.buildBundle((DataMessageAppliances) msg.obj));
                }

            }
                break;

            case 0:

                // Drops any reply queued behind the timeout, so the cleared callback is not
                // reached twice.
                removeCallbacksAndMessages(null);
                Logger2.d("TcpManager", "receive timeout");
                BindCallBack<Bundle> timedOut = manager.callBack;
                manager.callBack = null;
                BindHelper.callOnFailure(timedOut, BindErrorCode.TCP_SEND_TIMEOUT);

                break;

            default:
                break;

        }

    }
}
