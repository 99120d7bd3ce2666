/*
 * Drives a device firmware upgrade over HTTP in three stages. onUpdate sends a start command. A
 * StatusLoop thread then polls the update status every 500 ms and maps each reply code to a
 * listener call, and reply "32" starts a PercentLoop thread that polls burn progress until 100,
 * failure or timeout. Each loop shares its counters between the polling thread and its reply
 * handler, and a request-in-flight flag holds back the next request until the previous reply
 * arrives. The static upgradeAborted flag is shared by every loop: abortUpgrade sets it, each loop
 * checks it on every pass and reports onAbortUpgrade, and onUpdate clears it.
 */
package com.galsaza.action.updatefirmware;

import android.util.Log;

import org.json.JSONObject;

import unnamed.HttpClientHelper;
import unnamed.JsonResponseHandler;

public class FirmwareVersionChecker {

	/**
	 * Receives upgrade events; the on10 to on32 methods are named after the status reply code
	 * whose handling fires them, and the rest report start, timeout, progress and abort outcomes.
	 */
	public static interface OnUpdateStatusListener {
		void on10();

		void on20();

		void on25();

		void on40();

		void on22();

		void on31();

		void on32();

		void onTimeout();

		void onStart();

		void onStartFailed();

		void onPercentStart();

		void onPercent(int percent);

		void onPercentFailed();

		void onAbortUpgrade();
	}

	/**
	 * Polls burn progress on its own thread with at most one request in flight, and stops on 100
	 * percent, on the seventh failure in a row, on abort, or after five minutes.
	 */
	public static class PercentLoop implements Runnable {
		// Accessors for the percent reply handler PercentCallback.
		public static void setPercentState(PercentLoop t, int v) { t.requestState = v; }
		public static void setPercentFailures(PercentLoop t, int v) { t.failCount = v; }
		public static int getLastStatus(PercentLoop t) { return t.previousProgress; }
		public static void setLastStatus(PercentLoop t, int v) { t.previousProgress = v; }
		public static int getLastPercent(PercentLoop t) { return t.progress; }
		public static void setLastPercent(PercentLoop t, int v) { t.progress = v; }
		public static void setRunning(PercentLoop t, boolean v) { t.keepPolling = v; }
		public static OnUpdateStatusListener getListener(PercentLoop t) { return t.listener; }
		public static void runPercentCheck(PercentLoop t) { t.recordFailure(); }

		private String deviceIp;
		private OnUpdateStatusListener listener;

		/**
		 * Volatile because the run loop reads it while the reply handler resets it.
		 */
		private volatile int requestState = 0; // 1: request in flight; 0: ready for next request
		private volatile boolean keepPolling = true;
		private long startTime = 0;
		private long currentTime = 0;
		private long timeoutMillis = 5 * 60 * 1000; // 300S
		/**
		 * -1 means no progress value has arrived yet; it can never equal 100, so the first reply
		 * alone decides the stop check.
		 */
		private int previousProgress = -1;
		private int progress = -1;

		/**
		 * Counts consecutive failures, network or parse; every successful reply resets it, and
		 * recordFailure compares it with maxFailures.
		 */
		private int failCount = 0;
		private int maxFailures = 5;

		public PercentLoop(String deviceIp, OnUpdateStatusListener listener) {
			keepPolling = true;
			requestState = 0;
			this.deviceIp = deviceIp;
			this.listener = listener;
		}

