/*
 * Receives SPDY session and stream events for one request, drops those whose userData does not
 * match the current request id, and turns the rest into statistics, degrade, retry, redirect or a
 * single finish callback. Session events arrive directly or through onSessionCallback. Stream
 * events run from response headers, through data chunks (buffered and gunzipped as a whole when
 * the response is gzip-encoded), to stream close. start must come first: it sets the request id
 * every stream callback checks and, for mtop hosts, arms a 20-second timeout. The finished flag
 * makes later events no-ops, and subclasses supply five abstract hooks.
 */
package anetwork.channel.anet;

import anet.channel.entity.EventType;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.http.NetworkStatusHelper;
import anetwork.channel.http.NetworkStatusHelper.NetworkStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.common.util.TBSdkLog.LogEnable;

import org.android.spdy.SpdyByteArray;
import org.android.spdy.SpdySession;
import org.android.spdy.Spdycb;
import org.android.spdy.SuperviseConnectInfo;
import org.android.spdy.SuperviseData;
import org.android.spdy.TnetStatusCode;

import unnamed.AppMonitor;
import unnamed.ByteChunk;
import unnamed.DelayedTask;
import unnamed.HttpUtils;
import unnamed.MonitorArgs;
import unnamed.RequestConfig;
import unnamed.RequestStatistics;
import unnamed.ResponseListener;
import unnamed.SessionCallback;
import unnamed.SpdyDataChunk;
import unnamed.SpdyDegradeHelper;
import unnamed.SpdyMonitor;
import unnamed.StrategyCenter;
import unnamed.TaskCallback;
import unnamed.TaskScheduler;
import unnamed.TimeoutRunnable;
import unnamed.UrlUtils;

/**
 * Anet的回调基类
 */

public abstract class ACallback implements SessionCallback,ResponseListener,Spdycb {
    /**
     * How a failure code is handled: finish reports through the finish callback, degrade first
     * asks sessionListener.onDegrade, and retry calls retry() when the request allows it and
     * otherwise asks onDegrade.
     */
    enum ErrorType {
        finish, degrade, retry
    }

    protected SpdySession session;
    protected RequestConfig request;
    public RequestStatistics listener;
    protected TaskCallback sessionListener;

    /**
     * Number of chunks handed to listeners so far; for a gzip body only one delivery is made, at
     * end of stream, so it goes from 0 to 1.
     */
    private int chunkIndex; 
    /**
     * Holds compressed bytes until the last chunk arrives; null when no gzip body is being
     * buffered.
     */
    private ByteArrayOutputStream tmpStream;
    
    protected long streamId = 0;
    /**
     * resetState sets this to 0, not back to -1.
     */
    protected int bodyLength = -1;         // in response head,default -1
    private boolean gzipEncoded = false;    // in response head,default false
    /**
     * Guards the check-and-set of finished in sendFinishCallback, so the finish event is sent
     * once.
     */
    protected Object lock = new Object();
    /**
     * Once true, the stream callbacks and the timeout handler return early; set by
     * sendFinishCallback, by a successful degrade and by a redirect that degrades.
     */
    private volatile Boolean finished = false;
    /**
     * Holds the HTTP status parsed from headers, or one of the negative codes set on failure paths
     * (-5, -9, -10, -11, -13), and is passed on in the finish event.
     */
    protected int resultCode = -1;

    /**
     * 发送请求之前，记录的开始时间
     */
    public long startTime = 0;

    /** 
     * 用于同步 session 的锁
     */
    public Object sessionLock =new Object();
    /**
     * 超时的task
     */
    public DelayedTask timeoutTask = new DelayedTask(new TimeoutRunnable(this));
    /**
     * Compared with each callback's userData; while null, no stream callback matches.
     */
    protected Object requestId = null;
    /**
     * 响应数据的跟踪流
     */
    private ByteArrayOutputStream traceStream = null;

   /**
    * Static entry for timeout handling, since handleTimeoutException is private.
    */
   public static void notifyTimeoutException(ACallback cb, String msg){
       cb.handleTimeoutException(msg);
   }

