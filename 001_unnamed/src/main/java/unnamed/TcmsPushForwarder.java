/*
 * Adapter that the native push object calls back. It logs each push or status event and passes it
 * to the client's data listener when one is set. When the xpush status is 0, it also posts default
 * client-id registration to a handler thread, so the native callback thread does not run that
 * work.
 */
package unnamed;

import android.os.Handler;

import com.alibaba.tcms.service.ITCMPushListener;
import com.alibaba.tcms.utils.PushLog;

class TcmsPushForwarder implements ITCMPushListener {

    final TcmsPushClient pushClient;

    TcmsPushForwarder(final TcmsPushClient pushClient) {
        this.pushClient = pushClient;
    }


    @Override
    public void onPushData(long msgId, String appkey, String data, String extInfo, boolean isOfflineMsg) {
        PushLog.d(TcmsPushClient.TAG, "onPushData----msgId:" + msgId + " appkey:" + appkey + " isOnline:" + isOfflineMsg + " data:" + data);
        if (pushClient.dataListener != null) {
            pushClient.dataListener.onPushData(msgId, appkey, data, extInfo, isOfflineMsg);
        }
    }

    @Override
    public void onStatus(int i, String str) {
        PushLog.d(TcmsPushClient.TAG, "TCMPushIO.onStatus, status:" + i + " data:" + str);
        if (pushClient.dataListener != null) {
            pushClient.dataListener.onStatus(i, str);
        }
    }

    @Override
    public void onXpushStatus(int i, String str) {
        PushLog.d(TcmsPushClient.TAG, "TCMPushIO.onXpushStatus, status:" + i + " data:" + str);

        if (pushClient.dataListener != null) {
            pushClient.dataListener.onXpushStatus(i, str);
        }
        // The listener is notified before registration is scheduled; if the handler is null,
        // registration is skipped for this status change.
        if (i == 0) {
            Handler h = ThreadHandlerHolder.getInstance().getHandler();
            if (h != null) {
                h.post(new RegisterClientIdTask(this));
            }
        }
    }


}
