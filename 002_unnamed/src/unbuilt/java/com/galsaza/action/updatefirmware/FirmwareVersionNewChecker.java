/*
 * Drives a firmware update through the device's httpapi.asp commands, without threads or loops of
 * its own. onUpdate clears the shared abort flag, reports onStart and sends the start request with
 * a StartUpdateHandler. StatusTask and PercentTask each send one request per execute call, after a
 * 500 ms pause on the calling thread, with replies going to NewFirmwareStatusHandler or
 * UpdatePercentHandler. StatusTask forwards each callback to the caller's listener, and its on32
 * creates a PercentTask and runs its first execute at once.
 */
package com.galsaza.action.updatefirmware;

import android.util.Log;

import unnamed.BaseResponseHandler;
import unnamed.HttpHelper;
import unnamed.NewFirmwareStatusHandler;
import unnamed.StartUpdateHandler;
import unnamed.UpdatePercentHandler;

/**
 * 轮询固件版本  新版本
 */

public class FirmwareVersionNewChecker {
    /**
     * Has the same callbacks as FirmwareVersionChecker's listener but is a separate type, so a
     * listener written for one cannot be passed to the other.
     */
    public interface OnUpdateStatusListener {
        void on10();
        void on20();
        void on25();
        void on40();
        void on22();
        void on31();
        void on32();

        void onTimeout();
        void onAbortUpgrade();
        void onStart();
        void onStartFailed();
        void onPercentStart();
        void onPercent(int percent);
        void onPercentFailed();
    }

    /**
     * Shared by every task; abortUpgrade sets it and only onUpdate clears it.
     */
    private static volatile boolean upgradeAborted = false;
    private static void logVerbose(String message) {
        Log.v("VERSION_CHECKER", message);
    }
    public static void logMessage(String message) {
        logVerbose(message);
    }
    private static void requestBurnPercent(String host, BaseResponseHandler handler) {
        String url = String.format("http://%s/httpapi.asp?command=getMvRomBurnPrecent", host);
        logVerbose("onUpdatePercentChecking  entry url==>" + url);
        HttpHelper.get(url, handler);
    }
    public static void abortUpgrade() {
        upgradeAborted = true;
    }
    public static boolean isUpgradeAborted() {
        return upgradeAborted;
    }
    private static void requestUpdateStart(String host, BaseResponseHandler handler) {
        String url = String.format("http://%s/httpapi.asp?command=getMvRemoteUpdateStart", host);
        logVerbose("onUpdteStart  entry url==>" + url);
        HttpHelper.get(url, handler);
    }

    private static void requestUpdateStatus(String host, BaseResponseHandler handler) {
        String url = String.format("http://%s/httpapi.asp?command=getMvRemoteUpdateStatus", host);
        logVerbose("onUpdateStatusChecking  entry url==>" + url);
        HttpHelper.get(url, handler);
    }

    public static void onUpdate(String host, OnUpdateStatusListener listener) {
        // Cleared first so an abort from an earlier run does not block this one.
        upgradeAborted = false;
        if(listener != null){
            listener.onStart();
        }
        requestUpdateStart(host, new StartUpdateHandler(host, listener));
    }

    /**
     * Sends one burn-progress request per execute. When a listener is given, the constructor
     * itself reports onPercentStart, so creating a task is enough to signal that progress polling
     * has begun.
     */
    public static class PercentTask {
        private String host;
        private int lastStatus;
        private int lastPercent;
        private int requestCount;
        private OnUpdateStatusListener listener;

        final BaseResponseHandler callback;

        public PercentTask(String host, OnUpdateStatusListener listener) {
            callback =  new UpdatePercentHandler(this);
            lastStatus = -1;
            lastPercent = -1;
            requestCount = 0;

            this.host = host;
            this.listener = listener;

            if (null != listener) {
                listener.onPercentStart();
            }
        }

        /**
         * Synchronized, so overlapping calls on one task wait for each other, and each holds the
         * lock through its 500 ms pause. It returns without a callback if already aborted. An
         * abort raised during the pause still lets the request go out, after which onAbortUpgrade
         * is reported.
         */
        public synchronized void execute() {
            if (isUpgradeAborted()) {
                return;
            }

            try {
                Thread.sleep(500);
            } catch (Exception e) {

            }

            requestBurnPercent(host, callback);
            if (isUpgradeAborted() && listener != null) {
                listener.onAbortUpgrade();
            }
        }
    }

    /**
     * Sends one status request per execute and is itself the listener given to
     * NewFirmwareStatusHandler. Each callback only forwards, since there is no loop state to
     * change.
     */
    public static class StatusTask implements OnUpdateStatusListener {
        private String host;
        private int statusCount;
        private int retryCount;
        private OnUpdateStatusListener listener;
        final BaseResponseHandler callback;

        public StatusTask(String host, OnUpdateStatusListener listener) {
            callback = new NewFirmwareStatusHandler(this);
            statusCount = 0;
            retryCount = 0;
            this.host = host;
            this.listener = listener;
        }

        /**
         * Works like PercentTask.execute: abort is checked before the pause and again after
         * sending, and the second check reports through this task's onAbortUpgrade.
         */
        public synchronized void execute() {
            if (isUpgradeAborted()) {
                return;
            }

            try {
                Thread.sleep(500);
            } catch (Exception e) {

            }

            requestUpdateStatus(host, callback);
            if (isUpgradeAborted()) {
                onAbortUpgrade();
            }
        }

        @Override
        public void on10() {
            if(listener != null) {
                listener.on10();
            }
        }

        @Override
        public void on20() {
            if(listener != null) {
                listener.on20();
            }
        }

        @Override
        public void on25() {
            if(listener != null) {
                listener.on25();
            }
        }

        @Override
        public void on40() {
            if(listener != null) {
                listener.on40();
            }
        }

        @Override
        public void on22() {
            if(listener != null) {
                listener.on22();
            }
        }

        @Override
        public void on31() {
            if(listener != null) {
                listener.on31();
            }
        }

        @Override
        public void on32() {
            if(listener != null) {
                listener.on32();
                // Runs on the current thread, so this call blocks for the 500 ms pause. Nothing
                // starts when the listener is null.
                new PercentTask(host, listener).execute();
            }
        }

        @Override
        public void onTimeout() {
            if(listener != null) {
                listener.onTimeout();
            }
        }

        @Override
        public void onStart() {
            if(listener != null)
                listener.onStart();
        }

        @Override
        public void onStartFailed() {
            if(listener != null)
                listener.onStartFailed();
        }

        @Override
        public void onPercentStart() {
            if(listener != null)
                listener.onPercentStart();
        }

        @Override
        public void onPercent(int percent) {
            if(listener != null)
                listener.onPercent(percent);
        }

        @Override
        public void onPercentFailed() {
            if(listener != null)
                listener.onPercentFailed();
        }

        @Override
        public void onAbortUpgrade() {
            if(listener != null)
                listener.onAbortUpgrade();
        }
    }
}
