/*
 * Fetches the messages around an @-mention in a tribe from the cloud service and hands them to the
 * caller's callback as a list of IMsg. request() arms a 60-second timer on the main looper and
 * then defers to the base class. Once a token is ready, onTokenReady builds the fast or the full
 * TribeQueryParams and sends them under command 4113. The reply reaches onSuccess and is decrypted
 * and parsed in processSyncResponse. Token and roaming-state error codes branch into a token
 * refresh, a QPwdAuthRequest password check or a QStat probe, and those paths can lead back into
 * requestSyncAtContext. The volatile timedOut flag is checked by onError, by the request builders
 * and before delivering success, so after the timer fires those paths issue no new request and
 * report nothing further.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.taobao.statistic.TBS;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * At的上下文
 */
public class AtContextSyncRequest extends CloudRequest {
    /**
     * Target tribe, sent as the tribe ID of each context query.
     */
    private long tribeId;
    private long time;
    /**
     * Passed unchanged to the query as its range flag; this class never inspects it.
     */
    private int rangeFlag;
    /**
     * Requested number of context messages. The request builders bound it to the range 2 to 40.
     */
    private int count;
    private long uuid;
    private String uid;
    /**
     * False selects requestFastSyncAtContext, which sends no QToken password. True selects
     * requestSyncAtContext.
     */
    private boolean fullSync;