    /**
     * When connect info is null, only the debug log runs; otherwise the session time passed on is
     * connectTime plus handshakeTime.
     */
    @Override
	public synchronized void spdySessionConnectCB(SpdySession session, SuperviseConnectInfo superviseConnectInfo) {
        TBSdkLog.i("ANet.ACallback", getSeqNo(),"[spdySessionConnectCB]");
        long startCallback = System.currentTimeMillis();
        if (superviseConnectInfo != null) {
            listener.onConnected();
            listener.onSessionConnected(superviseConnectInfo.connectTime + superviseConnectInfo.handshakeTime);
            SpdyMonitor.onSessionConnect(session, request.getHost(), request.getPort());
            StrategyCenter.getInstance().applyConnEvent(request.getHost(), request.getConnStrategy(), EventType.CONNECTED, null);
        }

        if (TBSdkLog.isLogEnable(LogEnable.DebugEnable)){
        	long endCallback = System.currentTimeMillis();
        	StringBuilder sb = new StringBuilder(100);
        	sb.append("[spdySessionConnectCB]");
        	// The elapsed time is measured from the startTime set in start.
        	sb.append("-time=" + (startCallback - startTime) );
        	sb.append(";    doCallbackTime=" + (endCallback - startCallback) );
        	sb.append(";    ");
        	if (superviseConnectInfo != null){
        		sb.append("connect_time=" + superviseConnectInfo.connectTime + ";");
        	}
        	
        	sb.append("session="+session);
        	TBSdkLog.d("ANet.ACallback", getSeqNo(),sb.toString());
        }

    }

    @Override
    public synchronized void spdyPingRecvCallback(SpdySession session, long pingTimeConsume, Object userData) {
        if(TBSdkLog.isLogEnable(LogEnable.InfoEnable)) {
            TBSdkLog.i("ANet.ACallback", getSeqNo(),"[spdyPingRecvCallback]");
        }
    }
    
 // upload monitor
	private void commitSessionFailure(int errorCode, String host, String ip,
			String port) {
		// Reports the failed session with the request's host as a dimension and its ip and port
		// added to the args.
		Map<String, String> dimensionArgs = MonitorArgs.getArgsMap(
				"spdy session failed error.", null, this.request);
		dimensionArgs.put("ip", ip);
		dimensionArgs.put("port", port);
		AppMonitor.commit("Page_Net_Exception", 65114, errorCode,
				"nw", host, dimensionArgs);
	}

    /**
     * The session is cleared, the timeout cancelled and the failure reported and fed to the
     * strategy center even when the request has already finished. Example: errorCode -2004 on the
     * first attempt classifies as retry; if the request allows retry, retry() runs, else onDegrade
     * is asked and, if it refuses, the request finishes with -11.
     */
    @Override
    public synchronized void spdySessionFailedError(SpdySession session, int errorCode, Object userData) {
    	
        if (TBSdkLog.isLogEnable(LogEnable.InfoEnable)){
            TBSdkLog.i("ANet.ACallback", getSeqNo(),"[spdySessionFailedError] ERROR:" + errorCode);
        }
        clearSession();
        timeoutTask.cancel();
        commitSessionFailure(errorCode, request.getHost(),
				request.getHostIp(), request.getPort());
        StrategyCenter.getInstance().applyConnEvent(request.getHost(), request.getConnStrategy(), EventType.CONNECT_FAIL, null);
        if (finished) {
            return;
        }

        listener.onSessionClosed(errorCode + "");
        // Default result for this path; the SSL and -2005 cases below replace it.
        resultCode = -11;
        // With no network the code skips classification and finishes at once.
        if (NetworkStatusHelper.getStatus() == NetworkStatus.NO) {
            onSessionFailed(errorCode);
            sendFinishCallback(resultCode);
        } else {
            ErrorType errorType = classifyError(errorCode);
            request.writeBackStaticsState(listener.getStatisticData()); // writeBack
            // statistics
            if ((errorType == ErrorType.degrade || (errorType == ErrorType.retry && !request.isAllowRetry()))
                    && sessionListener.onDegrade(errorCode, request.getHost(), request.getHostIp(), request.getIntPort())) {
                if (TBSdkLog.isLogEnable(LogEnable.InfoEnable)) {
                    TBSdkLog.i("ANet.ACallback", "[spdySessionFailedError]degrade successfully.");
                }
                finished = true;
                listener.onDegrade();
            } else if ((errorType == ErrorType.degrade || errorType == ErrorType.retry) && request.isAllowRetry()) {
                if (TBSdkLog.isLogEnable(LogEnable.InfoEnable)) {
                    TBSdkLog.i("ANet.ACallback", "[spdySessionFailedError]degrade fail. retry");
                }
                retry();
            } else {
                onSessionFailed(errorCode);
                // Example: -3500 on a second attempt classifies as degrade; if onDegrade refuses
                // and retry is not allowed, it ends here with resultCode -13 and an exception
                // recorded.
                if (errorCode == -3500) {//SPDY SSL 失败
                    resultCode = -13;
                    listener.onException(resultCode, "SPDY SSL failed.", null);
                } else if (errorCode == -2005) {
                    resultCode = -5;
                }
                sendFinishCallback(resultCode);
            }
        }

    }

