/*
 * Queries which tribe members have read and which have not read one message, given a tribe id, a
 * sender user id and a message uuid, and reports both id lists through the callback. request()
 * arms a 60-second timeout on the main looper before starting the base request. startRequest
 * builds and sends the TCP parameters, and onSuccess passes the single string reply to
 * handleResponse. The volatile cancelled flag is shared by the timeout task and the reporting
 * paths: once the timeout fires, later replies and errors are dropped, and each report made before
 * that first removes the pending timeout.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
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

/**
 * 群成员已读&未读请求
 */
public class CloudUnreadStatusQuery extends CloudRequestBase {

	private long tribeId;
	private String userId;
	private String uuid;

	/**
	 * 查询群消息已读和未读请求
	 * @param egoAccount
	 * @param mode
	 * @param callback
	 * @param tribeId 群ID
	 * @param userId 消息来源用户ID
	 * @param uuid 消息ID
	 */
	public CloudUnreadStatusQuery(ImAccountSession egoAccount, int mode,
			IWxCallback callback, long tribeId, String userId, String uuid) {
		super(egoAccount, mode, callback);
		this.tribeId = tribeId;
		this.userId = userId;
		this.uuid = uuid;
	}
	/**
	 * The timeout runs on the main looper, so run() fires there whatever thread called request().
	 */
	private Handler timeoutHandler = new Handler(Looper.getMainLooper());
	private Runnable timeoutTask = new Runnable() {

		@Override
		public void run() {
			// Set before calling back, so a reply that arrives later is ignored by onError and
			// handleResponse instead of being reported as well.
			cancelled = true;
			if (callback != null) {
				callback.onError(9, "ERROR_TIME_OUT");
			}
		}
	};

	protected volatile boolean cancelled;

	/**
	 * Drops errors once the timeout has reported; otherwise it removes the pending timeout so that
	 * it cannot fire after this error.
	 */
	public void onError(int errCode, String description) {
		if (cancelled)
			return;

		timeoutHandler.removeCallbacks(timeoutTask);
		if (callback != null) {
			callback.onError(errCode, description);
		}
	}

	@Override
	public void request() {
		// 60000 ms is 60 seconds, armed before the base request starts.
		timeoutHandler.postDelayed(timeoutTask, 60000L);

		super.request();
	}

	public void onSuccess(Object... result) {
		// The reply must be exactly one non-null String element; any other shape is reported as
		// error 11, and a non-String element would throw ClassCastException at the cast.
		if (result != null && result.length == 1) {
			final String ret = (String) result[0];
			if (ret != null) {
				handleResponse(ret.getBytes());
				return;
			}
		}
		onError(11, "ERROR_PARAM_ERR");
	}

	@Override
	protected int getCmd() {
		return 4112;
	}

	@Override
	protected void startRequest(boolean useCache) {
		TribeUserParams tribeUserParams = new TribeUserParams();
		tribeUserParams.addUid(userId);
		tribeUserParams.addUUid(uuid);
		tribeUserParams.addTribeId(tribeId);
		String actor = getEncodedUserId();
		tribeUserParams.addActor(actor);
		// The server time is divided by 1000, and the same expression feeds the token below.
		tribeUserParams.addNow(channel.getServerTime() / 1000);
		// Key and token failures are only logged, and the request is still sent.
		try {
			tribeUserParams.addKey(egoAccount.getCloudUniqKey());
			tribeUserParams.addToken(egoAccount.getCloudToken(),
					channel.getServerTime() / 1000, actor);
		} catch (Exception e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		this.sendRequest(tribeUserParams.getRequestParamForTcpChannel());
	}

	protected void handleResponse(byte[] ret) {
		String str = this.decodeResponse(ret);
		if (IMChannel.a_4) {
			LogUploader2.d(TAG, "");
		}
		/**
		 * {"result":{"unread":[],"read":[...]},"code":0}
		 **/

		try {
			JSONObject response = new JSONObject(str);
			int retCode = response.getInt(ChannelConfig
					.getRetCodeName(isUseTcpChannel()));
			// A zero code without a result key falls through to error 254.
			if (retCode == 0) {
				if (response.has("result")) {
					JSONObject res = (JSONObject) response.get("result");
					JSONArray unreadArray = res.getJSONArray("unread");
					JSONArray readArray = res.getJSONArray("read");
					List<String> unReadList = new ArrayList<String>();
					List<String> readList = new ArrayList<String>();
					// Each entry is converted with Base64Util.fetchDecodeLongUserId before it is
					// listed.
					for (int i = 0; i < unreadArray.length(); i++) {
						if (unreadArray.get(i) != null) {
							unReadList.add(Base64Util
									.fetchDecodeLongUserId(unreadArray.get(i)
											.toString()));
						}

					}

					for (int i = 0; i < readArray.length(); i++) {
						if (readArray.get(i) != null) {
							readList.add(Base64Util
									.fetchDecodeLongUserId(readArray.get(i)
											.toString()));
						}

					}
					if (cancelled)
						return;
					timeoutHandler.removeCallbacks(timeoutTask);
					if (callback != null) {
						// The read list comes first and the unread list second in the callback
						// arguments.
						callback.onSuccess(readList, unReadList);
					}
					return;
				}
			} else {
				// Each 51001 or 51003 reply increments retryCount and, while the count stays under
				// 3, calls fetchAppToken and returns without reporting; after that the reply falls
				// through to error 254.
				if (retCode == 51001 || retCode == 51003) {
					retryCount++;
					if (retryCount < 3) {
						fetchAppToken();// 如果同步时候出现错误，则重新授权
						return;
					}
				}
				// In mode 2 the raw reply text is committed as statistics event 24207 before the
				// error.
				if (mode == 2) {
					TBS.Ext.commitEvent(24207, 0, str, "0");
				}
			}
		} catch (JSONException e) {

			if (!TextUtils.isEmpty(str) && mode == 2) {
				TBS.Ext.commitEvent(24207, 0, str, "0");
			}
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		// Reached for codes that were not retried, for a zero code without a result, and for
		// unparsable JSON.
		onError(254, "ERROR_UNPACK_ERR");
	}

}
