/*
 * Runs an HTTP request that carries an app token and recovers once when the server rejects that
 * token. A subclass's execute() sends the request with this object as its callback. onSuccess
 * parses the JSON reply and passes a success to the wrapped callback. A token-rejected status
 * (code 410, or retCode 1) calls retryWithNewToken instead. That method waits on a lock looked up
 * by token type, asks the socket channel for a new token through TokenFetchCallback, and blocks
 * until that callback stores the token in TokenManager and notifies the lock. It then re-runs
 * execute once and keeps the bytes in result, which subclasses return in place of the first reply.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.constant.WXType.WXAppTokenType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspGetToken;

import org.json.JSONException;
import org.json.JSONObject;

abstract class BaseTokenRequest implements IWxCallback, Runnable {
    protected static final String logTag = BaseTokenRequest.class.getSimpleName();

    /**
     * Handles the getAppToken reply, whose token string is itself JSON. A "wx_web_token" form is
     * stored as the web token. A "uniqkey" plus "token" form is stored as the sign key pair, but
     * only when account is set. Both onSuccess and onError notify tokenLock, so the thread blocked
     * in retryWithNewToken's waitForNotify resumes whether or not a token arrived.
     */
    class TokenFetchCallback implements IWxCallback {

        private TokenFetchCallback() {}

        @Override
        public void onSuccess(Object... arg) {
            ImRspGetToken respToken = null;

            // Only a single-element reply is read; any other shape skips straight to the notify
            // below.
            if (arg != null && 1 == arg.length) {
                respToken = (ImRspGetToken) arg[0];
                if (respToken != null) {
                    LogUploader2.debug(logTag, "ReqGetToken retcode:" + respToken.getRetcode()
                            + " type:" + respToken.getType());
                }
                if (respToken != null) {
                    String token = respToken.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        try {
                            JSONObject jo = new JSONObject(token);
                            if (jo != null) {
                                if (jo.has("wx_web_token")) {
                                    token = jo.getString("wx_web_token");
                                    int expire = jo.optInt("expire");
                                    TokenManager.getInstance().setWxWebToken(account, token, expire);
                                } else if (jo.has("uniqkey") && jo.has("token") && (null != account)) {
                                    String uniqkey = jo.optString("uniqkey");
                                    token = jo.optString("token");
                                    int expire = jo.optInt("expire");
                                    TokenManager.getInstance().setSignKeyAndToken(account, uniqkey, token, expire);
                                }
                            }
                        } catch (JSONException e) {
                            LogUploader2.error("WxException", e.getMessage(), e);
                        }
                    }
                }
            }
            // Reached on every path, including an empty or unparseable token, so the waiting retry
            // is always released.
            try {
                tokenLock.doNotifyAll();
            } catch (InterruptedException e) {
                LogUploader2.error("WxException", e.getMessage(), e);
            }
        }

        @Override
        public void onError(int arg0, String arg1) {
            LogUploader2.debug(logTag, "ReqGetToken onError:" + arg0 + " " + arg1);
            try {
                tokenLock.doNotifyAll();
            } catch (InterruptedException e) {
                LogUploader2.error("WxException", e.getMessage(), e);
            }
        }

        @Override
        public void onProgress(int arg0) {
        }

    }

    protected ImAccountSession account;
    private WebTokenLock tokenLock;
    private WXAppTokenType tokenType;
    /**
     * Holds the bytes from the re-run execute; stays null unless a retry ran during this request.
     */
    protected byte[] result;
    /**
     * Limits each instance to one retry; retryWithNewToken checks it.
     */
    private boolean retried;
    /**
     * The caller's callback; a null value turns every success into onError(11, "").
     */
    private IWxCallback callback;

    protected BaseTokenRequest(ImAccountSession account, WXAppTokenType tokenType,
            IWxCallback callback) {
        this.account = account;
        this.callback = callback;
        this.tokenType = tokenType;
        // The lock is chosen by token type and is used only inside retryWithNewToken and
        // TokenFetchCallback.
        tokenLock = WebTokenLock.getWXGetWebTokenLock(tokenType);
    }

    protected abstract byte[] execute();

    protected abstract String getUrl();

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void onProgress(int progrss) {
        if (callback != null) {
            callback.onProgress(progrss);
        }
    }

    @Override
    public void onSuccess(Object... arg) {
        // Code 11 covers a missing callback, a wrong argument count, an empty body and a body that
        // is not a JSON object.
        if (callback == null || arg == null || 1 != arg.length) {
            onError(11, "");
            return;
        }

        String sRet = (String) arg[0];
        LogUploader2.info(logTag, getUrl() + "  result:" + sRet);
        if (TextUtils.isEmpty(sRet)) {
            onError(11, "");
            return;
        }
        try {
            JSONObject jo = new JSONObject(sRet);
            if (jo != null) {
                // Two reply shapes are handled. With "code", 410 means the token was rejected;
                // with "retCode", 1 means it. In both shapes 0 and 200 mean success. Any other
                // status passes "data", else "msg", else "" to onError. For example,
                // {"code":403,"msg":"x"} gives onError(403, "x"). A reply with neither key counts
                // as success.
                if (jo.has("code")) {
                    int status = jo.getInt("code");
                    if ((status != 0) && (status != 200)) {
                        if (410 == status) {
                            retryWithNewToken();
                        } else {
                            String data = "";

                            if (jo.has("data")) {
                                data = jo.getString("data");
                            } else if (jo.has("msg")) {
                                data = jo.getString("msg");
                            }
                            onError(status, data);
                        }
                    } else {
                        callback.onSuccess(sRet);
                    }
                } else if (jo.has("retCode")) {
                    int status = jo.getInt("retCode");
                    if ((status != 0) && (status != 200)) {
                        if (status == 1) {
                            retryWithNewToken();
                        } else {
                            String data = "";

                            if (jo.has("data")) {
                                data = jo.getString("data");
                            } else if (jo.has("msg")) {
                                data = jo.getString("msg");
                            }
                            onError(status, data);
                        }
                    } else {
                        callback.onSuccess(sRet);
                    }
                } else {
                    callback.onSuccess(sRet);
                }
                // Skips the fallback onError(11) below once a JSON object has been handled.
                return;
            }
        } catch (JSONException e) {
            LogUploader2.warn(logTag, e);
        }
        onError(11, "");
    }

    /**
     * If awaitSignal returns false, no fetch is started, but retried is still set and execute
     * still re-runs. If the thread is interrupted while waiting, the interrupt flag is restored
     * and onError(255, "") ends the request without a re-run.
     */
    protected void retryWithNewToken() {
        if (retried) {
            onError(255, "");
        } else {
            try {
                if (tokenLock.awaitSignal()) {
                    LogUploader2.debug(logTag, "ReqGetToken retry:" + getUrl());
                    SocketChannelApi.getInstance().getAppToken(account, new TokenFetchCallback(), tokenType, 10, null);
                    tokenLock.waitForNotify();
                }
            } catch (InterruptedException e) {
                LogUploader2.warn(logTag, e);
                LogUploader2.error("WxException", e.getMessage(), e);
                Thread.currentThread().interrupt();
                onError(255, "");
                return;
            }
            // Set before re-running, so a second token error always ends in 255 and never loops.
            retried = true;
            // The re-run uses this object as its callback again, so its reply goes back through
            // onSuccess. A second token rejection there finds retried set.
            result = execute();
        }
    }

    @Override
    public void run() {
        // The returned bytes are dropped; results reach the caller only through the callback.
        execute();
    }

}