	/**
	 * Routes a packed session event to the matching handler; a null param or an unlisted method id
	 * is ignored.
	 */
	@Override
	public void onSessionCallback(ASessionCallbackParam param){
		if(param!=null){
			if(param.methodId == ASessionCallbackParam.MethodID.SPDYPINGRECVCALLBACK){
				this.spdyPingRecvCallback(param.session, param.pingTimeConsume, param.userData);
			}else if(param.methodId == ASessionCallbackParam.MethodID.SPDYSESSIONCONNECTCB){
				this.spdySessionConnectCB(param.session, param.connectInfo);
			}else if(param.methodId == ASessionCallbackParam.MethodID.SPDYSESSIONFAILEDERROR){
				this.spdySessionFailedError(param.session, param.errorCode, param.userData);
			}
		}
	}
	
    // data Callback
    @Override
    public synchronized void spdyDataSendCallback(SpdySession session, boolean bSuccess, long userId,int length, Object userData) {
        // Marks the request body as posted; bSuccess is not checked.
        if (!isRequestIdMatch(userData) || finished)
            return;

        listener.onPosted();
    }
    
    @Override
    public void spdyRequestRecvCallback(SpdySession session, long userId, Object userData) {
    }
    
    /**
     * The timeout is cancelled for any matching response, including one that arrives after
     * finishing.
     */
    @Override
    public synchronized void spdyOnStreamResponse(SpdySession session, long streamId, Map<String, List<String>> responseHeaders, Object userData) {

        String seqNo = getSeqNo();
        if (TBSdkLog.isLogEnable(LogEnable.InfoEnable)) {

            TBSdkLog.i("ANet.ACallback", seqNo,"[spdyOnStreamResponse]headers："+responseHeaders);
        }
        if (!isRequestIdMatch(userData))
            return;

        timeoutTask.cancel();

        if (finished) {
            return;
        }

        resultCode = HttpUtils.parseStatusCode(responseHeaders);
        // A non-null result means this response is handled as a redirect and listeners do not get
        // its response code.
        final URL redirectUrl = HttpUtils.tryGetRedirectLocation(this.request, resultCode, responseHeaders);
        listener.onTraceResponse(resultCode, responseHeaders);

        if (redirectUrl != null) {
            // True when the redirect keeps the original URL's scheme; a scheme change or a degrade
            // hint hands the redirect to sessionListener and ends this callback's request.
            boolean isHttpProtocol = redirectUrl.getProtocol().equalsIgnoreCase(request.getOrigUrl().getProtocol());
            boolean isDegrade = SpdyDegradeHelper.isSpdyNeedDegrade(redirectUrl, UrlUtils.isHttpsUrl(request.getOrigUrl().toString()));
            // The request is updated to the new URL before either branch, so both the degrade path
            // and redirect() see it.
            request.updateRequest(redirectUrl);
            if (isDegrade || !isHttpProtocol) {
                finished = true;
                request.increaseRedirectTime();
                request.writeBackStaticsState(listener.getStatisticData()); // writeBack statistics
                sessionListener.onDegradeRedirect();
                if (TBSdkLog.isLogEnable(LogEnable.InfoEnable)) {
                    TBSdkLog.i("ANet.ACallback", seqNo,"[spdyOnStreamResponse]使用http协议跳转:" + request.getCurrentRedirectTimes());
                }
            } else {
                // redirect() here only resets per-stream state and clears the request id.
                redirect();
            }
        }

        if (redirectUrl == null) {
            // 放在onResponseCode 方法前为了给 bodyLength 赋值
            bodyLength = HttpUtils.parseBodyLength(responseHeaders);
            gzipEncoded = HttpUtils.parseContentEncoding(responseHeaders);
            this.streamId = streamId;
            HttpUtils.storeCookies(request.getOrigUrl().toString(), responseHeaders, seqNo);
            listener.onResponseCode(resultCode, responseHeaders);
            sessionListener.onResponseCode(resultCode, responseHeaders);
            onResponseCode(resultCode, responseHeaders);
        }
    }

