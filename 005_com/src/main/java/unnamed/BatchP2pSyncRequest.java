/*
 * Fetches peer-to-peer chat messages for several conversations in one request, each conversation
 * given by a uid and a timestamp, over either the TCP channel or an HTTP post. request() arms a
 * 60-second main-thread timeout and then hands off to the base class, which later calls
 * onTokenReady to build and send the parameters. Replies come back through onSuccess, or directly
 * for a blocking HTTP post, and a channel-specific handler parses them into per-uid message lists
 * and next keys. The timedOut flag is shared by the timeout task and the handlers, so once the
 * timeout has fired, later replies are dropped instead of reaching the callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.wxlib.util.Base64Util;
import com.taobao.statistic.TBS;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchP2pSyncRequest extends CloudRequest {

	/**
	 * Map from conversation uid to a timestamp, passed unchanged into the request parameters.
	 */
	private Map<String, Long> uidTimestamps;
	private int count;
	/**
	 * Bound to the main looper, so the timeout task runs on the UI thread whichever thread called
	 * request().
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Fires if no reply has cancelled it within the delay. It marks the request as timed out,
	 * which makes onSuccess, onTokenReady and both response handlers do nothing, and reports error
	 * code 0 with an empty message.
	 */
	private Runnable timeoutTask = new Runnable() {

		@Override
		public void run() {
			timedOut = true;
			if (callback != null) {
				callback.onError(0, "");
			}
		}
	};
	/**
	 * Written on the main thread by the timeout task and read by whichever thread delivers the
	 * response.
	 */
	private boolean timedOut;

	public BatchP2pSyncRequest(ImAccountSession account, Map<String, Long> uidTimestamps, int requestType, int count,
			IWxCallback callback) {
		super(account, requestType, callback);
		this.uidTimestamps = uidTimestamps;
		this.timedOut = false;
		this.count = count;
	}

	@Override
	public void request() {
		// Armed before super.request(), so the 60 000 ms window covers all the work the base class
		// starts.
		handler.postDelayed(timeoutTask, 60 * 1000);
		super.request();
	}

	@Override
	public void onSuccess(Object... result) {
		if (!timedOut) {
			if (timer != null) {
				timer.end();
			}
			// Only a single non-null string result is accepted; it is turned back into bytes and
			// routed by channel. Anything else, including an empty result array, falls through to
			// onError(0, "").
			if (result != null && result.length == 1) {
				String resultString = (String) result[0];
				if (resultString != null) {
					byte[] response = resultString.getBytes();
					handleBatchResponse(response);
					return;
				}
				// Reached only when the string is null, so this logs null.
				LogUploader2.debug(TAG, resultString);
			}
			onError(0, "");
		}
	}

	@Override
	protected void onTokenReady(boolean sync) {
		if (!timedOut) {
			timer = new CloudPerfTimer("syncBatchP2pMessages", isUseTcpChannel());
			timer.begin();
			// The TCP parameters carry only actor, count and uids; the HTTP form also adds server
			// time in seconds, a token and a key.
			if (isUseTcpChannel()) {
				CountMapParams params = new CountMapParams();
				params.addActor(getLongUserId());
				params.addCount(count);
				params.addUids(uidTimestamps);
				CloudTcpChannelRequest.request(accountContext, this, getCommand(), params.getRequestParamForTcpChannel());
			} else {
				CountMapParams params = new CountMapParams();
				String longUserId = getLongUserId();
				// Server time is in milliseconds and the request wants seconds, e.g. 5 123 ms
				// becomes 5.
				long now = accountContext.getServerTime() / 1000;
				params.addActor(longUserId);
				params.addNow(now);
				params.addCount(count);
				params.addUids(uidTimestamps);
				// A failure reading the token or key is only logged, and the request is still
				// sent.
				try {
					params.addToken(egoAccount.getCloudToken(), now, longUserId);
					params.addKey(egoAccount.getCloudUniqKey());
				} catch (Exception e) {
					LogUploader2.error("WxSdk", e.getMessage(), e);
				}
				// A blocking post hands its bytes straight to the HTTP handler; otherwise this
				// object is the async callback and the reply arrives via onSuccess.
				if (sync) {
					byte[] bytes = HttpChannel.getInstance().syncPostRequest(
							HttpChannel.getCloudBaseUrl() + "imcloud/chat/log/batchex", params.getParams());
					handleHttpBatchResponse(bytes);
				} else {
					HttpChannel.getInstance().asyncPostRequest(
							HttpChannel.getCloudBaseUrl() + "imcloud/chat/log/batchex", params.getParams(),
							this);
				}
			}
		}
	}

	@Override
	protected int getCommand() {
		return 4106;
	}

	/**
	 * TCP replies are plain JSON with no decryption. On code 0, each item's base64-encoded uid is
	 * decoded and mapped to its parsed messages and next_key, and the callback receives the server
	 * time in seconds, both maps and the raw byte length.
	 */
	private void handleTcpBatchResponse(byte[] response) {
		if (!timedOut) {
			String result;
			try {
				int size = response.length;
				result = new String(response);
				LogUploader2.verbose(TAG, "jdoe.dev " + result);
				JSONObject json = new JSONObject(result);
				if (json != null) {
					int code = json.getInt("code");
					if (code == 0) {
						Map<String, List<IMsg>> msgsMap = new HashMap<String, List<IMsg>>();
						Map<String, String> nextKeysMap = new HashMap<String, String>();
						JSONObject resultObject = json.getJSONObject("result");
						String myUserId = accountContext.getID();
						JSONArray itemsArr = resultObject.getJSONArray("items");
						int len = itemsArr.length();
						for (int i = 0; i < len; i++) {
							JSONObject obj = itemsArr.optJSONObject(i);
							String uid = obj.getString("uid");
							uid = Base64Util.fetchDecodeLongUserId(uid);
							String nextkey = obj.getString("next_key");
							msgsMap.put(uid, CloudChatSyncUtil.d(obj, myUserId, uid));
							nextKeysMap.put(uid, nextkey);
						}
						// The timeout may fire while items are parsed; checking again here keeps a
						// late reply from being delivered after the error.
						if (timedOut) {
							return;
						}
						// Cancel the pending timeout before delivering success, so the callback is
						// not also sent an error.
						handler.removeCallbacks(timeoutTask);
						long serverTimestamp = accountContext.getServerTime() / 1000;
						callback.onSuccess(serverTimestamp, msgsMap, nextKeysMap, size);
					} else if (!handleErrorCode(code)) {
						reportFailure();
						if (requestType == 2) {
							TBS.Ext.commitEvent(24207, Integer.valueOf(0), result, "0");
						}
					}
				}
			} catch (JSONException e) {
				reportFailure();
			} catch (Exception e) {
				reportFailure();
			}
		}
	}

	/**
	 * The HTTP variant decrypts the body, reads retCode and takes the timestamp and actor from the
	 * reply rather than from local values. Uids in msgs are used as given, without base64
	 * decoding. If decryption yields null, nothing is reported here and only the timeout can end
	 * the request.
	 */
	private void handleHttpBatchResponse(byte[] response) {
		if (!timedOut) {
			int size = response.length;
			String sresult = decryptResponse(response);
			LogUploader2.verbose(TAG, "jdoe.dev " + sresult);
			if (sresult != null) {
				JSONObject json;
				try {
					json = new JSONObject(sresult);
					if (json != null) {
						int retCode = json.getInt("retCode");
						if (retCode == 0) {
							Map<String, List<IMsg>> msgsMap = new HashMap<String, List<IMsg>>();
							Map<String, String> nextKeysMap = new HashMap<String, String>();
							JSONObject resultObject = json.getJSONObject("result");
							long timestamp = resultObject.getLong("timestamp");
							String actor = resultObject.getString("actor");
							JSONArray msgsArr = resultObject.getJSONArray("msgs");
							int len = msgsArr.length();
							for (int i = 0; i < len; i++) {
								JSONObject obj = msgsArr.optJSONObject(i);
								String uid = obj.getString("uid");
								String nextkey = obj.getString("nextKey");
								msgsMap.put(uid, CloudChatSyncUtil.d(obj, actor, uid));
								nextKeysMap.put(uid, nextkey);
							}
							if (timedOut) {
								return;
							}
							handler.removeCallbacks(timeoutTask);
							callback.onSuccess(timestamp, msgsMap, nextKeysMap, size);
						} else if (!handleErrorCode(retCode)) {
							reportFailure();
							if (requestType == 2) {
								TBS.Ext.commitEvent(24207, Integer.valueOf(0), sresult, "0");
							}
						}
					}
				} catch (JSONException e) {
					reportFailure();
				} catch (Exception e) {
					reportFailure();
				}
			}
		}
	}

	/**
	 * The channel is read again at reply time, so it must match the channel used when sending.
	 */
	private void handleBatchResponse(byte[] response) {
		if (isUseTcpChannel()) {
			handleTcpBatchResponse(response);
		} else {
			handleHttpBatchResponse(response);
		}
	}

	/**
	 * Cancels the timer and reports failure code 0 with a null message.
	 */
	private void reportFailure() {
		handler.removeCallbacks(timeoutTask);
		callback.onError(0, null);
	}

	/**
	 * Codes 51001 and 51003 request a new app token and count as handled while retryCount, after
	 * incrementing, stays below 3. Starting from 0, the first two such codes retry and the third
	 * returns false, so the caller reports failure.
	 */
	private boolean handleErrorCode(int retCode) {
		boolean handled = false;
		if (retCode == 51001 || retCode == 51003) {
			retryCount++;
			if (retryCount < 3) {
				requestAppToken();
				handled = true;
			}
		}
		return handled;
	}

}
