/*
 * Deletes a user's recent contacts through the cloud service once a cloud token is ready.
 * onTokenReady builds signed parameters from the account's unique key and token, then sends them
 * over TCP, a blocking HTTP post, or an async HTTP post. Responses from all three paths meet in
 * handleResponse, which decrypts and parses them and then reports success, asks for a fresh app
 * token and retries, or reports an error.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.util.Base64Util;
import com.taobao.statistic.TBS;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除最近联系人请求（用户）
 */
public class DelLatestContactRequest extends CloudRequest {
	
	private List<String> ids;//用户id集合

	/**
	 * ids holds hupan-style user ids, which are converted to encoded long Taobao ids before
	 * sending.
	 */
	public DelLatestContactRequest(ImAccountSession imSession, List<String> ids, int requestType, IWxCallback callback) {
		super(imSession, requestType, callback);
		this.ids = ids;
	}
	
	@Override
	protected void onTokenReady(boolean requestSync) {
		UidsParams params = new UidsParams();
		String longUserId = getLongUserId();
		params.addActor(longUserId);
		// The server time divided by 1000 is passed both as the request time and to addToken.
		// Failures while adding the key or token are only logged, so the request still goes out.
		params.addNow(accountContext.getServerTime() / 1000);
		
		try {
			params.addKey(egoAccount.getCloudUniqKey());
			params.addToken(egoAccount.getCloudToken(), accountContext.getServerTime() / 1000, longUserId);
		} catch (Exception e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		
		// When ids is null or empty, nothing is sent and the callback is not called.
		if(ids != null && ids.size() > 0) {
			StringBuilder builder = new StringBuilder();
			JSONArray uidsList = new JSONArray();
			for(String id : ids) {
				String tbUserId = Base64Util.fetchEcodeLongUserId(UserIdUtil.hupanIdToTbId(id));
				builder.append(tbUserId).append(",");
				uidsList.put(tbUserId);
			}
			// This drops the trailing comma, so ids a and b give "a,b," and then "a,b".
			builder.deleteCharAt(builder.length() - 1);
			String uids = builder.toString();
			
			String urlPath = "imcloud/contact/delrcnt";
			params.addUids(uids);
			// The same ids are added twice, once as a comma-joined string and once as a JSON
			// array.
			params.addUids(uidsList);
			
			if(isUseTcpChannel()) {
				sendRequest(params.getRequestParamForTcpChannel());
			} else if(requestSync) {
				HttpChannel httpChannel = HttpChannel.getInstance();
				byte[] response = httpChannel.syncPostRequest(HttpChannel.getCloudBaseUrl() + urlPath, params.getParams());
				handleResponse(response);
			} else {
				HttpChannel httpChannel = HttpChannel.getInstance();
				httpChannel.asyncPostRequest(HttpChannel.getCloudBaseUrl() + urlPath, params.getParams(), this);
			}
		}
	}

	@Override
	public void onSuccess(Object... result) {
		// The async HTTP path hands back one String. A missing or null response goes straight to
		// the callback with code 11 and skips handleResponse.
		if(result != null && result.length == 1) {
			String response = (String)result[0];
			if(response != null) {
			    handleResponse(response.getBytes());
				return;
			}
		}
		if(callback != null) {
			callback.onError(11, "");
		}
	}

	/**
	 * 处理请求结果
	 */
	protected void handleResponse(byte[] data) {
	    // Decryption comes before parsing because all transports pass raw bytes to this method.
	    String response = decryptResponse(data);
		try {
			if(IMChannel.a_4){
				LogUploader2.d(TAG, "DelLatestContactCallback:" + response);
			}
			JSONObject object = new JSONObject(response);
			// The field holding the return code has a different name depending on whether the TCP
			// channel is in use.
			int retCode = object.getInt(CloudApiConfig.getRetCodeName(isUseTcpChannel()));
            if (retCode == 0) {//删除成功
    			if(callback != null) {
                        callback.onSuccess();
    			}
                return;
			} else if (retCode == 51001 || retCode == 51003) {//重新获取云应用凭证后重试
				// retryCount is incremented before the check, so requestAppToken runs only while
				// the new count is below 3. After that the code falls through to the error path.
				retryCount++;
				if (retryCount < 3) {
					requestAppToken();
					return;
				}
			}

            // For request type 2, the raw response is reported as a statistics event before the
            // error.
            if (requestType == 2) {
                TBS.Ext.commitEvent(24207, Integer.valueOf(0), response, "0");
            }
		} catch (JSONException e) {
			if (!TextUtils.isEmpty(response) && requestType == 2) {
				TBS.Ext.commitEvent(24207, Integer.valueOf(0), response, "0");
			}
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		// Reached for every outcome except success or a retry, including JSON that cannot be
		// parsed.
		onError(254, "");
	}

    @Override
    protected int getCommand() {
        return 4102;
    }

}