		final JsonResponseHandler percentCallback = new JsonResponseHandler() {
			@Override
			public void onSuccess(String msg) {
				// Clearing the flag first lets run send the next request even if parsing below
				// fails.
				requestState = 0;
				logVersion("onUpdatePercent ok...... " + msg);
				// Reset before parsing, so a reply that fails to parse then counts as exactly one
				// failure.
				failCount = 0;
				if (!upgradeAborted) {
					try {
						JSONObject obj = new JSONObject(msg);
						if (obj.has("progress")) {
							int percent = obj.getInt("progress");
							previousProgress = progress;
							progress = percent;
							// Checking the previous value too makes 100 stick: after replies 97
							// then 100, polling stops with onPercent(100), and a late reply of 99
							// still finds previousProgress at 100 and is reported as 100.
							if ((previousProgress == 100) || (progress == 100)) {
								//if percent == 100, listener will receive onPercent(100) only once
								keepPolling = false;
								if (listener != null) {
									listener.onPercent(100);
								}
								return;
							}
							if (listener != null) {
								listener.onPercent(percent);
							}
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						logVersion("onUpdatePercent failed by parse progress...... ");
						recordFailure();
					}
				}
			}

			@Override
			public void onFailure(Throwable error) {
				// Network failures count toward the same limit as parse failures.
				requestState = 0;
				recordFailure();
				error.printStackTrace();
			}
		};

		/**
		 * True once more than timeoutMillis (300000 ms) has passed since run set startTime.
		 */
		private boolean isTimedOut() {
			currentTime = System.currentTimeMillis();
			return (currentTime) - startTime > timeoutMillis;
		}

		@Override
		public void run() {
			if(upgradeAborted){
				if (listener != null) {
					listener.onAbortUpgrade();
				}
				return;
			}
			
			if (listener != null) {
				listener.onPercentStart();
			}

			startTime = System.currentTimeMillis();
			// While a request is in flight the loop only rechecks these conditions; the 500 ms
			// pause follows each request it sends.
			while (!isTimedOut() && keepPolling && !upgradeAborted) {
				if (requestState != 1) {
					requestState = 1;
					FirmwareVersionChecker.requestBurnPercent(deviceIp, percentCallback);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			
			if(upgradeAborted){
				if (listener != null) {
					listener.onAbortUpgrade();
				}
				return;
			}
			
			// A stop caused by 100 percent or by recordFailure has already notified the listener,
			// and nothing more is reported here unless the time limit has also passed.
			if(isTimedOut()) {
				keepPolling = false;
				if(listener != null) {
					listener.onPercentFailed();
				}
			}
		}
		
		/**
		 * With maxFailures at 5, the first six failures in a row raise the counter from 0 to 6,
		 * and the seventh, finding 6 > 5, stops polling and reports onPercentFailed.
		 */
		private void recordFailure() {
			if(failCount > maxFailures){
				keepPolling = false;
				logVersion("onUpdatePercent failed...... ");
				if (listener != null) {
					listener.onPercentFailed();
				}
			}else{
				failCount++;
			}
		}
	}

	/**
	 * Polls the update status on its own thread for up to 15 minutes and passes each known reply
	 * code on to the wrapped listener through its own OnUpdateStatusListener methods. The methods
	 * for codes 20, 22, 31 and 32 also stop the polling.
	 */
	public static class StatusLoop implements OnUpdateStatusListener, Runnable {
		// Accessors for the status reply handler FirmwareStatusHandler.
		public static void refreshTimeoutOf(StatusLoop t) { t.updateTimestamp(); }
		public static boolean checkTimedOut(StatusLoop t) { return t.isTimedOut(); }
		public static int getStatusCount(StatusLoop t) { return t.failCount; }
		public static void setStatusCount(StatusLoop t, int v) { t.failCount = v; }
		public static void incrementStatusCount(StatusLoop t) { t.failCount++; }
		public static int getMaxStatusCount(StatusLoop t) { return t.maxFailures; }
		public static int getRetryCount(StatusLoop t) { return t.unknownCount; }
		public static void setRetryCount(StatusLoop t, int v) { t.unknownCount = v; }
		public static void incrementRetryCount(StatusLoop t) { t.unknownCount++; }
		public static void setPollState(StatusLoop t, int v) { t.requestState = v; }
		public static void setRunning(StatusLoop t, boolean v) { t.keepPolling = v; }
		public static OnUpdateStatusListener getListener(StatusLoop t) { return t.listener; }
		private String deviceIp;
		private OnUpdateStatusListener listener;

		/**
		 * 900000 ms, measured from run's start to lastCheckTime rather than to the current time.
		 */
		private int maxDurationMillis = 15 * 60 * 1000; // 15 min
		private long startTime = 0;
		/**
		 * Advanced on every reply, on failure, and on each loop pass while a request is in flight;
		 * isTimedOut sees time move only through this field.
		 */
		private long lastCheckTime = 0;
		private volatile int requestState = 0; // 1: request in flight; 0: ready for next request
		private volatile boolean keepPolling = true;
		
		/**
		 * Counts consecutive request failures; any successful reply inside the time limit resets
		 * it.
		 */
		private int failCount = 0;
		private int maxFailures = 10;
		
		/**
		 * Counts "22" replies since the last "25", "40" or "32"; the fifth one stops polling
		 * through on22.
		 */
		private int unknownCount = 0;

		public StatusLoop(String deviceIp, OnUpdateStatusListener listener) {
			requestState = 0;
			keepPolling = true;
			this.deviceIp = deviceIp;
			this.listener = listener;
		}

		final JsonResponseHandler statusCallback = new JsonResponseHandler() {
			@Override
			public void onSuccess(String msg) {
				// A reply that arrives past the limit makes updateTimestamp clear keepPolling, so
				// the dispatch below is skipped, only the timeout line is logged, and run reports
				// onTimeout.
				updateTimestamp();
				if (!upgradeAborted) {
					if(!isTimedOut()){
						logVersion("onUpdateStatus continue ==>" + msg);
						failCount = 0;
						// Replies are compared as exact strings; any other text matches no branch
						// and polling simply continues.
						if (msg.equals("10")) {
							on10();
						} else if (msg.equals("20")) {
							on20();
						} else if (msg.equals("25")) {
							unknownCount = 0;
							on25();
						} else if (msg.equals("40")) {
							unknownCount = 0;
							on40();
						} else if (msg.equals("22")) {
							unknownCount ++;
							// Example: replies 22, 22, 10, 22, 22 reach five because "10" does not
							// reset the counter, while a "25" in between would restart it from
							// zero.
							if(unknownCount >= 5){
								on22();
							}
						} else if (msg.equals("31")) {
							on31();
						} else if (msg.equals("32")) {
							unknownCount = 0;
							on32();
						}
					}else{
						logVersion("onUpdateStatus timeout...... ");
					}
					
					// Left set after an abort, when the loop exits on its own check and sends
					// nothing more.
					requestState = 0;
				}
			}

			@Override
			public void onFailure(Throwable error) {
				error.printStackTrace();
				requestState = 0;
				// With maxFailures at 10, ten failures in a row raise failCount to 10, and the
				// eleventh reports onTimeout directly; run then finds keepPolling false and,
				// within the time limit, reports nothing further.
				if(failCount >= maxFailures){
					keepPolling = false;
					if (listener != null) {
						listener.onTimeout();
					}
				}else{
					failCount ++;
					// Refreshing lastCheckTime lets the time limit end polling even while every
					// request fails.
					updateTimestamp();
				}
			}
		};

		/**
		 * Before any update lastCheckTime is 0, so the difference is negative and this is false.
		 */
		private boolean isTimedOut() {
			return lastCheckTime - startTime >= maxDurationMillis;
		}

		private void updateTimestamp() {
			lastCheckTime = System.currentTimeMillis();
			if (isTimedOut()) {
				keepPolling = false;
			}
		}

		@Override
		public void run() {
			startTime = System.currentTimeMillis();
			while (!isTimedOut() && keepPolling && !upgradeAborted) {
				// While waiting for a reply only the timestamp moves, so the time limit can still
				// end the loop when no reply ever comes.
				if (requestState == 1) {
					lastCheckTime = System.currentTimeMillis();
					continue;
				}

				requestState = 1;
				FirmwareVersionChecker.requestUpdateStatus(deviceIp,
						statusCallback);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			// Abort takes priority over timeout; if neither holds, the stop came from a code or
			// failure handler that has already told the listener.
			if(upgradeAborted){
				onAbortUpgrade();
			}else if(isTimedOut()){
				logVersion("onUpdateStatus timeout...... ");
				onTimeout();
			}
		}

		@Override
		public void on10() {
			if (listener != null) {
				listener.on10();
			}
		}

		@Override
		public void on20() {
			keepPolling = false;
			if (listener != null) {
				listener.on20();
			}
		}

		@Override
		public void on25() {
			if (listener != null) {
				listener.on25();
			}
		}

		@Override
		public void on40() {
			if (listener != null) {
				listener.on40();
			}
		}

		@Override
		public void on22() {
			keepPolling = false;
			if (listener != null) {
				listener.on22();
			}
		}

		@Override
		public void on31() {
			keepPolling = false;
			if (listener != null) {
				listener.on31();
			}
		}

		/**
		 * The progress thread receives the outer listener, not this wrapper, and starts only when
		 * that listener is non-null.
		 */
		@Override
		public void on32() {
			keepPolling = false;
			if (listener != null) {
				listener.on32();
				//start percent loop
				new Thread(new PercentLoop(deviceIp, listener)).start();
			}
		}

		@Override
		public void onTimeout() {
			keepPolling = false;
			if (listener != null) {
				listener.onTimeout();
			}
		}

		@Override
		public void onStart() {
			if (listener != null) {
				listener.onStart();
			}
		}

		@Override
		public void onStartFailed() {
			if (listener != null) {
				listener.onStartFailed();
			}
		}

		@Override
		public void onPercentStart() {
			if (listener != null) {
				listener.onPercentStart();
			}
		}

		@Override
		public void onPercent(int percent) {
			if (listener != null) {
				listener.onPercent(percent);
			}
		}

		@Override
		public void onPercentFailed() {
			if (listener != null) {
				listener.onPercentFailed();
			}
		}

		@Override
		public void onAbortUpgrade() {
			keepPolling = false;
			if(listener != null){
				listener.onAbortUpgrade();
			}
		}
	}

	public static void logMessage(String msg) {
		logVersion(msg);
	}

	public static boolean isUpgradeAborted() {
		return upgradeAborted;
	}

	private static void logVersion(String msg) {
		Log.v("VERSION_CHECKER", msg);
	}
	
	/**
	 * Static, so one flag covers every loop and both stages; a PercentLoop started after an abort
	 * reports onAbortUpgrade at once, until onUpdate clears the flag.
	 */
	private static volatile boolean upgradeAborted = false;
	public static void abortUpgrade(){
		upgradeAborted = true;
	}

	private static void requestUpdateStart(String tcpIp,
			JsonResponseHandler mHandler) {

		String url = String.format("http://%s/httpapi.asp?command=getMvRemoteUpdateStart", tcpIp);
		logVersion("onUpdteStart  entry url==>" + url);
		HttpClientHelper.get(url, mHandler);
	}

	private static void requestUpdateStatus(String tcpIp,
			JsonResponseHandler mHandler) {
		String url = String.format("http://%s/httpapi.asp?command=getMvRemoteUpdateStatus", tcpIp);
		logVersion("onUpdateStatusChecking  entry url==>" + url);
		HttpClientHelper.get(url, mHandler);
	}

	private static void requestBurnPercent(String tcpIp,
			JsonResponseHandler mHandler) {

		String url = String.format("http://%s/httpapi.asp?command=getMvRomBurnPrecent", tcpIp);
		logVersion("onUpdatePercentChecking  entry url==>" + url);
		HttpClientHelper.get(url, mHandler);
	}

	/**
	 * Clears any earlier abort, reports onStart, and starts a StatusLoop thread only when the
	 * start command succeeds; a failed start reports onStartFailed and polls nothing.
	 */
	public static void onUpdate(final String deviceIp,
			final OnUpdateStatusListener listener) {
		
		upgradeAborted = false;
		
		if (listener != null) {
			listener.onStart();
		}

		requestUpdateStart(deviceIp, new JsonResponseHandler() {
			@Override
			public void onSuccess(String msg) {
				super.onSuccess(msg);
				logVersion("onUpdteStart sucess==>" + msg);

				new Thread(new StatusLoop(deviceIp, listener)).start();
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				logVersion("onUpdteStart failed");
				if (listener != null) {
					listener.onStartFailed();
				}
			}
		});
	}
}
