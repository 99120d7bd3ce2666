/*
 * Base for cloud API calls that makes sure a usable cloud token exists before a subclass builds
 * and sends its request. request() picks the path: with useTcp it goes straight to onTokenReady.
 * Otherwise it reuses the stored token only when the unique key and token are non-empty and not
 * expired, and fetches a new one first in any other case. Subclasses supply the command, the body
 * passed to sendRequest and the onSuccess handler, since this class forwards only errors and
 * progress to the wrapped callback. decryptResponse turns a raw reply into JSON text, whether the
 * reply arrives plain or AES-encrypted with a key derived from the cloud token.
 */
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

public abstract class CloudRequest implements IWxCallback {
	protected static final String TAG = CloudRequest.class.getSimpleName();
	
	protected IEgoAccount egoAccount;
	protected ImAccountSession accountContext;
	protected IWxCallback callback;
	protected CloudPerfTimer timer;
	
	protected int retryCount;
	protected int requestType;
	
	/**
	 * Copied from the global default when the object is built, so later changes to
	 * CloudApiConfig.enabled affect only requests created afterwards.
	 */
	protected boolean useTcp = CloudApiConfig.enabled;
	
	
	public CloudRequest(ImAccountSession context, int type, IWxCallback callback) {
		this.accountContext = context;
		this.callback = callback;
		egoAccount = context.asInterface();
		requestType = type;
	}
	
	public void setUseTcpChannel(boolean use) {
	}
	
	public boolean isUseTcpChannel() {
		return useTcp;
	}
	
	/**
	 * Fetches a cloud-sync token through the socket channel. Success continues with onTokenReady;
	 * failure goes to this request's own onError, which keeps the code and drops the message.
	 */
	protected void requestAppToken() {
		IWxCallback callback = new TokenCallback(
				new IWxCallback() {
					@Override
					public void onSuccess(Object... result) {
						onTokenReady(false);
					}
					
					@Override
					public void onProgress(int progress) {
					}
					
					@Override
					public void onError(int errCode, String errMsg) {
						LogUploader2.info(TAG+".api", "request token fail");
						CloudRequest.this.onError(errCode, "");
					}
				}
				, egoAccount);
		
		SocketChannelApi.getInstance().getAppToken(accountContext, callback, 
				WXType.WXAppTokenType.cloudSync, 10, null);
	}

    /**
     * The token counts as expired once now reaches token time plus lifetime seconds times 1000,
     * with 1000L keeping the product in long arithmetic. For example, token time 1,000,000 ms and
     * a lifetime of 3600 s expire at 4,600,000 ms. Any exception while reading these values also
     * counts as expired, which makes request() fetch a new token.
     */
    private boolean isTokenExpired() {
        boolean ret = true;

        try {
            ret = System.currentTimeMillis() >=
                    (egoAccount.getCloudTokenTime() + egoAccount.getCloudExpire() * 1000L);
        } catch (Exception err) {
            LogUploader2.error("WxException", err.getMessage(), err);
        }

        return ret;
    }
	
	public void request() {
        if (useTcp) {
            onTokenReady(false);
        } else {
            try {
                if (!TextUtils.isEmpty(egoAccount.getCloudUniqKey()) &&
                        !TextUtils.isEmpty(egoAccount.getCloudToken()) &&
                        !isTokenExpired()) {
                    onTokenReady(false);
                } else {
                    requestAppToken();
                }

            } catch (Exception err) {
                // A failure while checking the stored token is handled like a missing token: a
                // fresh one is requested instead of failing the call.
                requestAppToken();
                LogUploader2.warn(TAG, err);
            }
        }
    }
	
	protected abstract void onTokenReady(boolean success);

	protected abstract int getCommand();

	/**
	 * Always goes through CloudTcpChannelRequest with this object as the callback, so the reply
	 * arrives at the subclass's onSuccess or at onError here.
	 */
	protected void sendRequest(String params) {
        LogUploader2.debug(TAG, "param:" + params + " cmd:" + getCommand());
		CloudTcpChannelRequest.request(accountContext, this, getCommand(), params);
	}
	
	@Override
	public void onError(int errCode, String errMsg) {
		if (callback != null) {
			callback.onError(errCode, errMsg);
		}
	}

	@Override
	public void onProgress(int progress) {
		if (callback != null) {
			callback.onProgress(progress);
		}
	}

    protected String getLongUserId() {
        // hupanId转TBID后编码
        String tbid = UserIdUtil.hupanIdToTbId(accountContext.getID());
        return Base64Util.fetchEcodeLongUserId(tbid);
    }

