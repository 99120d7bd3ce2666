/*
 * Runs a device firmware update over HTTP. onUpdate asks the device's httpapi.asp to start; on
 * success it waits 1.7 s and hands off to an UpdateStatusPoller. The poller queries the download
 * status at intervals of at least 0.5 s and reports progress, completion, failure, timeout or an
 * unsupported command to the listener. Each poll is issued from the previous response's callback,
 * so polling continues only while responses show an ongoing update. It ends on a terminal status,
 * the timeout or ten straight failures.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

import android.util.Log;

import com.galsaza.action.updatefirmware.OnFirmwareUpdateListener;

public class FirmwareUpdateChecker {

	private volatile static boolean aborted = false;

	private static void logVersion(String text){
		Log.v("VERSION_CHECKER", text);
	}

	public static void abortUpgrade() {
		aborted = true;
	}

	private static void requestUpdateStart(String ip,  AsyncHttpResponseHandler handler) {
		String url =  String.format("http://%s/httpapi.asp?command=getMvRemoteUpdateStart", ip);
		logVersion("onUpdteStart  entry url==>"+url);
		HttpClientHelper.get(url, handler);
	}


	private static void requestUpdateStatus(String ip,  AsyncHttpResponseHandler handler) {
		String url =  String.format("http://%s/httpapi.asp?command=getMvRomDownloadStatus", ip);
		logVersion("onUpdateStatusChecking  entry url==>" + url);
		HttpClientHelper.get(url, handler);
	}


	/**
	 * onStart fires before the request, and a failed start request reports onStartFailed without
	 * creating a poller.
	 */
	public static void onUpdate(final String ip, final OnFirmwareUpdateListener listener){
		aborted = false;

		if(listener!=null){
			listener.onStart();
		}
	requestUpdateStart(ip, new JsonResponseHandler(){
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			// Sleeps on the thread delivering the callback before the first status query.
			Thread.sleep(1700);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLog2.i("onUpdteStart sucess ==>" + content);
		new UpdateStatusPoller(ip, listener).execute();
		}
		@Override
		public void onFailure(Throwable e) {
			super.onFailure(e);
			logVersion("onUpdteStart failed");

			if (listener != null) {
				listener.onStartFailed();
			}
		}
	});
	}


    /**
     * One poller per update: failCount counts consecutive failed polls and is reset by any
     * success, startTime anchors the timeout, and currentStatus holds the latest accepted
     * response.
     */
    static class UpdateStatusPoller{
        private String ip;
        private OnFirmwareUpdateListener listener;
        private int failCount = 0;
        private long startTime = 0;
        private long checkTime = 0;
        /**
         * 120000 ms, measured from the poller's construction.
         */
        private long timeoutMillis = 1000 * 120;
        UpdateStatus previousStatus;
        UpdateStatus currentStatus;

        public UpdateStatusPoller(String ip, OnFirmwareUpdateListener listener) {
            this.ip = ip;
            this.listener = listener;
            startTime = System.currentTimeMillis();
        }

        /**
         * Every poll, including the first, waits 0.5 s here on the calling thread before sending.
         */
        public synchronized void execute(){
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            queryStatus();
        }

        private synchronized void queryStatus(){
            requestUpdateStatus(ip, new JsonResponseHandler(){
                @Override
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                    DebugLog2.i("onUpdteStart doGetUpdateStatus onFailure");
                    failCount++;
                    // After ten consecutive failures polling stops, with or without a listener.
                    if (failCount >= 10) {
                        if (listener != null) {
                            listener.onUpdateFailed(null, null);
                        }
                    }else{
                        execute();
                    }
                }
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    DebugLog2.i("onUpdteStart doGetUpdateStatus onSuccess");
                    failCount = 0;
                    UpdateStatus updStatus = UpdateStatus.convertFromJson(content);

                    DebugLog2.i(String.valueOf(updStatus));

                    // Text that is not a JSON object, such as a plain "unknown command" reply,
                    // makes convertFromJson return null, so both cases end polling with
                    // onUpdateNocmd.
                    if(updStatus==null||(content!=null && content.trim().toLowerCase().equals("unknown command"))){
                        if(listener!=null){
                            listener.onUpdateNocmd();
                        }
                    }else{
                        //当已下载完成  之后返回count==0
                        if(currentStatus!=null && currentStatus.count>0 &&currentStatus.count== currentStatus.downloadCount && updStatus.count==0){
                            // Example: if the previous response had count 3 and dcount 3 and this
                            // one has count 0, the download is treated as done and polling ends.
                            if(listener!=null){
                                listener.onCompleted();
                            }
                        }else{
                            // count==0: wait, and report a timeout once timeoutMillis has passed
                            if(updStatus.count==0){
                                checkTime = System.currentTimeMillis();
                                if (checkTime - startTime >= timeoutMillis) {
                                    startTime = System.currentTimeMillis();
                                    if(listener!=null){
                                        listener.onTimout();
                                    }
                                    return;
                                }
                                try {
                                    // A count of 0 adds 3 s to the 0.5 s wait in execute before
                                    // the next poll.
                                    Thread.sleep(3000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Shifted before the status check; the completion test above reads
                            // currentStatus, which still holds the previous response.
                            previousStatus = currentStatus;
                            currentStatus = updStatus;

                            // Status 6 reports completion and 2 or 5 report failure with the
                            // response; these end polling, while any other status reports progress
                            // and polls again.
                            if(currentStatus.status==6){
                                if(listener!=null){
                                    listener.onCompleted();
                                }
                            }else if(currentStatus.status==2){
                                if(listener!=null){
                                    listener.onUpdateFailed(updStatus, content);
                                }
                            }else if(currentStatus.status==5){
                                if(listener!=null){
                                    listener.onUpdateFailed(updStatus, content);
                                }
                            }else {
                                if(listener!=null){
                                    listener.onUpdate(updStatus, content);
                                }
                                execute();
                            }
                        }
                    }
                }
            });
        }
    }

}
