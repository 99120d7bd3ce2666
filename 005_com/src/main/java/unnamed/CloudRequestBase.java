package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.service.IEgoAccount;
import com.alibaba.wxlib.util.Base64Util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * All the cloud command related common process should be handled in this
 * class's subclass.
 */
public abstract class CloudRequestBase implements IWxCallback {
    protected static final String TAG = CloudRequestBase.class
            .getSimpleName();
    protected int code;
    protected ImAccountSession channel;
    protected IWxCallback callback;
    protected IEgoAccount egoAccount;
    protected CostTimer timer;
    protected boolean useTcpChannel = ChannelConfig.useTcpByDefault;
    /** Retries of a request that the server asked to repeat (subclasses count them). */
    protected int retryCount;

    protected int mode;

    public CloudRequestBase(ImAccountSession channel, int mode,
                            IWxCallback callback) {
        this.channel = channel;
        this.callback = callback;
        this.egoAccount = channel.asInterface();
        this.mode = mode;
    }

    public void setUseTcpChannel(boolean useTcp) {
    }


    public boolean isUseTcpChannel() {
        return useTcpChannel;
    }

    /**
     * fetch an application token, then start the request; if fetching fails,
     * report the error to the user's callback.
     */
    protected void fetchAppToken() {
        SocketChannelApi
                .getInstance()
                .getAppToken(
                        channel,
                        new GetTokenCallback(new IWxCallback() {

                            @Override
                            public void onSuccess(Object... results) {
                                startRequest(false);
                            }

                            @Override
                            public void onProgress(int progress) {
                            }

                            @Override
                            public void onError(int errCode, String errInfo) {
                                LogUploader2.i(TAG + ".api", "request token fail");
                                CloudRequestBase.this.onError(errCode, "");
                            }

                        }, egoAccount),
                        WXType.WXAppTokenType.cloudSync,
                        10, null);
    }

    /**
     * check the stored app token if it is expired.
     */
    private boolean isTokenExpired() {
        boolean isExpired = true;
        try {
            long curTime = System.currentTimeMillis();
            if (curTime < egoAccount.getCloudTokenTime()
                    + egoAccount.getCloudExpire() * 1000L) {
                isExpired = false;
            } else {
                isExpired = true;
            }
        } catch (Exception e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        return isExpired;
    }

    /**
     * 1. check the persistent app token if it is available, use the persitent
     * app token to make the request, the command is in the startRequest
     * function, startRequest is an abstract method. 2. fetch app token with the
     * fetchAppToken function if there is not available persistent app token, if
     * fetch app token succ, continue with the startRequest process, if fetch
     * app token failed, call user's callback with error info.
     */
    public void request() {
        if (useTcpChannel) {
            startRequest(false);
        } else {
            try {
                if (!TextUtils.isEmpty(egoAccount.getCloudUniqKey())
                        && !TextUtils.isEmpty(egoAccount.getCloudToken())
                        && !isTokenExpired()) {
                    startRequest(false);
                } else {
                    fetchAppToken();
                }
            } catch (Exception e) {
                fetchAppToken();
                LogUploader2.w(TAG, e);
            }
        }
    }

    protected abstract void startRequest(boolean retry);

    protected void sendRequest(String data) {
        LogUploader2.d(TAG, "param:" + data + " cmd:" + getCmd());
        CloudTcpRequester.request(channel, this, getCmd(), data);
    }

    protected abstract int getCmd();

    @Override
    public void onError(int error, String info) {
        if (callback != null) {
            callback.onError(error, info);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    protected String getEncodedUserId() {
        String encodedUid = Base64Util.fetchEcodeLongUserId(UserIdUtil.hupanIdToTbId(channel.getID()));
        return encodedUid;
    }

    /**
     * Turns a response body into a string, decrypting it when it did not come
     * over the TCP channel.
     *
     * @param data response body
     */
    protected String decodeResponse(byte[] data) {
        String dataStr = null;
        if (data != null) {
            if (isUseTcpChannel()) {
                try {
                    dataStr = new String(data, "UTF-8");
                    return dataStr;
                } catch (UnsupportedEncodingException e) {
                    LogUploader2.w(TAG, e);
                    LogUploader2.e("WxSdk", e.getMessage(), e);
                }
            }
            //begin HTTP 通道返回数据的处理
            String decryptKey = null;
            try {
                String plainStr = new String(data);
                // a body that already parses as JSON is returned as is
                try {
                    new JSONObject(plainStr);
                    return plainStr;
                } catch (Exception e){

                }

                // otherwise decode it, then AES-decrypt with the MD5 of the cloud token
                byte[] bodyBytes = Base64.decode(data, 0);
                decryptKey = egoAccount.getCloudToken();
                decryptKey = ProcessUtils.getMD5Value(decryptKey);
                byte[] decrypt = aesDecrypt(bodyBytes, decryptKey);
                if (IMChannel.a_4) {
                    LogUploader2.d(TAG, "decryptCloudResponse:"
                            + new String(decrypt, "UTF-8"));
                }
                if (decrypt != null) {
                    return new String(decrypt, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                LogUploader2.w(TAG, e);
                LogUploader2.e("WxException", e.getMessage(), e);
            } catch (IllegalBlockSizeException e) {
                LogUploader2.w(TAG, new String(data));
                LogUploader2.e("WxException", e.getMessage(), e);
            } catch (Exception e) {
                LogUploader2.e("WxException", e.getMessage(), e);
            }

            // fall back to the raw body
            try {
                dataStr = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUploader2.w(TAG, e);
                LogUploader2.e("WxException", e.getMessage(), e);
            }
            //end HTTP 通道返回数据的处理
        }
        return dataStr;

    }


    /**
     * AES/ECB 解密
     *
     * @param data
     * @param key  decryption key
     * @return decrypted bytes, or null on failure
     */
    private static byte[] aesDecrypt(byte[] data, String key) throws IllegalBlockSizeException {
        SecretKeySpec sks = buildAesKey(key);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            LogUploader2.w(TAG, e);
            LogUploader2.e("WxException", e.getMessage(), e);
        } catch (NoSuchPaddingException e) {
            LogUploader2.w(TAG, e);
            LogUploader2.e("WxException", e.getMessage(), e);
        } catch (BadPaddingException e) {
            LogUploader2.w(TAG, e);
            LogUploader2.e("WxException", e.getMessage(), e);
        } catch (InvalidKeyException e) {
            LogUploader2.w(TAG, e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        return null;
    }

    private static SecretKeySpec buildAesKey(String key) {
        String aesKey = key == null ? "" : key;
        StringBuffer buffer = new StringBuffer(32);
        buffer.append(aesKey);
        while (buffer.length() < 32) {
            buffer.append("0");
        }
        if (buffer.length() > 32) {
            buffer.setLength(32);
        }
        byte[] data = null;
        try {
            data = buffer.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        SecretKeySpec sks = new SecretKeySpec(data, "AES");
        return sks;
    }
}
