/*
 * Asks the cloud service which tribe members appear in the read and unread lists for a message
 * identified by uid and uuid. The request is sent as command 4112 over the TCP channel, and the
 * caller receives two lists of decoded member IDs. request() arms a 60-second main-looper timer
 * and the base class obtains a token. onTokenReady builds TribeParams and sends them, and the
 * reply passes through onSuccess into processResponse. The volatile timedOut flag, set by the
 * timer, stops onError and the success path from reporting after the caller has already received
 * code 9.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.util.Base64Util;
import com.taobao.statistic.TBS;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnreadStatusRequest extends CloudRequest {
    private String uid;
    /**
     * Unlike AtContextSyncRequest, uuid is held as a String and passed to addUUid in that form.
     */
    private String uuid;
    private long tribeId;
    protected volatile boolean timedOut = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            // Sets timedOut first and calls the callback directly with code 9, because onError
            // would discard the report.
            timedOut = true;
            if (callback != null) {
                callback.onError(9, "ERROR_TIME_OUT");
            }
        }
    };

    public UnreadStatusRequest(ImAccountSession imContext, int requestType, IWxCallback callback, long tribeId, String uid, String uuid) {
        super(imContext, requestType, callback);

        this.tribeId = tribeId;
        this.uid = uid;
        this.uuid = uuid;
    }

    @Override
    public void onError(int errorCode, String description) {
        // Errors arriving after the timeout are dropped, and otherwise the timer is removed before
        // reporting.
        if (!timedOut) {
            handler.removeCallbacks(timeoutRunnable);
            if (callback != null) {
                callback.onError(errorCode, description);
            }
        }
    }

    @Override
    public void request() {
        // Posted before super.request() so that an error raised inside the base call can still
        // cancel it.
        handler.postDelayed(timeoutRunnable, 60000);

        super.request();
    }

    @Override
    public void onSuccess(Object... arg0) {
        // Unlike ReadStatusUpdateRequest, there is no timeout check here; processResponse checks
        // timedOut only after parsing.
        if (arg0 != null && arg0.length == 1) {
            String msgs = (String) arg0[0];
            if (msgs != null) {
                processResponse(msgs.getBytes());
                return;
            }
        }
        // 参数类型错误
        onError(11, "ERROR_PARAM_ERR");
    }

    @Override
    protected void onTokenReady(boolean useLongConn) {
        // Server time is converted from milliseconds to seconds for both addNow and addToken, and
        // the TCP parameter form is always used.
        TribeParams params = new TribeParams();
        params.addUid(uid);
        params.addUUid(uuid);
        params.addTribeId(tribeId);
        String actor = getLongUserId();
        params.addActor(actor);
        params.addNow(accountContext.getServerTime() / 1000);
        try {
            params.addKey(egoAccount.getCloudUniqKey());
            params.addToken(egoAccount.getCloudToken(), accountContext.getServerTime() / 1000, actor);
        } catch (Exception exception) {
            LogUploader2.error("WxException", exception.getMessage(), exception);
        }

        sendRequest(params.getRequestParamForTcpChannel());
    }

    @Override
    protected int getCommand() {
        return 4112;
    }

    /**
     * With return code 0 and a "result" object, each entry of the "unread" and "read" arrays is
     * Base64-decoded into a long user ID. If "result" is missing, the code falls through to error
     * 254 without a statistics event. A missing array throws JSONException and also ends in 254.
     * 51001 or 51003 asks for a new token while retryCount stays below 3.
     */
    protected void processResponse(byte[] responseBytes) {
        String response = decryptResponse(responseBytes);
        if (IMChannel.a_4) {
            LogUploader2.debug(TAG, "");
        }

        try {
            JSONObject obj = new JSONObject(response);
            int retCode = obj.getInt(CloudApiConfig.getRetCodeName(isUseTcpChannel()));
            if (retCode == 0) {
                if (obj.has("result")) {
                    JSONObject resultObj = (JSONObject) obj.get("result");
                    JSONArray unreadList = resultObj.getJSONArray("unread");
                    JSONArray readList = resultObj.getJSONArray("read");

                    List<Object> unreadMemberIds = new ArrayList<Object>();
                    List<Object> readMemberIds = new ArrayList<Object>();

                    for (int i = 0; i < unreadList.length(); i++) {
                        Object unreadMember = unreadList.get(i);
                        if (unreadMember != null) {
                            unreadMemberIds.add(Base64Util.fetchDecodeLongUserId(unreadMember.toString()));
                        }
                    }

                    for (int i = 0; i < readList.length(); i++) {
                        Object readMember = readList.get(i);
                        if (readMember != null) {
                            readMemberIds.add(Base64Util.fetchDecodeLongUserId(readMember.toString()));
                        }
                    }
                    // Both lists are fully decoded before this check, so a late reply costs the
                    // parsing work but is not delivered.
                    if (timedOut) {
                        return;
                    }
                    handler.removeCallbacks(timeoutRunnable);
                    if (callback != null) {
                        // The read list comes first and the unread list second, the reverse of the
                        // order in which they were read from the JSON.
                        callback.onSuccess(readMemberIds, unreadMemberIds);
                    }
                    return;
                }

            } else {
                if (retCode == 51001 || retCode == 51003) {
                    retryCount++;
                    // 过期或非法时重新获取token,并且重试该方法
                    if (retryCount < 3) {
                        requestAppToken();
                        return;
                    }
                }
                // 打点 unpack error
                if (this.requestType == 2) {
                    TBS.Ext.commitEvent(24207, 0, response, "0");
                }
            }

        } catch (JSONException e) {
            if (!TextUtils.isEmpty(response)) {
                // 打点 unpack error
                if (this.requestType == 2) {
                    TBS.Ext.commitEvent(24207, 0, response, "0");
                }
            }
            // The response variable is replaced by the exception message only for the log line
            // that follows.
            response = e.getMessage();
            LogUploader2.error("WxException", response, e);
        }
        // Every path that did not return above ends here with the unpack error.
        onError(254, "ERROR_UNPACK_ERR");
    }
}
