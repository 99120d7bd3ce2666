/*
 * Fetches a window of cloud-stored chat messages, leaving the query itself and its parsing to
 * subclasses through syncFull, syncFast and parseMessages. request posts a 60-second main-thread
 * timeout and then hands off to the base class, which calls startRequest; that takes the fast path
 * when no server check was asked for and the full path otherwise. Message replies are parsed in
 * handleBinaryResponse and status replies in handleQStatResponse. Error codes go through
 * handleErrorCode, which may refresh the app token, re-authorise or query the status again before
 * syncing once more. The volatile cancelled flag, set by the timeout, stops later results and
 * errors from reaching the callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.pnf.dex2jar0;
import com.taobao.statistic.TBS;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 包括获取单聊和群聊的messages
 */

abstract class AbstractLogSync extends CloudRequestBase {
    /**
     * Upper bound of the requested window; compared directly with btime, which is kept in seconds.
     */
    protected long etime;

    /**
     * Lower bound of the window in seconds; handleQStatResponse may raise it to the server's
     * minimum, and isTokenExpired may move it up to 30 days before server time.
     */
    protected long btime;

    /**
     * Message count that subclasses send with the query.
     */
    protected int count;

    /**
     * Paging cursor from an earlier reply, sent by subclasses when not null.
     */
    protected String nextKey;
    /**
     * Taken from queryServer; when true, startRequest runs the full path instead of the fast one.
     */
    private boolean checkCloudOpened;
    /**
     * Set to true only by timeoutTask; after that, startRequest, fetchQStat and the reporting
     * paths drop results and errors instead of passing them to the callback.
     */
    protected volatile boolean cancelled;
    /**
     * Bound to the main looper, so timeoutTask runs on the main thread whichever thread called
     * request.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Allows one status re-query after codes 50006 or 51005; a second such code ends with error 6.
     */
    private volatile boolean hasRetried;
    /**
     * Fires 60 seconds after request unless it is removed first; it marks the sync cancelled and
     * reports error 9 with an empty description.
     */
    private Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            cancelled = true;
            if (callback != null) {
                callback.onError(9, "");
            }
        }

    };


    /**
     * queryServer is stored as checkCloudOpened; the other arguments become the window and paging
     * fields.
     */
    AbstractLogSync(ImAccountSession account, int mode, IWxCallback callback, long etime, long btime, int count, String nextKey, boolean queryServer) {
        super(account, mode, callback);
        this.etime = etime;
        this.btime = btime;
        this.checkCloudOpened = queryServer;
        this.count = count;
        this.nextKey = nextKey;
    }

    /**
     * Removes the pending timeout before passing the error on; once cancelled, the error is
     * swallowed because the timeout has already reported.
     */
    @Override
    public void onError(int errCode, String desc) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!cancelled) {
            this.handler.removeCallbacks(this.timeoutTask);
            if (callback != null) {
                callback.onError(errCode, desc);
            }
        }
    }

    /**
     * The timeout is posted before super.request, so a request that blocks or gets no answer still
     * ends after a minute.
     */
    @Override
    public void request() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.handler.postDelayed(this.timeoutTask, 60 * 1000);
        super.request();
    }

    /**
     * The full path first calls the account's isCloudOpened; if that call throws, the exception is
     * logged and syncFull still runs.
     */
    @Override
    protected void startRequest(boolean syncRequest) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!cancelled) {
            if (!checkCloudOpened) {
                syncFast(syncRequest);
            } else {
                try {
                    egoAccount.isCloudOpened();
                } catch (Exception e22) {
                    LogUploader2.e("WxException", e22.getMessage(), e22);
                }
                syncFull(syncRequest);
            }
        }
    }

    /**
     * Subclass hook that sends the full query; this class also calls it, always with true, after a
     * good status check or after re-authorisation.
     */
    protected abstract void syncFull(boolean syncRequest);

    /**
     * Subclass hook for the fast query, used when no server check was requested.
     */
    protected abstract void syncFast(boolean syncRequest);

    /**
     * Asynchronous reply to the message query: exactly one String argument is turned into bytes
     * and parsed; any other shape, including a null string, ends with error 11.
     */
    @Override
    public void onSuccess(Object... arg0) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (arg0 != null && arg0.length == 1) {
            String msgs = (String) arg0[0];
            LogUploader2.v("myg", "获取漫游消息成功，msgs = " + msgs);
            if (msgs != null) {
                handleBinaryResponse(msgs.getBytes());
                return;
            } else {
                LogUploader2.d(TAG, msgs);
            }
        }
        onError(11, "");
    }

    /**
     * Receives replies to the status query that fetchQStat sends; progress is forwarded, and
     * errors go through the outer onError so the timeout is cleared.
     */
    private IWxCallback cloudCallback = new IWxCallback() {

        @Override
        public void onSuccess(Object... arg0) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            if (arg0 != null && arg0.length == 1) {
                String result = (String) arg0[0];
                if (result != null) {
                    handleQStatResponse(result.getBytes());
                    return;
                }
            }
            onError(11, "");
        }

        @Override
        public void onProgress(int arg0) {
            if (callback != null)
                callback.onProgress(arg0);
        }

        @Override
        public void onError(int errCode, String desc) {
            AbstractLogSync.this.onError(errCode, desc);
        }
    };

    /**
     * Signs the status query with the actor id, the server time in seconds and the cloud token; if
     * reading the token or key throws, the failure is logged and the request is sent anyway. Over
     * TCP the reply arrives through cloudCallback; over HTTP it is either parsed on this thread or
     * delivered asynchronously to cloudCallback.
     */
    private void fetchQStat(boolean syncRequest) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!cancelled) {
            QpwdParams params = new QpwdParams();
            String actor = this.getEncodedUserId();
            long now = channel.getServerTime() / 1000;
            params.addActor(actor);
            params.addNow(now);
            try {
                params.addToken(egoAccount.getCloudToken(), now, actor);
                params.addKey(egoAccount.getCloudUniqKey());
            } catch (Exception e) {
                LogUploader2.e("WxException", e.getMessage(), e);
            }
            if (isUseTcpChannel()) {
                CloudTcpRequester.request(channel, cloudCallback,
                        8194, params.getRequestParamForTcpChannel());
            } else {

                if (syncRequest) {
                    byte[] msgs = HttpClient2.getInstance().syncPostRequest(
                            HttpClient2.getCloudBaseUrl() + "imcloud/auth/chat/getQStat",
                            params.getParams());
                    handleQStatResponse(msgs);
                } else {
                    HttpClient2.getInstance().asyncPostRequest(
                            HttpClient2.getCloudBaseUrl() + "imcloud/auth/chat/getQStat",
                            params.getParams(), cloudCallback);
                }
            }
        }
    }

    /**
     * A stat of 0 records the state and reports error 4. A stat of 1 records the state and the
     * minimum btime, then either continues with the full sync or re-authorises when no Q token is
     * stored. Any other stat, a parse failure or an unhandled non-zero code ends with error 0.
     */
    @SuppressWarnings("boxing")
    private void handleQStatResponse(byte[] msgs) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean noQToken = false;
        String response = null;
        // TCP replies are read as plain text, while HTTP replies go through decodeResponse first.
        if (isUseTcpChannel()) {
            response = new String(msgs);
        } else {
            response = decodeResponse(msgs);
        }
        LogUploader2.v(TAG, "yiqiu.wsh " + response);
        if (response != null) {
            try {
                JSONObject result = new JSONObject(response);
                if (result != null) {
                    int retCode = result.getInt(ChannelConfig.getRetCodeName(isUseTcpChannel()));
                    if (retCode == 0) { // 成功
                        JSONObject content = result.getJSONObject("result");
                        String stat = content.getString("stat");
                        long minBtime = content.getLong("btime");
                        if ("0".equals(stat)) { // 漫游还未开启
                            try {
                                egoAccount.setCloudIsOpened(false);
                            } catch (Exception e) {
                                LogUploader2.e("WxException", e.getMessage(), e);
                            }
                            onError(4, "漫游未开启，请开启漫游");
                            return;
                        } else if ("1".equals(stat)) { // 漫游开启
                            try {
                                egoAccount.setCloudIsOpened(true);
                                egoAccount.setCloudGetQStatBTime(minBtime);
                            } catch (Exception e) {
                                LogUploader2.e("WxException", e.getMessage(), e);
                            }
                            try {
                                // Failing to read the Q token counts the same as having none,
                                // which leads to openCloudAndRetry.
                                noQToken = TextUtils.isEmpty(egoAccount.getCloudQToken());
                            } catch (Exception e) {
                                LogUploader2.e("WxException", e.getMessage(), e);
                                noQToken = true;
                            }
                            if (!noQToken) {
                                // The requested range is narrowed to start no earlier than the
                                // server's minimum btime. If that leaves nothing before etime, an
                                // empty list is reported as success without another request.
                                this.btime = Math.max(this.btime, minBtime);
                                // Example: btime 100, minBtime 300 and etime 250 give btime 300,
                                // which is not below 250, so an empty list is reported.
                                if ((this.btime >= this.etime)) {
                                    if (!cancelled) {
                                        handler.removeCallbacks(timeoutTask);
                                        if (callback != null) {
                                            List<IMsg> messageList = new ArrayList<IMsg>();
                                            callback.onSuccess(messageList);
                                        }
                                    }
                                    return;
                                }
                                syncFull(true);
                                return;
                            } else {
                                openCloudAndRetry();
                                return;
                            }
                        }
                    } else {
                        // Codes that handleErrorCode acted on have already started another step.
                        // For other codes, mode 2 commits a statistics event with the raw reply,
                        // and the method then falls through to error 0.
                        if (handleErrorCode(retCode)) {
                            return;
                        }
                        if (mode == 2) {
                            TBS.Ext.commitEvent(24207, 0, response, "0");
                        }
                    }
                }
            } catch (JSONException e) {

            }
        }
        onError(0, "");
    }


    /**
     * Runs a QPwdAuthRequest over the same channel type. On success it runs the full sync
     * synchronously; on error it first offers the code to handleErrorCode and calls onError only
     * if that code is not handled.
     */
    private void openCloudAndRetry() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!cancelled) {
            QPwdAuthRequest request = new QPwdAuthRequest(channel, mode, new IWxCallback() {

                @Override
                public void onSuccess(Object... result) {
                    dex2jar0.b(dex2jar0.a() ? 1 : 0);
                    syncFull(true);
                }

                @Override
                public void onProgress(int arg0) {
                    if (callback != null)
                        callback.onProgress(arg0);
                }

                @Override
                public void onError(int errCode, String desc) {
                    if (!handleErrorCode(errCode))
                        AbstractLogSync.this.onError(errCode, desc);
                }
            }, "");
            request.setUseTcpChannel(isUseTcpChannel());
            request.request();
        }
    }

    /**
     * Returns true once the code has been acted on. For 51001 and 51003, fetchAppToken is called
     * while the shared counter code stays below 3 after incrementing: from 0, the first two such
     * codes refresh and the third is left unhandled. 51002 re-authorises, 51004 queries the status
     * again synchronously, and 51000 clears the timeout and reports success with two nulls.
     */
    private boolean handleErrorCode(int errCode) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean handled = true;
        if (errCode == 51001
                || errCode == 51003) {
            if (++code < 3) {
                fetchAppToken();
            } else {
                handled = false;
            }
        } else if (errCode == 51002) {
            openCloudAndRetry();
        } else if (errCode == 51004) {
            fetchQStat(true);
        }else if(errCode == 51000){
            if (!cancelled) {
                handler.removeCallbacks(timeoutTask);
                if (callback != null) {
                    callback.onSuccess(null, null);
                }
            }
        }
        else {
            handled = false;
        }
        return handled;
    }

    /**
     * Decodes a message reply. On code 0, the subclass's parseMessages builds the list, and the
     * callback receives it with the reply's nextKey, or with null if there is none. A null input,
     * a missing result object, a parse error or an unhandled code all end in error 254.
     */
    protected void handleBinaryResponse(byte[] msgs) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String response = null;
        // Local name that hides the field; only this reply's key is passed on, and the field is
        // left unchanged.
        String nextKey = null;
        if (msgs != null) {
            try {
                response = this.decodeResponse(msgs);
                // Subclasses start the timer when they build the request; it is stopped here once
                // the reply has been decoded.
                if (timer != null) {
                    timer.end();
                } else {
                    LogUploader2.e(TAG, "mpref is null");
                }
                LogUploader2.d(TAG, "yiqiu.wsh BinaryLogResponse " + response);
                JSONObject result = new JSONObject(response);
                if (result != null) {
                    int retCode = result.getInt(ChannelConfig.getRetCodeName(isUseTcpChannel()));
                    if (retCode == 0) { // 成功
                        JSONObject content = result.getJSONObject("result");
                        if (content != null) {
                            if (content.has("nextKey")) {
                                nextKey = content.getString("nextKey");
                            }
                            List<IMsg> messageList = parseMessages(content);
                            // Parsing has already run by this point; its result is dropped if the
                            // timeout fired meanwhile.
                            if (cancelled) {
                                return;
                            }
                            handler.removeCallbacks(timeoutTask);
                            if (this.callback != null) {
                                this.callback.onSuccess(messageList, nextKey);
                            }
                            return;
                        }

                    } else {
                        if (handleErrorCode(retCode)) {
                            return;
                        }
                        // These two codes get a single synchronous status re-query, guarded by
                        // hasRetried; a repeat ends with error 6.
                        if (retCode == 50006
                                || retCode == 51005) {
                            if (!hasRetried) {
                                hasRetried = true;
                                fetchQStat(true);
                            } else {
                                onError(6, "");
                            }
                            return;
                        }
                        if (mode == 2) {
                            TBS.Ext.commitEvent(24207, 0, response, "0");
                        }
                    }
                }
            } catch (JSONException e1) {
                LogUploader2.e("WxException", e1.getMessage(), e1);
                if (!TextUtils.isEmpty(response)) {
                    if (mode == 2) {
                        TBS.Ext.commitEvent(24207, 0, response, "0");
                    }
                }
            } catch (Exception e) {
                LogUploader2.e("WxException", e.getMessage(), e);
                if (!TextUtils.isEmpty(response)) {
                    if (mode == 2) {
                        TBS.Ext.commitEvent(24207, 0, response, "0");
                    }
                }
            }
        }
        onError(254, "");
    }

    /**
     * Moves btime up to no earlier than 30 days before server time, then returns whether the
     * window is still non-empty. Server time is in milliseconds and btime in seconds, hence the
     * factor 1000. For example, a btime 40 days back becomes exactly 30 days back, and the result
     * is true only if that is still before etime.
     */
    protected boolean isTokenExpired() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (channel.getServerTime() - (30L * 24 * 60 * 60 * 1000) > btime * 1000) {
            btime = channel.getServerTime() / 1000 - (30L * 24 * 60 * 60);
        }
        return btime < etime;
    }

    /**
     * Subclass hook that turns the reply's result object into messages; it runs before the
     * cancelled check, so it can still run after a timeout.
     */
    protected abstract List<IMsg> parseMessages(JSONObject content);
}
