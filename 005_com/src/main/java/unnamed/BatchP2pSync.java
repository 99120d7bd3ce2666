/*
 * Fetches messages for several peers in one request, where each peer id is paired with a cursor,
 * and returns a message list and a next key per peer. request posts a 60-second main-thread
 * timeout and hands off to the base class, which calls startRequest to build the parameters and
 * send them over TCP or HTTP. Replies reach dispatchResponse, either directly on the synchronous
 * HTTP path or through onSuccess, and are parsed by the TCP or the HTTP handler, since the two
 * reply formats differ. On success markDone lets only one of the reply and the timeout report;
 * codes 51001 and 51003 may instead call fetchAppToken.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.wxlib.util.Base64Util;
import com.pnf.dex2jar0;
import com.taobao.statistic.TBS;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchP2pSync extends CloudRequestBase {
    /**
     * Count sent with the request alongside the cursors.
     */
    private int count;
    /**
     * Peer ids mapped to cursor values and passed to addUids; the constructor keeps the caller's
     * map itself.
     */
    private Map<String, Long> cursors;
    /**
     * Main-looper handler, so the timeout runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set through the synchronized markDone, so only one of the timeout and the reply reports.
     */
    private boolean cancelled;
    /**
     * Reports error 0 only if it wins markDone; if a successful reply has already reported, it
     * does nothing.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            if (!markDone()) {
                return;
            }
            if (callback != null) {
                callback.onError(0, "");
            }
        }
    };

    public BatchP2pSync(ImAccountSession account, Map<String, Long> cursors, int mode, int count,
            IWxCallback callback) {
        super(account, mode, callback);
        this.cursors = cursors;
        this.cancelled = false;
        this.count = count;
    }

    /**
     * Posts the 60-second timeout before super.request, which leads to startRequest.
     */
    @Override
    public void request() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        handler.postDelayed(timeoutTask, 60 * 1000);
        super.request();
    }

    /**
     * Asynchronous reply: stops the cost timer, then passes exactly one String argument as bytes
     * to dispatchResponse. Any other shape reports error 0 through the inherited onError.
     */
    @Override
    public void onSuccess(Object... arg0) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!cancelled) {
            if (timer != null) {
                timer.end();
            }
            if (arg0 != null && arg0.length == 1) {
                String msgs = (String) arg0[0];
                if (msgs != null) {
                    dispatchResponse(msgs.getBytes());
                    return;
                } else {
                    LogUploader2.d(TAG, msgs);
                }
            }
            onError(0, "");
        }
    }

    /**
     * Starts a cost timer, then builds the parameters. TCP sends only the actor, count and
     * cursors. HTTP also adds the server time in seconds, the token signature and the key; if
     * reading those throws, the failure is logged and the request is sent anyway. The synchronous
     * HTTP path parses the reply on this thread, while the asynchronous one calls back onSuccess.
     */
    @Override
    protected void startRequest(boolean syncRequest) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!cancelled) {
            timer = new CostTimer("syncBatchP2pMessages", isUseTcpChannel());
            timer.begin();
            if (isUseTcpChannel()) {
                UidCountParams uidCountParams = new UidCountParams();
                uidCountParams.addActor(getEncodedUserId());
                uidCountParams.addCount(count);
                uidCountParams.addUids(cursors);
                CloudTcpRequester.request(channel, this, getCmd(),
                        uidCountParams.getRequestParamForTcpChannel());
            } else {
                UidCountParams uidCountParams = new UidCountParams();
                String actor = this.getEncodedUserId();
                long now = this.channel.getServerTime() / 1000;
                uidCountParams.addActor(actor);
                uidCountParams.addNow(now);
                uidCountParams.addCount(count);
                uidCountParams.addUids(cursors);

                try {
                    uidCountParams.addToken(egoAccount.getCloudToken(), now, actor);
                    uidCountParams.addKey(egoAccount.getCloudUniqKey());
                } catch (Exception E) {
                    LogUploader2.e("WxSdk", E.getMessage(), E);
                }
                if (syncRequest) {
                    byte[] msgs = HttpClient2.getInstance().syncPostRequest(
                            HttpClient2.getCloudBaseUrl() + "imcloud/chat/log/batchex",
                            uidCountParams.getParams());
                    dispatchResponse(msgs);
                } else {
                    HttpClient2.getInstance().asyncPostRequest(
                            HttpClient2.getCloudBaseUrl() + "imcloud/chat/log/batchex",
                            uidCountParams.getParams(), this);
                }
            }
        }
    }

    /**
     * Parses a TCP reply read as plain text with a code field. Each item's uid is decoded and used
     * as the key for its messages and its next_key. The callback receives the server time in
     * seconds, both maps and the raw byte size. A null reply, a parse failure or an unhandled
     * non-zero code leads to reportFailure.
     */
    private void handleBinaryResponse(byte[] msgs) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!cancelled) {
            try {
                int size = msgs.length;
                String response = new String(msgs);
                LogUploader2.v(TAG, "yiqiu.wsh " + response);
                JSONObject result = new JSONObject(response);
                if (result != null) {

                    int errorCode = result.getInt("code");
                    if (errorCode == 0) { // 成功
                        Map<String, List<IMsg>> resultMap = new HashMap<String, List<IMsg>>();
                        Map<String, String> nextKeyMap = new HashMap<String, String>();
                        JSONObject content = result.getJSONObject("result");
                        // Own id from the channel, passed together with each peer id to
                        // CloudChatSyncUtil.d.
                        String userId = channel.getID();
                        JSONArray tempArray = content.getJSONArray("items");
                        int length = tempArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject json = tempArray.optJSONObject(i);
                            String tmpUserId = json.getString("uid");
                            tmpUserId = Base64Util.fetchDecodeLongUserId(tmpUserId);
                            String nextKey = json.getString("next_key");
                            List<IMsg> messageList = CloudChatSyncUtil.d(json,
                                    userId, tmpUserId);
                            resultMap.put(tmpUserId, messageList);
                            nextKeyMap.put(tmpUserId, nextKey);
                        }
                        // Only the winner of markDone reports; if the timeout fired during
                        // parsing, the built maps are dropped.
                        if (markDone()) {
                            this.handler.removeCallbacks(this.timeoutTask);
                            long serverTime = this.channel.getServerTime() / 1000;
                            callback.onSuccess(serverTime, resultMap, nextKeyMap, size);
                        }
                        return;
                    }
                    if (handleErrorCode(errorCode)) {
                        return;
                    } else {
                        // Clears the timeout and reports error 0; in mode 2 the raw reply is also
                        // committed as a statistics event.
                        this.reportFailure();
                        if (mode == 2) {
                            TBS.Ext.commitEvent(24207, 0,
                                    response, "0");
                        }
                    }

                }
            } catch (JSONException E) {
                this.reportFailure();
            } catch (Exception E) {
                this.reportFailure();
            }
        }
    }

    /**
     * HTTP variant: the reply is decoded first and uses retCode, msgs and nextKey. Peer ids are
     * used as sent, the own id comes from the reply's actor field, and the reply's timestamp is
     * reported instead of server time. A null decoded reply reports nothing here.
     */
    private void handleJsonResponse(byte[] msgs) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!cancelled) {
            int size = msgs.length;
            String response = this.decodeResponse(msgs);
            LogUploader2.v(TAG, "yiqiu.wsh " + response);
            if (response != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    if (result != null) {

                        int errorCode = result.getInt("retCode");
                        if (errorCode == 0) { // 成功
                            Map<String, List<IMsg>> resultMap = new HashMap<String, List<IMsg>>();
                            Map<String, String> nextKeyMap = new HashMap<String, String>();
                            JSONObject content = result.getJSONObject("result");
                            long timestamp = content.getLong("timestamp");
                            String userId = content.getString("actor");
                            JSONArray tempArray = content.getJSONArray("msgs");
                            int length = tempArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject json = tempArray.optJSONObject(i);
                                String tmpUserId = json.getString("uid");
                                String nextKey = json.getString("nextKey");
                                List<IMsg> messageList = CloudChatSyncUtil.d(json, userId, tmpUserId);
                                resultMap.put(tmpUserId, messageList);
                                nextKeyMap.put(tmpUserId, nextKey);
                            }
                            // Same markDone guard as the TCP path, so a timeout that already fired
                            // keeps this result from reaching the callback.
                            if (markDone()) {
                                this.handler.removeCallbacks(this.timeoutTask);
                                callback.onSuccess(timestamp, resultMap, nextKeyMap, size);
                            }
                            return;
                        }
                        if (handleErrorCode(errorCode)) {
                            return;
                        } else {
                            this.reportFailure();
                            if (mode == 2) {
                                TBS.Ext.commitEvent(24207, 0,
                                        response, "0");
                            }
                        }

                    }
                } catch (JSONException E) {
                    this.reportFailure();
                } catch (Exception E) {
                    this.reportFailure();
                }
            }
        }
    }

    /**
     * The channel type picks the reply format, matching the path that startRequest took.
     */
    private void dispatchResponse(byte[] msgs) {
        if (isUseTcpChannel()) {
            handleBinaryResponse(msgs);
        } else {
            handleJsonResponse(msgs);
        }
    }

    /**
     * Synchronized test-and-set: the first caller sets cancelled and gets true, and every later
     * caller gets false.
     */
    private synchronized boolean markDone() {
        if (cancelled) {
            return false;
        }
        cancelled = true;
        return true;
    }

    /**
     * Clears the timeout and reports error 0 with a null description.
     */
    private void reportFailure() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        handler.removeCallbacks(timeoutTask);
        callback.onError(0, null);
    }

    /**
     * Handles only 51001 and 51003, calling fetchAppToken while the inherited counter code stays
     * below 3 after incrementing; from 0, the third such code returns false and leads to
     * reportFailure.
     */
    private boolean handleErrorCode(int errorCode) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean handled = false;
        if (errorCode == 51001
                || errorCode == 51003) {
            if (++code < 3) {
                fetchAppToken();
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Command id sent with the TCP request.
     */
    @Override
    protected int getCmd() {
        return 4106;
    }

}
