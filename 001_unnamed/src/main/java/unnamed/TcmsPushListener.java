/*
 * Receives push SDK callbacks and posts each one as a task to the service handler, so data,
 * connection status and xpush status are all processed in posting order on that handler's thread.
 */
package unnamed;

import com.alibaba.tcms.PushDataListener;
import com.alibaba.tcms.service.TCMSService;
import com.alibaba.tcms.utils.PushLog;

public class TcmsPushListener implements PushDataListener {
    final TCMSService service;

    public TcmsPushListener(TCMSService service){
        this.service = service;
    }

    @Override
    public void onPushData(long msgId, String appKey, String data, String sign, boolean needReport) {
        service.handler.post(new PushDataTask(TcmsPushListener.this, data, appKey, msgId, sign, needReport));
    }

    @Override
    public void onStatus(int status, String error) {
        PushLog.d("TCMSService", "onStatus:" + status + "---data:" + error);
        service.handler.post(new ConnectStatusTask(TcmsPushListener.this, status));
    }

    @Override
    public void onXpushStatus(int status, String error) {
        PushLog.d("TCMSService", "onXpushStatus:" + status + "---data:" + error);
        // The xpush status becomes DeviceAuthErrorTask's code, which decides whether device state
        // is cleared.
        service.handler.post(new DeviceAuthErrorTask(TcmsPushListener.this, status));
    }
}
