/*
 * Starts a firmware update through the device's HTTP API, then polls the download status. onUpdate
 * clears the abort flag, tells the listener the update has started and sends the start command.
 * UpdateStartCallback then creates an UpdatePoller, whose execute waits half a second and sends
 * one status query. StatusCheckCallback handles each reply and calls execute again to go on, so
 * polling is a chain of requests rather than a loop.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

import android.util.Log;

import com.galsaza.action.updatefirmware.OnFirmwareUpdateListener;

public class FirmwareUpdater {
    static void logDebug(String data) {
        Log.v("VERSION_CHECKER", data);
    }

    /**
     * Set by abortUpgrade and reset at the start of each onUpdate. It is volatile so that a write
     * on one thread is seen by the others.
     */
    private static volatile boolean aborted = false;

    public static void abortUpgrade() {
        aborted = true;
    }

    /**
     * 查询固件下载状态
     */
    private static void queryUpdateStatus(String deviceIp, AsyncHttpResponseHandler responseCallback) {
        String url = null;
        url = String.format("http://%s/httpapi.asp?command=getMvRomDownloadStatus", deviceIp);
        logDebug("onUpdateStatusChecking  entry url==>" + url);
        HttpHelper.get(url, responseCallback);
    }

    private static void startUpdate(String deviceIp, AsyncHttpResponseHandler responseCallback) {
        String url = null;
        url = String.format("http://%s/httpapi.asp?command=getMvRemoteUpdateStart", deviceIp);
        logDebug("onUpdteStart  entry url==>" + url);
        HttpHelper.get(url, responseCallback);
    }

    public static void onUpdate(final String deviceIp, final OnFirmwareUpdateListener listener) {
        aborted = false;
        if (listener != null) {
            listener.onStart();
        }
        startUpdate(deviceIp, new UpdateStartCallback(deviceIp, listener));
    }

    static class UpdatePoller {
        private String deviceIp;
        OnFirmwareUpdateListener listener;
        UpdateStatus previous;
        UpdateStatus current;
        int retryCount = 0;
        long lastCheckTime = 0;
        long nowTime = 0;
        /**
         * Two minutes: 1000 ms × 60 × 2 = 120000 ms, measured from lastCheckTime, which the
         * constructor sets.
         */
        long timeoutMillis = 1000 * 60 * 2;

        public UpdatePoller(String deviceIp, OnFirmwareUpdateListener listener) {
            this.deviceIp = deviceIp;
            this.listener = listener;
            lastCheckTime = System.currentTimeMillis();
        }

        public synchronized void execute() {
            try {
                Thread.sleep(500);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            queryStatus();
        }

        private synchronized void queryStatus() {
            queryUpdateStatus(deviceIp, new StatusCheckCallback(this));
        }
    }
}
