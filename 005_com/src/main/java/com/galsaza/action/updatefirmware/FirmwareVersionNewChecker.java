/*
 * Runs the same three-stage firmware upgrade as a chain of callbacks rather than polling threads.
 * Each execute sleeps 500 ms on the calling thread and sends one request, and the reply handler
 * calls execute again to ask for the next one. onUpdate sends the start command, a StatusRequester
 * then chains status requests until a terminal code, and code "32" hands over to a
 * PercentRequester that chains progress requests until 100 or failure. There is no time limit: a
 * chain ends on a terminal reply, on the fourth failure in a row, or once the shared
 * upgradeAborted flag is set.
 */
package com.galsaza.action.updatefirmware;

import android.util.Log;

import org.json.JSONObject;

import unnamed.HttpClientHelper;
import unnamed.JsonResponseHandler;

public class FirmwareVersionNewChecker {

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
	 * Constructing it already reports onPercentStart, before the first request is sent.
	 */
	public static class PercentRequester {
		// Accessors for the percent reply handler UpdatePercentHandler.
		public static int getRequestCount(PercentRequester t) { return t.failCount; }
		public static void setRequestCount(PercentRequester t, int v) { t.failCount = v; }
		public static int getLastStatus(PercentRequester t) { return t.previousProgress; }
		public static void setLastStatus(PercentRequester t, int v) { t.previousProgress = v; }
		public static int getLastPercent(PercentRequester t) { return t.progress; }
		public static void setLastPercent(PercentRequester t, int v) { t.progress = v; }
		public static OnUpdateStatusListener getListener(PercentRequester t) { return t.listener; }

		private String deviceIp;
		private OnUpdateStatusListener listener;

		private int previousProgress = -1;
		private int progress = -1;

		/**
		 * Counts consecutive failures and is reset by each reply that parses as JSON, so the
		 * fourth failure in a row ends the chain.
		 */
		private int failCount = 0;
		
		public PercentRequester(String deviceIp, OnUpdateStatusListener listener) {
			this.deviceIp = deviceIp;
			this.listener = listener;
			
			if (listener != null) {
				listener.onPercentStart();
			}
		}
		
		/**
		 * Synchronized, so only one caller at a time sleeps and sends; the check after the send
		 * reports onAbortUpgrade if abortUpgrade ran during the wait or the send.
		 */
		public synchronized void execute(){
			if(!upgradeAborted){
				try {
					Thread.sleep(500);
				} catch (Exception e) {
				}
				FirmwareVersionNewChecker.requestBurnPercent(deviceIp, percentCallback);
				
				if(upgradeAborted && listener != null) {
					listener.onAbortUpgrade();
				}
			}
		}

		final JsonResponseHandler percentCallback = new JsonResponseHandler() {
			@Override
			public void onSuccess(String msg) {
				logVersion("onUpdatePercent ok...... " + msg);
				if (!upgradeAborted) {
					try {
						JSONObject obj = new JSONObject(msg);
						// Reset only after parsing succeeds, so a reply that is not JSON counts as
						// a failure below.
						failCount = 0;
						if (obj.has("progress")) {
							int percent = obj.getInt("progress");
							previousProgress = progress;
							progress = percent;
							// Returning here skips execute, so the chain ends at 100: replies 95
							// then 100 give onPercent(95), then onPercent(100), and no further
							// request.
							if ((previousProgress == 100) || (progress == 100)) {
								//if percent == 100, listener will receive onPercent(100) only once
								if (listener != null) {
									listener.onPercent(100);
								}
								return;
							}
							if (listener != null) {
								listener.onPercent(percent);
							}
						}
						// Also reached when the reply has no "progress" key, so such a reply just
						// triggers another request.
						execute();
					} catch (Exception ex) {
						ex.printStackTrace();
						
						failCount ++;
						// A parse failure counts like a network failure: retried below four,
						// onPercentFailed from the fourth.
						if(failCount >= 4){
							logVersion("onUpdatePercent failed...... ");
							if (listener != null) {
								listener.onPercentFailed();
							}
						}else{
							execute();
						}
					}
				}
			}

			@Override
			public void onFailure(Throwable error) {
				error.printStackTrace();
				// Example: the first three failures raise failCount to 1, 2 and 3 and each one
				// retries; the fourth reaches 4 and reports onPercentFailed with no retry.
				failCount ++;
				if(failCount >= 4){
					if (listener != null) {
						listener.onPercentFailed();
					}
				}else{
					execute();
				}
			}
		};

	}

	/**
	 * Requests status replies one at a time and passes each known code to the wrapped listener.
	 * Unlike StatusLoop, its code methods stop nothing themselves, so onSuccess ends the chain by
	 * returning for codes 20, 31 and 32 and for the fourth "22".
	 */
	public static class StatusRequester implements OnUpdateStatusListener {
		// Accessors for the status reply handler NewFirmwareStatusHandler.
		public static int getStatusCount(StatusRequester t) { return t.failCount; }
		public static void setStatusCount(StatusRequester t, int v) { t.failCount = v; }
		public static void incrementStatusCount(StatusRequester t) { t.failCount++; }
		public static int getRetryCount(StatusRequester t) { return t.unknownCount; }
		public static void setRetryCount(StatusRequester t, int v) { t.unknownCount = v; }
		public static void incrementRetryCount(StatusRequester t) { t.unknownCount++; }
		public static OnUpdateStatusListener getListener(StatusRequester t) { return t.listener; }
		private String deviceIp;
		private OnUpdateStatusListener listener;

