/*
 * Maps a push connection status code onto a wake lock action, a stored ConnectionStatus value and,
 * for some codes, a broadcast to all apps. Status 2 takes the login wake lock and records 1;
 * status 1 broadcasts and records 3, and status 0 broadcasts and records 4, both releasing the
 * lock; status 3 stops push and monitoring; any other code does nothing.
 */
package unnamed;

import com.alibaba.tcms.WakeupAlarmManager;

class ConnectStatusTask implements Runnable {
    final TcmsPushListener listener;
    final int status;

    ConnectStatusTask(TcmsPushListener listener, int status){
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        if (status == 2) {
            WakeupAlarmManager.getInstance(listener.service).acquireLoginWakeLock();
            ConnectionStatus.getInstance().setStatus(1);
        } else if (status == 1) {
            listener.service.sendConnectStatusBroadcast(3, null, "ALL");
            ConnectionStatus.getInstance().setStatus(3);
            WakeupAlarmManager.getInstance(listener.service).releaseLoginWakeLock();
        } else if (status == 0) {
            listener.service.sendConnectStatusBroadcast(4, null, "ALL");
            ConnectionStatus.getInstance().setStatus(4);
            WakeupAlarmManager.getInstance(listener.service).releaseLoginWakeLock();
        } else if (status == 3) {
            TcmsPushClient.getInstance().stopPush();
            TcmsPushClient.getInstance().stopMonitor();
        }
    }
}
