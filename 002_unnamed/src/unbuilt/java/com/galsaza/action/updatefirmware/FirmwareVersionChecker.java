/*
 * Drives a firmware update on a device reached over HTTP at host, through commands on its
 * httpapi.asp endpoint. onUpdate clears the shared abort flag, reports onStart and asks the device
 * to start, sending the reply to FirmwareCheckStartCallback. When StatusPoller is run on a thread,
 * it sends a status request each time the previous reply has cleared pollState, until its own
 * callback methods, an abort or a fifteen-minute limit stop it. Its on32 hands over to a new
 * PercentPoller thread, which polls burn progress the same way for up to five minutes. Both loops
 * read the static upgradeAborted flag, which abortUpgrade can set from any thread.
 */
package com.galsaza.action.updatefirmware;

import android.util.Log;

import unnamed.BaseResponseHandler;
import unnamed.FirmwareCheckStartCallback;
import unnamed.FirmwareStatusHandler;
import unnamed.HttpHelper;
import unnamed.PercentCallback;

/**
 * @description：轮询固件版本类
 */

public class FirmwareVersionChecker {
    /**
     * Receives the stages of the update. StatusPoller implements it too and wraps the caller's
     * listener, so its reply handler can steer the polling loop through these same methods before
     * they are forwarded. The numbered methods are used as they stand.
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
     * Static and volatile, so one abort reaches every running poller on any thread. Only onUpdate
     * clears it, so an abort stays in force until the next update starts.
     */
    private static volatile boolean upgradeAborted = false;
    private static void logVerbose(String message) {
        Log.v("VERSION_CHECKER", message);
    }
    public static void logMessage(String message) {
        logVerbose(message);
    }
    /**
     * Asks the device for burn progress; for PercentPoller the handler is its PercentCallback.
     */
    private static void requestBurnPercent(String host, BaseResponseHandler handler) {
        String url = String.format("http://%s/httpapi.asp?command=getMvRomBurnPrecent", host);
        logVerbose("onUpdatePercentChecking  entry url==>" + url);
        HttpHelper.get(url, handler);
    }

    /**
     * Only raises the flag. Each loop notices it at its next check, so a request already sent may
     * still get a reply.
     */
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

    /**
     * The flag is reset first so that an abort left over from an earlier run does not stop this
     * one. onStart is reported before the start request goes out.
     */
    public static void onUpdate(String host, OnUpdateStatusListener listener) {
        upgradeAborted = false;
        if(listener != null){
            listener.onStart();
        }
        BaseResponseHandler callback = new FirmwareCheckStartCallback(host,listener);
        requestUpdateStart(host,callback );
    }
    /**
     * Polls burn progress on its own thread once StatusPoller has received on32. Static accessors
     * expose its private fields to PercentCallback.
     */
    public static class PercentPoller implements Runnable {
        // Accessors for the percent reply handler PercentCallback.
        public static void setPercentState(PercentPoller t, int v) { t.percentState = v; }
        public static void setPercentFailures(PercentPoller t, int v) { t.percentFailures = v; }
        public static int getLastStatus(PercentPoller t) { return t.lastStatus; }
        public static void setLastStatus(PercentPoller t, int v) { t.lastStatus = v; }
        public static int getLastPercent(PercentPoller t) { return t.lastPercent; }
        public static void setLastPercent(PercentPoller t, int v) { t.lastPercent = v; }
        public static void setRunning(PercentPoller t, boolean v) { t.running = v; }
        public static OnUpdateStatusListener getListener(PercentPoller t) { return t.listener; }
        /**
         * Counts one failed progress reply; see checkPercentRetry for when that ends polling.
         */
        public static void runPercentCheck(PercentPoller t) { t.checkPercentRetry(); }