		/**
		 * Reset by every reply that arrives before an abort.
		 */
		private int failCount = 0;

		/**
		 * Counts "22" replies since the last "25", "40" or "32"; reaching 4 ends the chain through
		 * on22.
		 */
		private int unknownCount = 0;

		public StatusRequester(String deviceIp, OnUpdateStatusListener listener) {
			this.deviceIp = deviceIp;
			this.listener = listener;
		}
		
		public synchronized void execute(){
			if(!upgradeAborted){
				try {
					Thread.sleep(500);
				} catch (Exception e) {
				}
				FirmwareVersionNewChecker.requestUpdateStatus(deviceIp, statusCallback);
				
				if(upgradeAborted) {
					onAbortUpgrade();
				}
			}
		}

		final JsonResponseHandler statusCallback = new JsonResponseHandler() {
			@Override
			public void onSuccess(String msg) {
				// After an abort the reply is dropped and no further request follows.
				if (!upgradeAborted) {
					logVersion("onUpdateStatus continue ==>" + msg);
					failCount = 0;
					if (msg.equals("10")) {
						on10();
					} else if (msg.equals("20")) {
						on20();
						return;
					} else if (msg.equals("25")) {
						unknownCount = 0;
						on25();
					} else if (msg.equals("40")) {
						unknownCount = 0;
						on40();
					} else if (msg.equals("22")) {
						unknownCount++;
						if (unknownCount >= 4) {
							on22();
							return;
						}
					} else if (msg.equals("31")) {
						on31();
						return;
					} else if (msg.equals("32")) {
						unknownCount = 0;
						on32();
						return;
					}

					// Codes "10", "25", "40", an early "22" and any unlisted text all arrive here
					// and request again.
					execute();
				}
			}

			@Override
			public void onFailure(Throwable error) {
				error.printStackTrace();
				failCount++;
				// Four failures in a row end the chain with on22 rather than onTimeout, since this
				// class has no timeout path.
				if (failCount >= 4) {
					if (listener != null) {
						listener.on22();
					}
				} else {
					execute();
				}
			}
		};

		@Override
		public void on10() {
			if (listener != null) {
				listener.on10();
			}
		}

		@Override
		public void on20() {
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
			if (listener != null) {
				listener.on22();
			}
		}

		@Override
		public void on31() {
			if (listener != null) {
				listener.on31();
			}
		}

		/**
		 * The PercentRequester receives the outer listener and is created only when that listener
		 * is non-null.
		 */
		@Override
		public void on32() {
			if (listener != null) {
				listener.on32();
				// start percent loop
				new PercentRequester(deviceIp, listener).execute();
			}
		}

		@Override
		public void onTimeout() {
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
			if (listener != null) {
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
	 * Shared by both requesters; abortUpgrade sets it and only onUpdate clears it.
	 */
	private static volatile boolean upgradeAborted = false;

	public static void abortUpgrade() {
		upgradeAborted = true;
	}

	private static void requestUpdateStart(String tcpIp, JsonResponseHandler mHandler) {

		String url = String.format(
				"http://%s/httpapi.asp?command=getMvRemoteUpdateStart", tcpIp);
		logVersion("onUpdteStart  entry url==>" + url);
		HttpClientHelper.get(url, mHandler);
	}

	private static void requestUpdateStatus(String tcpIp, JsonResponseHandler mHandler) {
		String url = String.format(
				"http://%s/httpapi.asp?command=getMvRemoteUpdateStatus", tcpIp);
		logVersion("onUpdateStatusChecking  entry url==>" + url);
		HttpClientHelper.get(url, mHandler);
	}

	private static void requestBurnPercent(String tcpIp,
			JsonResponseHandler mHandler) {

		String url = String.format(
				"http://%s/httpapi.asp?command=getMvRomBurnPrecent", tcpIp);
		logVersion("onUpdatePercentChecking  entry url==>" + url);
		HttpClientHelper.get(url, mHandler);
	}

	/**
	 * Clears any earlier abort, reports onStart, and starts the status chain only once the start
	 * command succeeds; a failed start reports onStartFailed.
	 */
	public static void onUpdate(final String deviceIp, final OnUpdateStatusListener listener) {

		upgradeAborted = false;

		if (listener != null) {
			listener.onStart();
		}

		requestUpdateStart(deviceIp, new JsonResponseHandler() {
			@Override
			public void onSuccess(String msg) {
				super.onSuccess(msg);
				logVersion("onUpdteStart sucess==>" + msg);

				new StatusRequester(deviceIp, listener).execute();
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
