package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;

/**
 * Delivers replies (what 1) and timeouts (what 0) to the manager's current callback on the looper
 * thread.
 */
class ReceiveHandler extends Handler {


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
                // The first reply or timeout clears everything still queued, so each send reports
                // at most one outcome.
                removeCallbacksAndMessages(null);
                Logger2.d("TcpManager", "receive success");

                // Replies are passed on only when a callback is set; timeouts go through
                // BindHelper.callOnFailure, which takes the callback as it is.
                if (manager.callBack != null) {
                    manager.callBack.onSuccess(manager.buildBundle((DataMessageAppliances) msg.obj));
                }

            }
                break;

            case 0:

                removeCallbacksAndMessages(null);
                Logger2.d("TcpManager", "receive timeout");
                BindHelper.callOnFailure(manager.callBack, BindErrorCode.TCP_SEND_TIMEOUT);

                break;

            default:
                break;

        }

    }
}