    // 是否超时
    protected volatile boolean timedOut = false;
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread no matter which
     * thread called request().
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Limits the QStat fallback for retCodes 50006 and 51005 to one attempt per request object. A
     * second such reply ends with error 6.
     */
    private volatile boolean hasRetried;
    /**
     * Sets timedOut before reporting, then calls the callback directly with code 9. Routing it
     * through onError would drop it, because onError ignores everything once timedOut is true.
     */
    private Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            timedOut = true;
            if (callback != null) {
                callback.onError(9, "");
            }
        }
    };
    /**
     * Receives QStat replies, whether asynchronous HTTP or TCP command 8194, and sends them to
     * processQStatResponse instead of processSyncResponse. Its errors go to the outer onError so
     * the timeout guard still applies.
     */
    private IWxCallback channelCallback = new IWxCallback() {

        @Override
        public void onSuccess(Object... result) {
            // Only a single non-null String result is parsed; any other shape becomes parameter
            // error 11.
            if (result != null && result.length == 1) {
                String msgs = (String) result[0];
                if (msgs != null) {
                    processQStatResponse(msgs.getBytes());
                    return;
                }
            }
            // 参数类型错误
            this.onError(11, "");
        }

        @Override
        public void onProgress(int progress) {
            if (callback != null) {
                callback.onProgress(progress);
            }
        }

        @Override
        public void onError(int errCode, String description) {
            AtContextSyncRequest.this.onError(errCode, description);
        }
    };

    /**
     * Only stores the arguments; nothing is sent until request() is called. tribeId comes last
     * here, after fullSync.
     */
    public AtContextSyncRequest(ImAccountSession imContext, int requestType, IWxCallback callback, long time, String uid, long uuid, int count, int rangeFlag, boolean fullSync, long tribeId) {
        super(imContext, requestType, callback);
        this.time = time;
        this.uid = uid;
        this.uuid = uuid;
        this.count = count;
        this.tribeId = tribeId;
        this.fullSync = fullSync;
        this.rangeFlag = rangeFlag;
    }

    /**
     * After a timeout the caller has already received code 9, so a later error is dropped.
     * Otherwise the timer is removed so it cannot send a second report.
     */
    @Override
    public void onError(int errorCode, String description) {
        if (!timedOut) {
            handler.removeCallbacks(timeoutRunnable);
            if (callback != null) {
                callback.onError(errorCode, description);
            }
        }
    }

    @Override
    public void request() {
        // The timer is posted before super.request() so that an error raised synchronously inside
        // the base call can still cancel it. Posting it afterwards would leave a late timeout
        // error behind.
        handler.postDelayed(timeoutRunnable, 60000);
        super.request();
    }

    @Override
    protected int getCommand() {
        // Command identifier returned to the base class for this query.
        return 4113;
    }

    /**
     * Handles the reply to the context query itself, as opposed to QStat replies, which go through
     * channelCallback.
     */
    @Override
    public void onSuccess(Object... result) {
        if (result != null && result.length == 1) {
            String msgs = (String) result[0];
            LogUploader2.verbose("dev.gamma", "获取漫游消息成功，msgs = " + msgs);
            if (msgs != null) {
                processSyncResponse(msgs.getBytes());
                return;
            }
            LogUploader2.debug(TAG, msgs);
        }
        // 参数类型错误
        this.onError(11, "");
    }

    /**
     * useLongConn is passed on to the chosen builder. No request is built once the timer has
     * fired.
     */
    @Override
    protected void onTokenReady(boolean useLongConn) {
        if (!timedOut) {
            if (!fullSync) {
                requestFastSyncAtContext(useLongConn);
            } else {
                requestSyncAtContext(useLongConn);
            }
        }
    }

    /**
     * TCP replies are used as plain bytes and HTTP replies are decrypted first. A stat of "0"
     * stores cloud-off and fails with code 4. A stat of "1" stores cloud-on and btime, then syncs.
     * Any other stat, a null response or bad JSON ends in error 0.
     */
    private void processQStatResponse(byte[] responseBytes) {
        JSONObject object;
        String response;
        if (isUseTcpChannel()) {
            response = new String(responseBytes);
        } else {
            response = decryptResponse(responseBytes);
        }
        LogUploader2.verbose(TAG, "dev.alpha " + response);

        if (response != null) {
            try {
                object = new JSONObject(response);
                if (object != null) {
                    // The name of the return-code field depends on the channel type, so it is
                    // looked up rather than hard-coded.
                    int retCode = object.getInt(CloudApiConfig.getRetCodeName(isUseTcpChannel()));
                    if (retCode == 0) {
                        object = object.getJSONObject("result");
                        String stat = object.getString("stat");
                        long btime = object.getLong("btime");
                        if ("0".equals(stat)) {
                            // 未开启
                            try {
                                // Failures from the account setters are only logged, so the
                                // outcome reported to the caller still follows the server's stat.
                                egoAccount.setCloudIsOpened(false);
                            } catch (Exception exception) {
                                LogUploader2.error("WxException", exception.getMessage(), exception);
                            }
                            // 漫游未开通
                            this.onError(4, "漫游未开启，请开启漫游");
                            return;
                        } else if ("1".equals(stat)) {
                            // 已开启
                            try {
                                egoAccount.setCloudIsOpened(true);
                                egoAccount.setCloudGetQStatBTime(btime);
                            } catch (Exception exception) {
                                LogUploader2.error("WxException", exception.getMessage(), exception);
                            }
                            boolean isQTokenEmpty = true;
                            try {
                                String qToken = egoAccount.getCloudQToken();
                                isQTokenEmpty = TextUtils.isEmpty(qToken);
                            } catch (Exception exception) {
                                LogUploader2.error("WxException", exception.getMessage(), exception);
                            }
                            // With a stored QToken the full sync starts at once. Without one,
                            // isTokenExpired runs the password check first and syncs only if that
                            // check succeeds.
                            if (!isQTokenEmpty) {
                                requestSyncAtContext(true);
                            } else {
                                isTokenExpired();
                            }
                            return;
                        }
                    } else {
                        // Codes consumed by handleErrorCode stop here. Any other non-zero code
                        // records a statistics event when requestType is 2 and then falls through
                        // to error 0.
                        if (handleErrorCode(retCode)) {
                            return;
                        }
                        // 打点 unpack error
                        if (this.requestType == 2) {
                            TBS.Ext.commitEvent(24207, 0, response, "0");
                        }
                    }
                }
            } catch (JSONException exception) {
                // ignore
            }
        }
        this.onError(0, "");
    }

    /**
     * Returns true when it has taken over the outcome by retrying or answering the caller, so the
     * caller must stop. With retryCount at 0, the first two 51001 or 51003 replies request a new
     * app token, and the third makes retryCount 3 and returns false, so the caller reports an
     * error.
     */
    private boolean handleErrorCode(int errorcode) {
        if (errorcode == 51001 || errorcode == 51003) {
            retryCount++;
            // 过期或非法时重新获取token,并且重试该方法
            if (retryCount < 3) {
                requestAppToken();
                return true;
            }
        } else if (errorcode == 51002) {
            // 51002 triggers the QPwdAuthRequest password check rather than a token refresh.
            isTokenExpired();
            return true;
        } else if (errorcode == 51004) {
            // 51004 re-runs the QStat probe with useLongConn true. Over HTTP that is a blocking
            // post; over TCP the reply comes back through channelCallback.
            requestQStat(true);
            return true;
        } else if (errorcode == 51000) {
            // 51000 is reported as success with two null values. It returns true even when timed
            // out or when there is no callback, so no error follows.
            if (!timedOut) {
                handler.removeCallbacks(timeoutRunnable);
                if (callback != null) {
                    callback.onSuccess(null, null);
                    return true;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Despite its name this returns nothing: it starts a QPwdAuthRequest on the same channel type.
     * Success continues with the full sync. A failure is first offered to handleErrorCode and only
     * reported if that method does not take it.
     */
    private void isTokenExpired() {
        if (!timedOut) {
            QPwdAuthRequest isExpiredRequest = new QPwdAuthRequest(accountContext, requestType, new IWxCallback() {

                @Override
                public void onSuccess(Object... result) {
                    requestSyncAtContext(true);
                }

                @Override
                public void onProgress(int pro) {
                    if (callback != null) {
                        callback.onProgress(pro);
                    }
                }

                @Override
                public void onError(int errCode, String description) {
                    if (!handleErrorCode(errCode)) {
                        AtContextSyncRequest.this.onError(errCode, description);
                    }
                }
            }, "");
            isExpiredRequest.setUseTcpChannel(isUseTcpChannel());
            isExpiredRequest.request();
        }
    }

    /**
     * Builds QpwdParams from the actor, the time in seconds, the cloud token and the unique key.
     * On TCP it is sent as command 8194. Over HTTP, useLongConn true posts synchronously and
     * parses the bytes at once, while false posts asynchronously to channelCallback.
     */
    private void requestQStat(boolean useLongConn) {
        if (!timedOut) {
            QpwdParams params = new QpwdParams();
            String actor = getLongUserId();
            // Server time arrives in milliseconds and is sent in seconds. The same value goes to
            // addNow and addToken.
            long now = accountContext.getServerTime() / 1000;

            params.addActor(actor);
            params.addNow(now);

            try {
                // Exceptions from the account getters are only logged, and the request is still
                // sent with whatever was added before the failure.
                params.addToken(egoAccount.getCloudToken(), now, actor);
                params.addKey(egoAccount.getCloudUniqKey());
            } catch (Exception exception) {
                LogUploader2.error("WxException", exception.getMessage(), exception);
            }
            if (isUseTcpChannel()) {
                CloudTcpChannelRequest.request(accountContext, channelCallback, 8194, params.getRequestParamForTcpChannel());
            } else {
                if (useLongConn) {
                    processQStatResponse(HttpChannel.getInstance().syncPostRequest(HttpChannel.getCloudBaseUrl() + "imcloud/auth/chat/getQStat", params.getParams()));
                } else {
                    HttpChannel.getInstance().asyncPostRequest(HttpChannel.getCloudBaseUrl() + "imcloud/auth/chat/getQStat", params.getParams(), channelCallback);
                }
            }
        }
    }

    /**
     * Full variant: like the fast one, but it also adds the QToken through addPwd, which is why
     * QStat and password-check recovery end up here.
     */
    private void requestSyncAtContext(boolean useLongConn) {
        if (!timedOut) {
            TribeQueryParams params = new TribeQueryParams();
            String actor = getLongUserId();
            long now = accountContext.getServerTime() / 1000;

            params.addActor(actor);
            params.addNow(now);
            params.addCount(count);
            params.addUid(uid);
            params.addUUid(uuid);

            // A count below 2 or above 40 is followed by a second addCount with the bound: 0 gives
            // 2, 55 gives 40, and 10 is added only once.
            if (count < 2) {
                params.addCount(2);
            } else if (count > 40) {
                params.addCount(40);
            }

            try {
                params.addKey(egoAccount.getCloudUniqKey());
                params.addToken(egoAccount.getCloudToken(), now, actor);
                params.addPwd(egoAccount.getCloudQToken(), now, actor);
            } catch (Exception exception) {
                LogUploader2.error("WxException", exception.getMessage(), exception);
            }

            params.addTime(time);
            params.addTribeId(tribeId);
            params.addRangeFlag(rangeFlag);

            LogUploader2.debug(TAG, "dev.beta syncAtContextMessages ");

            // The timer begun here is ended in processSyncResponse when the reply is decoded, so
            // it spans the round trip.
            timer = new CloudPerfTimer("syncTribeAtContextMessage", isUseTcpChannel());
            timer.begin();
            if (isUseTcpChannel()) {
                sendRequest(params.getRequestParamForTcpChannel());
            }
        }
    }

    /**
     * Fast variant, used when fullSync is false: it carries the key and token but no QToken
     * password.
     */
    private void requestFastSyncAtContext(boolean useLongConn) {
        if (!timedOut) {
            TribeQueryParams params = new TribeQueryParams();
            String actor = getLongUserId();
            long now = accountContext.getServerTime() / 1000;

            params.addActor(actor);
            params.addNow(now);
            params.addCount(count);
            params.addUid(uid);
            params.addUUid(uuid);

            if (count < 2) {
                params.addCount(2);
            } else if (count > 40) {
                params.addCount(40);
            }

            try {
                params.addKey(egoAccount.getCloudUniqKey());
                params.addToken(egoAccount.getCloudToken(), now, actor);
            } catch (Exception exception) {
                LogUploader2.error("WxException", exception.getMessage(), exception);
            }
            params.addTime(time);
            params.addTribeId(tribeId);
            params.addRangeFlag(rangeFlag);

            LogUploader2.debug(TAG, "dev.beta syncFastAtContextMessages ");

            timer = new CloudPerfTimer("fastSyncTribeAtContextMessage", isUseTcpChannel());
            timer.begin();
            if (isUseTcpChannel()) {
                sendRequest(params.getRequestParamForTcpChannel());
            }
        }

    }
    /**
     * Decrypts the reply, stops the timer and reads the return code. Code 0 parses and delivers
     * the list. Codes taken by handleErrorCode stop. 50006 or 51005 get a single QStat retry and
     * then error 6. Everything else, including null bytes and parse exceptions, ends with error
     * 254.
     */
    protected void processSyncResponse(byte[] responseBytes) {
        String response = null;
        if (responseBytes != null) {
            try {
                response = decryptResponse(responseBytes);
                if (timer != null) {
                    timer.end();
                } else {
                    LogUploader2.error(TAG, "mpref is null");
                }
                LogUploader2.debug(TAG, "漫游@消息上下文: " + response);
                JSONObject object = new JSONObject(response);
                if (object != null) {
                    int retCode = object.getInt(CloudApiConfig.getRetCodeName(isUseTcpChannel()));
                    if (retCode == 0) {
                        object = object.getJSONObject("result");
                        if (object != null) {
                            List<IMsg> atMessageContextList = parseMessages(object);

                            // Parsing happens before this check, so a reply arriving after the
                            // timeout is parsed and then dropped without reaching the callback.
                            if (timedOut) {
                                return;
                            }
                            handler.removeCallbacks(timeoutRunnable);
                            if (callback != null) {
                                callback.onSuccess(atMessageContextList);
                            }
                            return;
                        }
                    } else {
                        if (handleErrorCode(retCode)) {
                            return;
                        }
                        if (retCode == 50006 || retCode == 51005) {
                            // Example: the first 51005 sets hasRetried and probes QStat, which can
                            // lead back to requestSyncAtContext. If that query gets 50006 too,
                            // this branch reports error 6.
                            if (!hasRetried) {
                                hasRetried = true;
                                requestQStat(true);
                                return;
                            }
                            this.onError(6, "");
                            return;
                        }

                        // 打点 unpack error
                        if (this.requestType == 2) {
                            TBS.Ext.commitEvent(24207, 0, response, "0");
                        }
                    }
                }
            } catch (JSONException exception) {
                LogUploader2.error("WxException", exception.getMessage(), exception);
                if (!TextUtils.isEmpty(response)) {
                    // 打点 unpack error
                    if (this.requestType == 2) {
                        TBS.Ext.commitEvent(24207, 0, response, "0");
                    }
                }
            } catch (Exception exception) {
                LogUploader2.error("WxException", exception.getMessage(), exception);
                if (!TextUtils.isEmpty(response)) {
                    // 打点 unpack error
                    if (this.requestType == 2) {
                        TBS.Ext.commitEvent(24207, 0, response, "0");
                    }
                }
            }
        }
        // Reached after any branch above that did not return, including every caught exception.
        this.onError(254, "");

    }

    /**
     * Turns the result object into the list of IMsg delivered by processSyncResponse, using this
     * account's ID.
     */
    private List<IMsg> parseMessages(JSONObject object) {
        List<IMsg> atMessageContextList = CloudChatSyncUtil.b(object,
                null, accountContext.getID());
        return atMessageContextList;
    }
}