    /**
     * The debug log reads the chunk before the request id check, so it also logs chunks of stale
     * streams.
     */
    @Override
    public synchronized void spdyDataChunkRecvCB(SpdySession session, boolean bEof, long streamId, SpdyByteArray chunk, Object userData) {
        String seqNo = getSeqNo();
        if (TBSdkLog.isLogEnable(LogEnable.DebugEnable)) {
            StringBuilder sb = new StringBuilder("[spdyDataChunkRecvCB]");
            sb.append("streamId=").append(streamId).append(";len=").append(chunk.getDataLength()).append(";fin=").append(bEof);
            sb.append(";bGzip=").append(gzipEncoded).append(";index=").append(chunkIndex).append(";")
            .append(System.getProperty("line.separator"));
            if (chunk.getByteArray() != null) {
                sb.append("data=").append(new String(chunk.getByteArray(), 0, chunk.getDataLength()));
            } else {
                sb.append("data=null");
            }
            TBSdkLog.d("ANet.ACallback", seqNo,sb.toString());
        }

        if (!isRequestIdMatch(userData) || finished) {
            return;
        }

        // Fires the first-data hook once: for plain bodies chunkIndex is 0 only before the first
        // delivery, and for gzip bodies tmpStream is still null only for the first chunk.
        if (chunkIndex == 0 && (!gzipEncoded || tmpStream == null)) {
            listener.onDataFirstReceived();
            traceStream = listener.createResponseTraceStream();
        }

        byte[] byteChunk = chunk.getByteArray();
        int chunkLen = chunk.getDataLength();
        // Compressed chunks are only collected here; listeners get a single decompressed chunk at
        // end of stream. Example: chunks of 100, 80 and 20 bytes buffer 200 bytes, which are
        // unzipped at EOF and delivered as chunk 1 with the decompressed length.
        if (gzipEncoded) {
            if (tmpStream == null) {
                tmpStream = new ByteArrayOutputStream();
            }
            try {
                tmpStream.write(byteChunk, 0, chunkLen);
            } catch (Throwable e) {
                TBSdkLog.w("ANet.ACallback", seqNo, "[spdyDataChunkRecvCB]tmpStream.write(out) error.",e);
            }

            if (bEof) {
                try {
                    tmpStream.flush();
                    byte[] gzipSource = tmpStream.toByteArray();
                    byteChunk = HttpUtils.unGZip(gzipSource);
                    if (TBSdkLog.isLogEnable(LogEnable.DebugEnable)) {
                        StringBuilder sb = new StringBuilder("[spdyDataChunkRecvCB]");
                        sb.append("before:gzip:").append(gzipSource == null ? "" : (new String(gzipSource)));
                        sb.append("\nafter:gzip:").append(byteChunk == null ? "" : (new String(byteChunk)));
                        TBSdkLog.d("ANet.ACallback", seqNo,sb.toString());
                    }
                } catch (IOException ioe) {
                    TBSdkLog.w("ANet.ACallback", seqNo,"[spdyDataChunkRecvCB]tmpStream.flush() error.", ioe);
                } catch (Throwable e) {
                    TBSdkLog.w("ANet.ACallback", seqNo, "[spdyDataChunkRecvCB]tmpStream.flush() error.",e);
                } finally {
                    closeTmpStream();
                }
                if (byteChunk != null) {
                    chunkLen = byteChunk.length;
                }
                chunkIndex++;
                // sessionListener gets the decompressed bytes wrapped in ByteChunk, while the
                // plain branch wraps the raw chunk in SpdyDataChunk.
                this.sessionListener.onDataReceiveSize(chunkIndex, this.bodyLength, new ByteChunk(byteChunk));
                onDataReceiveSize(chunkIndex, chunkLen, bodyLength, byteChunk);
                listener.traceResponseData(traceStream, byteChunk, chunkLen);
            }
        } else {// plain
            chunkIndex++;
            this.sessionListener.onDataReceiveSize(chunkIndex, this.bodyLength, new SpdyDataChunk(chunk));
            onDataReceiveSize(chunkIndex, chunkLen, bodyLength, byteChunk);
            listener.traceResponseData(traceStream, byteChunk, chunkLen);
        }
        if (bEof){
        	//收完数据后,结束响应跟踪
        	listener.concludeTraceResponse(traceStream);
        }
    }