        private String host;
        /**
         * Both start at -1 before any reply; in this class they are read and written only through
         * the accessors.
         */
        private int lastStatus;
        private int lastPercent;
        private long startTime;
        private long currentTime;
        /**
         * Five minutes, 300000 ms, counted from the moment run starts.
         */
        private long timeoutMillis;
        private int percentFailures;
        private int maxPercentFailures;
        private OnUpdateStatusListener listener;
        /**
         * Cleared by the reply handler or by checkPercentRetry to end the loop; volatile, so a
         * change made on another thread is seen by the loop.
         */
        private volatile boolean running;
        /**
         * 1 marks a request as outstanding, so the loop never has more than one progress request
         * in flight.
         */
        private volatile int percentState;
        final BaseResponseHandler callback;

        public PercentPoller(String host, OnUpdateStatusListener listener) {
            callback = new PercentCallback(this);
            running = true;
            startTime = 0;
            currentTime = 0;
            timeoutMillis = 5 * 60 * 1000;
            percentState = 0;
            lastStatus = -1;
            lastPercent = -1;
            percentFailures = 0;
            maxPercentFailures = 5;

            this.host = host;
            this.listener = listener;
        }

        /**
         * Also records the time in currentTime. While startTime is still 0 this always reports
         * true, so it is meaningful only after run has set startTime.
         */
        private boolean isTimedOut() {
            currentTime = System.currentTimeMillis();
            return (currentTime - startTime) > timeoutMillis;
        }

        @Override
        public void run() {
            // An abort raised before the thread starts ends it at once, without onPercentStart.
            if (isUpgradeAborted()) {
                if (listener != null) {
                    listener.onAbortUpgrade();
                }
                return;
            }

            if (null != listener) {
                listener.onPercentStart();
            }

            // The timeout counts from here, not from construction.
            startTime = System.currentTimeMillis();
            while (!isTimedOut() && running && !isUpgradeAborted()) {
                // a request is still pending; its callback resets the state
                if (percentState == 1) {
                    continue;
                }

                // Marked before sending, so a reply that arrives quickly and resets the state is
                // not overwritten afterwards.
                percentState = 1;
                requestBurnPercent(host, callback);

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The abort check comes first, so an abort that coincides with the timeout reports
            // onAbortUpgrade and not onPercentFailed.
            if (isUpgradeAborted()) {
                if (listener != null) listener.onAbortUpgrade();
                return;
            }

            // If the loop ended because running was cleared while time remained, nothing is
            // reported here.
            if (isTimedOut()) {
                running = false;
                if (listener != null) listener.onPercentFailed();
            }
        }

        /**
         * percentFailures starts at 0 and calls one to six only raise it, to 6. The seventh call
         * finds 6 > 5, stops the loop and reports onPercentFailed.
         */
        private void checkPercentRetry() {
            if (percentFailures > maxPercentFailures) {
                running = false;
                FirmwareVersionChecker.logMessage("onUpdatePercent failed...... ");
                if (listener != null) listener.onPercentFailed();
            } else {
                ++percentFailures;
            }
        }
    }

    /**
     * Polls update status on its own thread. It is built as its own listener and handed to
     * FirmwareStatusHandler, so the handler can call the methods below; these decide whether
     * polling goes on and then forward to the caller's listener.
     */
    public static class StatusPoller implements OnUpdateStatusListener, Runnable {
        // Accessors for the status reply handler FirmwareStatusHandler.
        public static void refreshTimeoutOf(StatusPoller t) { t.refreshTimeout(); }
        public static boolean checkTimedOut(StatusPoller t) { return t.isTimedOut(); }
        public static int getStatusCount(StatusPoller t) { return t.statusCount; }
        public static void setStatusCount(StatusPoller t, int v) { t.statusCount = v; }
        public static void incrementStatusCount(StatusPoller t) { t.statusCount++; }
        public static int getMaxStatusCount(StatusPoller t) { return t.maxStatusCount; }
        public static int getRetryCount(StatusPoller t) { return t.retryCount; }
        public static void setRetryCount(StatusPoller t, int v) { t.retryCount = v; }
        public static void incrementRetryCount(StatusPoller t) { t.retryCount++; }
        public static void setPollState(StatusPoller t, int v) { t.pollState = v; }
        public static void setRunning(StatusPoller t, boolean v) { t.running = v; }
        public static OnUpdateStatusListener getListener(StatusPoller t) { return t.listener; }

