/*
 * Fetches profiles for a list of user ids. onTokenReady converts and base64-encodes each id and
 * adds actor, server time, key and token, then sends through TCP, a blocking HTTP post or an async
 * post with this object as callback. handleResponse decrypts the reply and passes the whole
 * decrypted string to the callback on code 0, retries token codes, and otherwise reports error
 * 254.
 */
package unnamed;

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

public class UserProfileRequest extends CloudRequest {
	/**
	 * Holds its own copy of the ids, so later changes to the caller's list do not affect the
	 * request; a null or empty list leaves it empty.
	 */
	private List<String> uids = new ArrayList<String>();

	public UserProfileRequest(ImAccountSession account, int requestType, List<String> uids, IWxCallback callback) {
		super(account, requestType, callback);
		if (uids != null && !uids.isEmpty()) {
			this.uids.addAll(uids);
		}
	}

	@Override
	public void onSuccess(Object... result) {
		if (result != null && result.length == 1 && result[0] != null) {
			String resultString = (String) result[0];
			byte[] response = resultString.getBytes();
			handleResponse(response);
		} else {
			if (callback != null) {
				callback.onError(11, "");
			}
		}
	}

	@Override
	protected void onTokenReady(boolean sync) {
		UidsOnlyParams uidsOnlyParams = new UidsOnlyParams();
		String longUserId = getLongUserId();
		uidsOnlyParams.addActor(longUserId);
		uidsOnlyParams.addNow(accountContext.getServerTime() / 1000);
		// A failure reading the key or token is only logged, and the request is still sent.
		try {
			uidsOnlyParams.addKey(egoAccount.getCloudUniqKey());
			uidsOnlyParams.addToken(egoAccount.getCloudToken(), accountContext.getServerTime() / 1000, longUserId);
		} catch (Exception e) {
			LogUploader2.error("WxException", e.getMessage(), e);
		}
		JSONArray jsonArray = new JSONArray();

		// With no ids, the list is sent as an empty array.
		if (!uids.isEmpty()) {
			try {
				int i = 0;
				for (String uid : uids) {
					// A JSONException stops the loop, and the ids already added are kept.
					jsonArray.put(i++, Base64Util.fetchEcodeLongUserId(UserIdUtil.hupanIdToTbId(uid)));
				}
			} catch (JSONException e) {
				LogUploader2.error("WxException", e.getMessage(), e);
			}
		}
		uidsOnlyParams.addUids(jsonArray.toString());
		uidsOnlyParams.addUids(jsonArray);
		if (isUseTcpChannel()) {
			sendRequest(uidsOnlyParams.getRequestParamForTcpChannel());
		} else if (sync) {
			byte[] bytes = HttpChannel.getInstance().syncPostRequest(
					HttpChannel.getCloudBaseUrl() + "imcloud/openim/user/profile", uidsOnlyParams.getParams());
			handleResponse(bytes);
		} else {
			HttpChannel.getInstance().asyncPostRequest(
					HttpChannel.getCloudBaseUrl() + "imcloud/openim/user/profile", uidsOnlyParams.getParams(), this);
		}
	}

	@Override
	protected int getCommand() {
		return 12289;
	}


	/**
	 * Replies from both channels are decrypted here, and the retCode key name depends on the
	 * channel.
	 */
	protected void handleResponse(byte[] response) {
		String sresult = decryptResponse(response);
		JSONObject json;
		try {
			if (IMChannel.a_4) {
				LogUploader2.debug(TAG, "openIMProfile:" + sresult);
			}
			json = new JSONObject(sresult);
			int retCode = json.getInt(CloudApiConfig.getRetCodeName(isUseTcpChannel()));
			if (retCode == 0) {
				if (callback != null) {
					callback.onSuccess(sresult);
				}
				return;
			} else if ((retCode == 51001 || retCode == 51003) && ++retryCount < 3) {
				requestAppToken();
				return;
			} else {
				if (requestType == 2) {
					TBS.Ext.commitEvent(24207, Integer.valueOf(0), sresult, "0");
				}
			}
		} catch (JSONException e) {
			if (!TextUtils.isEmpty(sresult) && requestType == 2) {
				TBS.Ext.commitEvent(24207, Integer.valueOf(0), sresult, "0");
			}
			LogUploader2.error("WxException", e.getMessage(), e);
		}
		// Every outcome other than success or a token retry ends here with error 254.
		onError(254, "");
	}

}