    /**
     * Setting the field to null also lets the next gzip body start a new buffer.
     */
    private void closeTmpStream() {
        if (tmpStream != null) {
            try {
                tmpStream.close();
            } catch (Throwable t) {
                TBSdkLog.w("ANet.ACallback", getSeqNo(),"[closeStream]tmpStream.close() error.",t);
            }
            tmpStream = null;
        }
    }

    /**
     * Only the fin flag matters; the listener gets the body length parsed from the headers.
     */
    @Override
    public synchronized void spdyDataRecvCallback(SpdySession session, boolean bFin, long streamId, int length, Object userData) {

        if (!isRequestIdMatch(userData) || finished) {
            return;
        }
        TBSdkLog.i("ANet.ACallback", getSeqNo(),"[spdyDataRecvCallback] fin:" + bFin);
        if (bFin) {
            listener.onDataFinished(bodyLength);
            onDataFinished();
        }
    }

    /**
     * Statistics and the monitor record come before the request id check, so stream data of a
     * stale stream is still recorded.
     */
    @Override
	public synchronized void spdyStreamCloseCallback(SpdySession session,
			long streamId, int status_code, Object userData,
			SuperviseData data) {
        if (TBSdkLog.isLogEnable(LogEnable.InfoEnable)) {   
            StringBuilder sb = new StringBuilder("[spdyStreamCloseCallback]");
            sb.append("streamId=").append(streamId);
            sb.append("; session=").append(session);
            sb.append("; bFinish=").append(this.finished);
            sb.append("; spdystatus=").append(status_code);
            TBSdkLog.i("ANet.ACallback", getSeqNo(),sb.toString());
        }
    	this.listener.onStaticsDataReceived(data);
    	SpdyMonitor.onStreamClosed(session, data);
        if (!isRequestIdMatch(userData))
            return;

        timeoutTask.cancel();
        if (finished){
            return;
        }


        listener.onStreamClosed(status_code);
        // Classifying may itself set resultCode to -5 when the mapped code is -2005.
        ErrorType errorType = parseSpdyStatusCode(status_code);
        request.writeBackStaticsState(listener.getStatisticData()); // writeBack statistics
        if ((errorType == ErrorType.degrade || (errorType == ErrorType.retry && !request.isAllowRetry())) && sessionListener
                .onDegrade(-9, request.getHost(), request.getHostIp(), request.getIntPort())) {
            finished = true;
            listener.onDegrade();
        } else if ((errorType == ErrorType.degrade || errorType == ErrorType.retry) && request.isAllowRetry()) {
            retry();
        } else {
            // Uses the raw status code: -2005 gives -5, any other non-zero gives -9, and 0 keeps
            // the HTTP status from the headers.
            if (status_code == -2005) {
                resultCode = -5;
            } else if (status_code != 0) {
                resultCode = -9;
            }
            onStreamCloseCallback(status_code);
            sendFinishCallback(resultCode);
            // The session is released only on this finish path, after the finish callback.
            clearSession();
        }
    }

