/*
 * Handles the reply to a cloud token request. It parses the token JSON for the unique key, token
 * and expiry, stores them on the ego account together with the current local time, and then
 * notifies the wrapped callback. A null result, an empty token, or JSON that fails to parse leads
 * to onError with 255, which is forwarded to the wrapped callback.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspGetToken;
import com.alibaba.mobileim.channel.service.IEgoAccount;

import org.json.JSONException;
import org.json.JSONObject;

class TokenCallback implements IWxCallback {
	private static final String tag = TokenCallback.class.getSimpleName();

	private IWxCallback callback;
	private IEgoAccount egoAccount;
	
	TokenCallback(IWxCallback callback, IEgoAccount account) {
		this.callback = callback;
		this.egoAccount = account;
	}
	
	@Override
	public void onProgress(int progress) {
	}

	@Override
	public void onSuccess(Object... result) {
		boolean flag = false;
		if(result != null && result.length == 1) {
			ImRspGetToken tokenResult = (ImRspGetToken)result[0];
			if(tokenResult != null) {
				LogUploader2.d(tag, "ReqGetToken retcode:" + tokenResult.getRetcode() + " type:" + tokenResult.getType());
			}
			if(tokenResult != null) {
				try {
					String token = tokenResult.getToken();
					if(!TextUtils.isEmpty(token)) {
						JSONObject data = new JSONObject(token);
						if(data != null) {
							String key = data.getString("uniqkey");//云应用唯一标示
							String cloudToken = data.getString("token");//云应用app凭证
							long expire = data.getLong("expire");//云应用token凭证过期时间
							
							if(egoAccount != null) {
								// A failure while storing the fields is only logged, and success
								// is still reported to the callback.
								try {
									egoAccount.setCloudUniqKey(key);
									egoAccount.setCloudExpire(expire);
									egoAccount.setCloudToken(cloudToken);
									egoAccount.setCloudTokenTime(System.currentTimeMillis());
								} catch (Exception e) {
									LogUploader2.e("WxException", e.getMessage(), e);
								}
							}
							
							if(callback != null) {
								callback.onSuccess();
							}
							flag = true;
						}
					}
				} catch (JSONException e) {
					LogUploader2.e("WxException", e.getMessage(), e);
				}
			}
		}
		// flag is set only after the token JSON has been fully read, so every earlier exit becomes
		// error 255.
		if(!flag) {
			onError(255, "");
		}
	}
	
	@Override
	public void onError(int errorCode, String info) {
		if(callback != null) {
			callback.onError(errorCode, info);
		}
	}
	
}