        private String host;
        private int timeoutMillis;
        private long startTime;
        private long lastUpdateTime;
        private int statusCount;
        private int maxStatusCount;
        private int retryCount;
        private OnUpdateStatusListener listener;
        private volatile boolean running;
        private volatile int pollState;
        final BaseResponseHandler callback;

        public StatusPoller(String host, OnUpdateStatusListener listener) {
            callback = new FirmwareStatusHandler(this);
            running = true;
            timeoutMillis = 3 * 5 * 60 * 1000; // 15 mins
            startTime = 0;
            lastUpdateTime = 0;
            pollState = 0;
            statusCount = 0;
            // Read by the handler through getMaxStatusCount; nothing in this class compares
            // against it.
            maxStatusCount = 10;
            retryCount = 0;

            this.host = host;
            this.listener = listener;
        }

        /**
         * Measured against lastUpdateTime rather than the clock, so the result changes only when
         * the loop or refreshTimeout records a new time. lastUpdateTime starts at 0, so before the
         * first record the difference is negative and no timeout is reported.
         */
        private boolean isTimedOut() {
            return (lastUpdateTime - startTime) >= timeoutMillis;
        }

        /**
         * Lets the handler record the time of a reply. For example, a record 900000 ms after
         * startTime sets running to false.
         */
        private void refreshTimeout() {
            lastUpdateTime = System.currentTimeMillis();
            if (isTimedOut()) {
                running = false;
            }
        }

        @Override
        public void run() {
            startTime = System.currentTimeMillis();

            while (!isTimedOut() && running && !isUpgradeAborted()) {
                // A reply is still pending, so the time is recorded here; this lets the
                // fifteen-minute limit take effect even if no reply ever comes.
                if (pollState == 1) {
                    lastUpdateTime = System.currentTimeMillis();
                    continue;
                }

                // Set before sending for the same reason as in PercentPoller.
                pollState = 1;
                requestUpdateStatus(host, callback);

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // An abort takes precedence over the timeout. If a status callback cleared running,
            // neither branch applies and nothing more is reported.
            if (isUpgradeAborted()) {
                onAbortUpgrade();
            }
            else if (isTimedOut()) {
                FirmwareVersionChecker.logMessage("onUpdateStatus timeout...... ");
                onTimeout();
            }
        }

        @Override
        public void on10() {
            // on10, on25 and on40 clear pollState, so the loop sends the next status request and
            // polling continues.
            pollState = 0;
            if(listener != null) {
                listener.on10();
            }
        }

        @Override
        public void on20() {
            // on20, on22, on31 and on32 end polling by clearing running.
            running = false;
            if(listener != null) {
                listener.on20();
            }
        }

        @Override
        public void on25() {
            pollState = 0;
            if(listener != null) {
                listener.on25();
            }
        }

        @Override
        public void on40() {
            pollState = 0;
            if(listener != null) {
                listener.on40();
            }
        }

        @Override
        public void on22() {
            running = false;
            if(listener != null) {
                listener.on22();
            }
        }

        @Override
        public void on31() {
            running = false;
            if(listener != null) {
                listener.on31();
            }
        }

        @Override
        public void on32() {
            running = false;
            if(listener != null) {
                listener.on32();
                // Progress polling starts on a new thread, and only when a listener exists.
                new Thread(new FirmwareVersionChecker.PercentPoller(host, listener)).start();
            }
        }

        @Override
        public void onTimeout() {
            // A timeout reported by the handler also stops the loop.
            running = false;
            if(listener != null) {
                listener.onTimeout();
            }
        }

        /**
         * The remaining methods only forward and leave the loop alone, except onAbortUpgrade,
         * which also stops it.
         */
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
            running = false;
            if(listener != null)
                listener.onAbortUpgrade();
        }
    }
}