    /**
     * Maps a stream close code: the listed transient codes give retry on the first attempt and
     * degrade once a retry has happened, 0 and -2005 give finish, and any other code gives
     * degrade.
     */
    private ErrorType parseSpdyStatusCode(int spdyStatusCode) {
        ErrorType errorType = ErrorType.finish;
        switch (TnetStatusCode.getStatusCode(spdyStatusCode)) {
        case -2005:
            resultCode = -5; 
            break;
        case 0: // close normally
            break;
        case -2020:
        case -2018:
        case -2017:
        case -2016:
        case -2015:
        case -2014:
        case -2012:
        case -2011:
        case -2004:
        case -2003:
            if (request.getCurrentRetryTimes() > 0) {
                errorType = ErrorType.degrade;
            } else {
               errorType = ErrorType.retry;
            }
            break;
        default:
            errorType = ErrorType.degrade;
            break;
        }
        TBSdkLog.i("ANet.ACallback", getSeqNo(),"[parseSpdyStatusCode] ret:" + errorType);
        return errorType;
    }

    /**
     * Like the stream mapping but for session failures with a wider retryable set: -2030 and -2031
     * degrade directly, -2005 finishes, and everything else, including 0, degrades.
     */
    private ErrorType classifyError(int errorCode) {
        ErrorType errorType = ErrorType.finish;
        switch (TnetStatusCode.getStatusCode(errorCode)) {
        case -3500:
        case -2500:
        case -2050:
        case -2022:
        case -2021:
        case -2020:
        case -2019:
        case -2018:
        case -2017:
        case -2016:
        case -2015:
        case -2014:
        case -2013:
        case -2012:
        case -2011:
        case -2010:
        case -2004:
        case -2003:
        case -2002:
            if (request.getCurrentRetryTimes() > 0) {
                errorType = ErrorType.degrade;
            } else  {
                errorType = ErrorType.retry;
            }
            break;

        case -2031:
        case -2030:
            errorType = ErrorType.degrade;
            break;
        case -2005:
            errorType = ErrorType.finish;
            break;
        default:
            errorType = ErrorType.degrade;
            break;
        }

        return errorType;
    }

    public void setSession(SpdySession session) {
        this.session = session;
    }

    public SpdySession getSession() {
        return session;
    }

    /**
     * Clears per-stream state and the request id; stream callbacks are ignored until start sets a
     * new id.
     */
    public void retry() {
        resetState();
    }

    public void redirect() {
        resetState();
    }

    /**
     * Finishes with whatever resultCode currently holds.
     */
    public synchronized void doFinish() {

        TBSdkLog.i("ANet.ACallback", getSeqNo(),"[doFinish]");
        sendFinishCallback(resultCode);
    }

    /**
     * Finishes with -5; does nothing if a finish event was already sent.
     */
    public synchronized void abort() {
        sendFinishCallback(-5);
    }

    /**
     * Must run before the request is sent so callbacks can match userData; only mtop hosts get the
     * 20 * 1000 ms (20 s) timeout.
     */
    public void start(long beginTime, Object userData) {
        startTime = beginTime;
        setRequestId(userData);
        listener.onStarted();
        if (UrlUtils.isMtopHost(request.getHost())) {
            TaskScheduler.sendTaskDelayed(timeoutTask, 20 * 1000);
        }
    }

