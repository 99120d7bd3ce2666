/*
 * Sends a batch of read-status items for one tribe to the cloud service as command 4111, and on
 * success passes the decrypted reply string to the caller. request() arms a 60-second main-looper
 * timer before the base class obtains a token. onTokenReady then builds TribeUnreadParams and
 * sends them. The reply comes back through onSuccess, which cancels the timer, and processResponse
 * checks the return code. Once the timer has fired, timedOut makes onSuccess and onError ignore
 * anything that arrives later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.taobao.statistic.TBS;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadStatusUpdateRequest extends CloudRequest {
    /**
     * Handed to TribeUnreadParams.addItems unchanged. The shape of each inner list is whatever
     * that class expects.
     */
    private List<List<Object>> items;
    private long tribeId;
    // 是否超时
    protected volatile boolean timedOut = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            // timedOut is set before reporting code 9, and the callback is called directly because
            // onError would suppress it.
            timedOut = true;
            if (callback != null) {
                callback.onError(9, "ERROR_TIME_OUT");
            }
        }
    };

    public ReadStatusUpdateRequest(ImAccountSession imContext, int requestType, IWxCallback callback, long tribeId, List<List<Object>> items) {
        super(imContext, requestType, callback);

        this.tribeId = tribeId;
        this.items = items;
    }

    @Override
    public void onError(int errorCode, String description) {
        // Suppresses errors after a timeout, because the caller has already been told; otherwise
        // it cancels the pending timer.
        if (!timedOut) {
            handler.removeCallbacks(timeoutRunnable);
            if (callback != null) {
                callback.onError(errorCode, description);
            }
        }
    }

    @Override
    public void request() {
        // Armed before super.request() so a synchronous failure in the base call can still remove
        // it.
        handler.postDelayed(timeoutRunnable, 60000);

        super.request();
    }

    @Override
    public void onSuccess(Object... arg0) {
        // A reply after the timeout is ignored entirely, not parsed.
        if (timedOut) {
            return;
        }
        if (arg0 != null && arg0.length == 1) {
            String msgs = (String) arg0[0];
            if (msgs != null) {
                // The timeout is cancelled as soon as a string reply arrives in time.
                handler.removeCallbacks(timeoutRunnable);
                processResponse(msgs.getBytes());
                return;
            }
        }
        // 参数类型错误
        onError(11, "ERROR_PARAM_ERR");
    }

    @Override
    protected void onTokenReady(boolean useLongConn) {
        // Always uses the TCP parameter form whatever useLongConn says. Server time is converted
        // from milliseconds to seconds for both now and the token.
        TribeUnreadParams params = new TribeUnreadParams();
        params.addItems(items);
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
        return 4111;
    }

    /**
     * Return code 0 passes the whole decrypted JSON string to the callback. 51001 or 51003 asks
     * for a new app token while retryCount stays below 3. Every other outcome, including malformed
     * JSON, records a statistics event when requestType is 2 and ends with error 254.
     */
    protected void processResponse(byte[] responseBytes) {
        String response = decryptResponse(responseBytes);
        if (IMChannel.a_4) {
            LogUploader2.debug(TAG, "");
        }
        JSONObject obj;

        try {
            obj = new JSONObject(response);
            int retCode = obj.getInt(CloudApiConfig.getRetCodeName(isUseTcpChannel()));
            if (retCode == 0) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
                return;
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
            // The response variable is reused to hold the exception message, only for the log line
            // below.
            response = e.getMessage();
            LogUploader2.error("WxException", response, e);
        }
        onError(254, "ERROR_UNPACK_ERR");
    }
}
