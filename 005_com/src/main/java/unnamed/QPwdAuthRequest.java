/*
 * Sends a qPwd authentication request and stores the token it returns. onTokenReady builds the
 * signed parameters and sends them over TCP, synchronous HTTP or asynchronous HTTP. The
 * synchronous path calls handleResponse directly, while the asynchronous one passes this object as
 * the HTTP callback so the reply reaches handleResponse through onSuccess. handleResponse decrypts
 * the reply and maps a non-zero return code to error 4 or 5; on success it saves the token and
 * calls the callback with no arguments.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.taobao.statistic.TBS;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QPwd的验证请求
 * 
 */
public class QPwdAuthRequest extends CloudRequest {

	private String qPwd;
	
	public QPwdAuthRequest(ImAccountSession channel, int requestType, IWxCallback callback, String qPwd) {
		super(channel, requestType, callback);
		this.qPwd = qPwd;
	}

	@Override
	public void onSuccess(Object... result) {
		// Only a single non-null String result is accepted; anything else is reported as error 11.
		if (result != null && result.length == 1) {
			String res = (String) result[0];
			if (null != res) {
				handleResponse(res.getBytes());
				return;
			}
		}
		
		onError(11, "");
	}

	@Override
	protected void onTokenReady(boolean sync) {
		BasicRequestParams params = new BasicRequestParams();
		
		String actor = getLongUserId();
		long now = accountContext.getServerTime()/1000;
		
		String nonce = qPwd;
		if (TextUtils.isEmpty(nonce)) {
			nonce = "";
		}
		
		// Falls back to the literal "uniqkey" when the key cannot be read or is empty.
		String key = null;
		try {
			key = egoAccount.getCloudUniqKey();
		} catch (Exception e) {
			LogUploader2.error("WxException", e.getMessage(), e);
		} 
		
		if (TextUtils.isEmpty(key)) {
			key = "uniqkey";
		}
		
		params.addActor(actor);
		params.addNow(now);
		params.addQpwd(now, actor, nonce);
		params.addKey(key);
		
		// A failure here is only logged, and sending continues.
		try {
			params.addToken(egoAccount.getCloudToken(), now, actor);
		} catch (Exception e) {
			LogUploader2.error("WxException", e.getMessage(), e);
		} 
		
		if (isUseTcpChannel()) {
			sendRequest(params.getRequestParamForTcpChannel());
		} else {
			if (sync) {
				byte[] response = HttpChannel.getInstance().syncPostRequest(HttpChannel.getCloudBaseUrl()+"imcloud/auth/chat/authQPwd", params.getParams());
				handleResponse(response);
			} else {
				HttpChannel.getInstance().asyncPostRequest(HttpChannel.getCloudBaseUrl()+"imcloud/auth/chat/authQPwd", params.getParams(), this);
			}
		}
	}
	
	private void handleResponse(byte[] res) {
		String jsonStr = decryptResponse(res);
		
		if (null != jsonStr) {
			try {
				JSONObject data = new JSONObject(jsonStr);
				if (null != data) {
					// The name of the return-code field depends on whether the TCP channel is in
					// use.
					int retCode = data.getInt(CloudApiConfig.getRetCodeName(isUseTcpChannel()));
					if (retCode != 0) {
						if (null != callback) {
							if (retCode == 51004) {
								callback.onError(4, "");
							} else {
								callback.onError(5, "");
							}
						}
						// Request type 2 also commits a statistics event carrying the reply text.
						if (requestType == 2) {
							TBS.Ext.commitEvent(24207, 0, jsonStr, "0");
						}
					} else {
						JSONObject result = data.getJSONObject("result");
						String token = result.getString("token");
						
						if (!TextUtils.isEmpty(token)) {	//设置密钥
							try {
								egoAccount.setCloudQToken(token);
							} catch (Exception e) {
								LogUploader2.error("WxException", e.getMessage(), e);
							}
							
							if (null != callback) {
								callback.onSuccess();
							}
						} else {
							// A success reply without a token goes to this object's onError with
							// 254, as do undecryptable or unparseable replies.
							onError(254, "");
						}
					}
				} else {
					onError(254, "");
				}
			} catch (JSONException e) {
				LogUploader2.error("WxException", e.getMessage(), e);
				onError(254, "");
			}
		} else {
			onError(254, "");
		}
	}

	@Override
	protected int getCommand() {
		return 0x2003;
	}	
}