    /**
     * Only the first call sends the finish event; every call closes the gzip buffer and sets
     * finished.
     */
    private void sendFinishCallback(int resultCode) {
        if (TBSdkLog.isLogEnable(LogEnable.InfoEnable)) {
            TBSdkLog.i("ANet.ACallback", getSeqNo(),"[sendOnFinishCallback] bFinish:" + finished);
        }
        closeTmpStream();
        synchronized (lock) {
            if (!finished) {
                TaskScheduler.removeTask(timeoutTask);
                DefaultFinishEvent finishEvent = new DefaultFinishEvent(resultCode, listener.getStatisticData());
                listener.onFinish(finishEvent, true);
                sessionListener.onFinish(finishEvent);
                // Reads the field this.resultCode, not the argument, to decide whether to clear
                // the host's degrade cache.
                if (this.resultCode>=0){
                	SpdyDegradeHelper.clearDegradeCache(request.getHost());
                }

                if (TBSdkLog.isLogEnable(LogEnable.InfoEnable)) {
                    TBSdkLog.i("ANet.ACallback", getSeqNo(),"[sendOnFinishCallback] " + finishEvent);
                }
            }
            finished = true;
        }
    }
    
    /**
     * The gzip buffer is dropped without close, and bodyLength becomes 0 rather than -1.
     */
    private void resetState(){
        streamId = 0;
        bodyLength = 0;
        chunkIndex = 0;
        gzipEncoded = false;
        tmpStream = null;
        timeoutTask.cancel();
        setRequestId(null);
    }

    /**
     * The timeout is recorded on the listener even when the request has already finished.
     * Otherwise it finishes with -10 when offline or when onDegrade refuses, and marks the request
     * finished when degrade succeeds.
     */
    private void handleTimeoutException(String errMsg) {
        TBSdkLog.i("ANet.ACallback","[onTimeOutException]" + errMsg);
        listener.onTimeoutException("20S");
        closeTmpStream();
        if (finished||listener.isFinished)
        	return ;
        if (NetworkStatusHelper.getStatus() == NetworkStatus.NO) {
            resultCode = -10;
            doFinish();
        } else {

            if (!sessionListener.onDegrade(-10, request.getHost(), request.getHostIp(), request.getIntPort())) {
                resultCode = -10;
                doFinish();
            } else {
                finished = true;
                listener.onDegrade();
            }

            TBSdkLog.i("ANet.ACallback", "请求已经完成");
        }
    }

    /**
     * A failed submit goes through the same path as a timeout, with the scheduled timeout
     * cancelled first.
     */
    public void onSubmitRequestError(){
        timeoutTask.cancel();
        handleTimeoutException("submitRequestError");
    }

    /**
     * Uses sessionLock so other code that locks on it sees session set or cleared as a whole.
     */
    private void clearSession() {
        synchronized(sessionLock) {
            session = null;
        }
    }

    /**
     * Called before the finish callback on the session-failure paths that finish.
     */
    public abstract void onSessionFailed(int errorId);

    /**
     * Called before sendFinishCallback when a stream close finishes the request.
     */
    public abstract void onStreamCloseCallback(int errorCode);

    /**
     * Called after listener and sessionListener have received the same code and headers.
     */
    public abstract void onResponseCode(int respHeader, Map<String, List<String>> responseHeaders);

  /**
   * For gzip bodies chunkLength is the decompressed length and chunkIndex is 1.
   */
  public abstract void onDataReceiveSize(int chunkIndex, int chunkLength, int bodyLength, byte[] chunk);

    /**
     * Called after listener.onDataFinished when the fin flag is seen.
     */
    public abstract void onDataFinished();

    /**
     * Synchronized on this, the same monitor as the callbacks and isRequestIdMatch.
     */
    private synchronized void setRequestId(Object reqId) {
        this.requestId = reqId;
    }

    /**
     * Returns false when either value is null; otherwise compares with equals under the instance
     * monitor.
     */
    private boolean isRequestIdMatch(Object userData) {
        boolean ret = false;
        synchronized (this) {
            if (userData != null && this.requestId != null) {
                ret = userData.equals(this.requestId);
            }
        }

        if (!ret && TBSdkLog.isLogEnable(LogEnable.InfoEnable)) {
            TBSdkLog.i("ANet.ACallback", getSeqNo(),"requestId not match. rId:" + userData + " requestId:" + this.requestId);
        }
        return ret;

    }

    /**
     * Returns null before listener is set, so log calls may get a null sequence number.
     */
    protected String getSeqNo() {
        return listener != null ? listener.getSeqNo() : null;

    }
}
