/*
 * Base for requests that need an app token: a subclass supplies execute, and server replies come
 * back through onSuccess, which classifies them. Success codes go to the wrapped callback,
 * token-expiry codes trigger refreshToken, and other codes become onError. refreshToken uses the
 * per-type TokenLock so only one request asks SocketChannelApi for a new token while the rest
 * wait, then re-executes once; TokenRefreshCallback stores the fetched token and releases the
 * waiters.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspGetToken;

import org.json.JSONException;
import org.json.JSONObject;

abstract class TokenRequest implements IWxCallback, Runnable {
	protected static final String LOG_TAG = TokenRequest.class.getSimpleName();
	private IWxCallback callback;
	protected ImAccountSession account;
	protected byte[] result;
	/**
	 * Set after the first refresh, so a second expiry on the same request ends with code 255
	 * instead of looping.
	 */
	private boolean retried;
	private TokenLock tokenLock;
	private WXType.WXAppTokenType tokenType;

	protected TokenRequest(ImAccountSession account, WXType.WXAppTokenType type, IWxCallback callback){
		super();
		this.account = account;
		this.callback = callback;
		this.tokenType = type;
		this.tokenLock = TokenLock.getWXGetWebTokenLock(type);
	}

	protected abstract byte[] execute();

	protected abstract String getRequestId();

	@Override
	public void onSuccess(Object... results) {
		// A missing callback is reported through onError, which then drops it because there is no
		// callback to tell.
		if (callback == null || results == null || results.length != 1) {
			onError(11, "");
			return;
		}

		String result = (String) results[0];
		LogUploader2.i(LOG_TAG, getRequestId() + "  result:" + result);
		if (TextUtils.isEmpty(result)) {
			onError(11, "");
			return;
		}

		try {
			JSONObject responseJson = new JSONObject(result);
			if (responseJson == null) {
				onError(11, "");
				return;
			}

			// Two reply formats are read: with "code", 200 or 0 succeeds and 410 means token
			// expiry; with "retCode", 0 or 200 succeeds and 1 means expiry; other codes pass
			// "data", else "msg", as the description. A reply with neither field is forwarded as
			// success.
			if (responseJson.has("code")) {
				int code = responseJson.getInt("code");
				if (code == 200 || code == 0) {
					callback.onSuccess(result);
					return;
				}else if (410 == code) {
					refreshToken();
					return;
				}
				String data = "";
				if (responseJson.has("data"))
					data = responseJson.getString("data");
				else if (responseJson.has("msg"))
					data = responseJson.getString("msg");
				onError(code, data);
				return;
			}else if (responseJson.has("retCode")) {
				int code = responseJson.getInt("retCode");
				if (code == 0 || code == 200) {
					callback.onSuccess(result);
					return;
				}else if (1 == code) {
					refreshToken();
					return;
				}
				String data = "";
				if (responseJson.has("data"))
					data = responseJson.getString("data");
				else if (responseJson.has("msg"))
					data = responseJson.getString("msg");
				onError(code, data);
				return;
			}else {
				callback.onSuccess(result);
				return;
			}
		} catch (JSONException e) {
			LogUploader2.w(LOG_TAG, e);
		}
		// Reached only after a JSONException, such as a reply that is not a JSON object, and
		// reports it as code 11.
		onError(11, "");
	}

	@Override
	public void onError(int errorCode, String description) {
		if (callback != null)
			callback.onError(errorCode, description);
	}

	@Override
	public void onProgress(int progress) {
		if (callback != null)
			callback.onProgress(progress);
	}

	protected void refreshToken(){
		if (retried) {
			onError(255, "");
			return;
		}

		try {
			// Only the caller that becomes refresher gets true; the others have already waited for
			// that refresh and go straight to re-execution.
			boolean needUpdate = tokenLock.awaitSignal();
			if (needUpdate) {
				LogUploader2.d(LOG_TAG, "ReqGetToken retry:" + getRequestId());
				SocketChannelApi.getInstance().getAppToken(account, new TokenRefreshCallback(), tokenType, 10, null);
				tokenLock.waitForNotify();
			}
		} catch (InterruptedException e) {
			LogUploader2.w(LOG_TAG, e);
			LogUploader2.e("WxException", e.getMessage(), e);
			Thread.currentThread().interrupt();
			onError(255, "");
			return;
		}
		
		retried = true;
		// The reply of the re-executed request is kept in result.
		result = execute();
	}
	
	@Override
	public void run() {
		execute();
	}

	class TokenRefreshCallback implements IWxCallback
	{

		@Override
		public void onError(int code, String info) {
			LogUploader2.d(LOG_TAG, "ReqGetToken onError:" + code + " " + info);
			tokenLock.notifyAllWaiters();
		}

		@Override
		public void onSuccess(Object... result) {
			// Stores either a web token or a sign key and token pair with its expire value, then
			// wakes all waiters whether or not anything was stored.
			if (result != null && result.length == 1) {
				ImRspGetToken rspGetToken = (ImRspGetToken) result[0];
				if (rspGetToken != null) {
					LogUploader2.d(LOG_TAG, "ReqGetToken retcode:" + rspGetToken.getRetcode() + " type:" + rspGetToken.getType());
				}
				if (rspGetToken != null && !TextUtils.isEmpty(rspGetToken.getToken())) {
					try{
						JSONObject jsonObject = new JSONObject(rspGetToken.getToken());
						if (jsonObject != null) {
							if ( jsonObject.has("wx_web_token")) {
								String wxWebToken = jsonObject.getString("wx_web_token");
								int expire = jsonObject.optInt("expire");
								TokenManager.getInstance().setWxWebToken(account, wxWebToken, expire);
							}
							else if (jsonObject.has("uniqkey") && jsonObject.has("token")) {
								if(account != null){
									String signKey = jsonObject.optString("uniqkey");
									String token = jsonObject.optString("token");
									int expire = jsonObject.optInt("expire");
									TokenManager.getInstance().setSignKeyAndToken(account, signKey, token, expire);
								}
							}
						}
					}
					catch(JSONException e) {
						LogUploader2.e("WxException", e.getMessage(), e);
					}
				}
			}
			tokenLock.notifyAllWaiters();
		}

		@Override
		public void onProgress(int progress) {
		}
		
	}
}