    /**
     * Returns null for a null input. Otherwise it tries, in order: a UTF-8 decode on the TCP
     * channel, plain JSON in the platform charset, Base64 then AES decryption, and finally the raw
     * bytes as UTF-8 text.
     */
    protected String decryptResponse(byte [] rawResponse) {
        String json = null;

        if (rawResponse != null) {

            if (isUseTcpChannel()) {
                try {
                    return new String(rawResponse, "UTF-8");
                } catch (UnsupportedEncodingException  err) {
                    LogUploader2.warn(TAG, err);
                    LogUploader2.error("WxSdk", err.getMessage(), err);
                }
            }

            String x = null;
            try {
                // 明文JSON则直接返回
                x = new String(rawResponse);
                // Parsing is only a test: if the bytes already form a JSON object they are
                // returned unchanged and no decryption is tried.
                new JSONObject(x);

                return x;

            } catch(Exception e) {
                String key = null;
                try {
                    byte[] rawBuf = Base64.decode(rawResponse, 0);
                    // The key is derived through getMD5Value from the cloud token held by the
                    // account at decrypt time.
                    key = ProcessUtils.getMD5Value(egoAccount.getCloudToken());
                    byte[] decoded = aesDecrypt(rawBuf, key);

                    if (IMChannel.a_4) {
                        String debugTxt = new String(decoded, "UTF-8");
                        LogUploader2.debug(TAG, "decryptCloudResponse:" + debugTxt);
                    }

                    if (decoded != null) {
                        json = new String(decoded, "UTF-8");

                    }

                } catch (UnsupportedEncodingException err) {
                    LogUploader2.warn(TAG, err);
                    LogUploader2.error("WxException", err.getMessage(), err);
                } catch (IllegalBlockSizeException err) {
					String debugTxt = new String(rawResponse);

                    LogUploader2.warn(TAG, debugTxt);

                    LogUploader2.error("WxException", err.getMessage(), err);

                } catch (Exception err) {
                    LogUploader2.error("WxException", err.getMessage(), err);
                }
            }

            // Reached when decryption threw or gave null; the undecoded bytes are then handed back
            // as text so the caller still gets a string.
            if (json == null) {
                try {
                    json = new String(rawResponse, "UTF-8");
                } catch (UnsupportedEncodingException err) {
                    LogUploader2.warn(TAG, err);
                    LogUploader2.error("WxException", err.getMessage(), err);
                }
            }
        }

        return json;
    }

    /**
     * Uses AES in ECB mode with PKCS5 padding. Padding, key and algorithm errors are logged here
     * and yield null, while IllegalBlockSizeException goes to the caller, which logs the raw
     * reply.
     */
    private static byte[] aesDecrypt(byte[] b, String key) throws IllegalBlockSizeException {
        byte[] ret = null;
        SecretKeySpec keyspec = buildAesKey(key);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyspec);
            ret = cipher.doFinal(b);
        } catch (NoSuchAlgorithmException err) {
            LogUploader2.warn(TAG, err);
            LogUploader2.error("WxException", err.getMessage(), err);
        } catch (NoSuchPaddingException err) {
            LogUploader2.warn(TAG, err);
            LogUploader2.error("WxException", err.getMessage(), err);
        } catch (BadPaddingException err) {
            LogUploader2.warn(TAG, err);
            LogUploader2.error("WxException", err.getMessage(), err);
        } catch (InvalidKeyException err) {
            LogUploader2.warn(TAG, err);
            LogUploader2.error("WxException", err.getMessage(), err);
        }

        return ret;
    }

    /**
     * Forces the key to 32 characters by appending '0' to shorter input and cutting longer input,
     * e.g. a 20-character value gets 12 zeros. With ASCII input this gives 32 bytes, an AES-256
     * key.
     */
    private static SecretKeySpec buildAesKey(String pwd) {
        SecretKeySpec ret = null;

        if (pwd == null)
            pwd = "";

        byte[] raw = null;
        StringBuffer sb = new StringBuffer(32);
        sb.append(pwd);
        while (sb.length() < 32) {
            sb.append("0");
        }

        if (sb.length() > 32) {
            sb.setLength(32);
        }

        try {
            raw = sb.toString().getBytes("UTF-8");

        } catch (UnsupportedEncodingException err) {
            LogUploader2.error("WxException", err.getMessage(), err);
        }

        ret = new SecretKeySpec(raw, "AES");

        return ret;
    }



}
