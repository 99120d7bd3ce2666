/*
 * Requests a page of tribe messages for a given user id, uuid, time, count and range flag (command
 * 4113), parses them into IMsg objects, and recovers from auth failures before reporting.
 * startRequest picks fastSyncAtContext, which signs with the key and token, or syncAtContext,
 * which also adds the Q token password; replies reach handleAtContextResponse through onSuccess.
 * Failure codes go through handleRetCode to fetchAppToken, to a Q-password auth request
 * (isTokenExpired) or to a QStat query (requestQStat), and the replies to these lead back to
 * syncAtContext. A 60-second main-looper timeout and the volatile cancelled flag are shared by all
 * these paths, so nothing new is started or reported after the timeout.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.taobao.statistic.TBS;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 4113无双点@消息请求
 */

public class TribeAtContextSync extends CloudRequestBase {
	private long time;
	private String userId;
	private long uuid;
	private int count;
	private long tribeId;
	private boolean fullSync;
	private int rangeFlag;
	/**
	 * Private counter for the 51001/51003 retries in handleRetCode. It starts at 0, so two retries
	 * are made and the third such code is not handled.
	 */
	private int retryCount;
	/**
	 * 4113无双点@消息请求
	 * @param egoAccount
	 * @param mode
	 * @param callback
	 * @param time 翻页时间戳
	 * @param userId 指定人userId
	 * @param uuid 指定人uuid
	 * @param count 期望同步消息数量
	 * @param tribeId 群id
	 * @param fullSync
	 */
	public TribeAtContextSync(ImAccountSession egoAccount, int mode,
			IWxCallback callback, long time, String userId,
			long uuid, int count,int rangeFlag, boolean fullSync, long tribeId) {
		super(egoAccount, mode, callback);
		this.time = time;
		this.userId = userId;
		this.uuid = uuid;
		this.count = count;
		this.tribeId = tribeId;
		this.fullSync = fullSync;
		this.rangeFlag = rangeFlag;
	}
	/**
	 * Limits the QStat retry for codes 50006 and 51005 to a single attempt.
	 */
	private volatile boolean retried;

	@Override
	protected int getCmd() {
		return 4113;
	}

	private Handler timeoutHandler = new Handler(Looper.getMainLooper());
	private Runnable timeoutTask = new Runnable() {

		@Override
		public void run() {
            
			// Every later step checks this flag: startRequest, both sync methods, requestQStat,
			// isTokenExpired and each reporting path stop once it is set.
			cancelled = true;
			if (callback != null) {
				callback.onError(9, "");
			}
		}
	};

	protected volatile boolean cancelled;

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
		// 60 seconds, armed before the base request starts so that each reporting path below can
		// remove it.
		timeoutHandler.postDelayed(timeoutTask, 60000L);

		super.request();
	}
	
	/**
	 * Expects exactly one String reply; any other shape ends with error 11.
	 */
	public void onSuccess(Object... result) {
		if (result != null && result.length == 1) {
			final String ret = (String) result[0];
			LogUploader2.v("myg", "获取漫游消息成功，msgs = " + ret);
			if (ret != null) {
				handleAtContextResponse(ret.getBytes());
				return;
			}
			LogUploader2.d(TAG, ret);
		}
		onError(11, "");
	}
	@Override
	protected void startRequest(boolean cache) {
		if (cancelled)
			return;
		// Fast sync signs with the key and token only, while full sync also adds the Q token
		// password.
		if (!fullSync) {
			fastSyncAtContext(cache);
		} else {
			syncAtContext(cache);
		}
	}

	private void handleQStatResponse(byte[] ret) {
		String str = null;
		// TCP replies are used as raw text here and HTTP replies go through decodeResponse,
		// whereas handleAtContextResponse decodes both.
		if (isUseTcpChannel()) {
			str = new String(ret);
		} else {
			str = this.decodeResponse(ret);
		}
		LogUploader2.v(TAG, "yiqiu.wsh " + str);
		if (str != null) {
			try {
				JSONObject response = new JSONObject(str);
				if (response != null) {
					int retCode = response.getInt(ChannelConfig
							.getRetCodeName(isUseTcpChannel()));
					if (retCode == 0) {
						JSONObject result = response.getJSONObject("result");
						String stat = result.getString("stat");
						long btime = result.getLong("btime");
						// Stat "0" records the cloud as closed and ends with error 4. Stat "1"
						// records it as open together with btime and continues the sync. Any other
						// stat falls through to error 0.
						if ("0".equals(stat)) {
							try {
								egoAccount.setCloudIsOpened(false);
							} catch (Exception e) {
								LogUploader2.e("WxException", e.getMessage(), e);
							}
							onError(4, "漫游未开启，请开启漫游");
							return;
						} else if ("1".equals(stat)) {
							try {
								egoAccount.setCloudIsOpened(true);
								egoAccount.setCloudGetQStatBTime(btime);
							} catch (Exception e) {
								LogUploader2.e("WxException", e.getMessage(), e);
							}
							boolean isQEmpty = true;
							try {
								isQEmpty = TextUtils.isEmpty(egoAccount
										.getCloudQToken());
							} catch (Exception e) {
								LogUploader2.e("WxException", e.getMessage(), e);
							}
							// Without a stored Q token, an auth request runs first and syncs on
							// success; otherwise syncAtContext starts at once with the flag true.
							if (isQEmpty) {
								isTokenExpired();
							} else {
								syncAtContext(true);
							}
							return;
						}
					} else {
						// Non-zero codes that handleRetCode does not take end with error 0, after
						// the mode-2 statistics event.
						if (handleRetCode(retCode)) {
							return;
						}
						if (mode == 2) {
							TBS.Ext.commitEvent(24207, 0,
									str, "0");
						}
					}
				}
			} catch (JSONException e) {

			}
		}
		// Also reached for a null or unparsable reply.
		onError(0, "");
	}

	// 按错误码处理请求，返回true表示已处理，false表示未处理
	private boolean handleRetCode(int retCode){
		if (retCode == 51001 || retCode == 51003) {
			retryCount++;
			if (retryCount < 3) {
				fetchAppToken();
			} else {
				return false;
			}
			return true;
		}
		else if (retCode == 51002) {
			isTokenExpired();
			return true;
		}
		else if (retCode == 51004) {
			requestQStat(true);
			return true;
		}
		else if (retCode == 51000) {
			if (cancelled)
				return true;

			// Code 51000 counts as success with no messages: the callback receives (null, null)
			// instead of a list.
			timeoutHandler.removeCallbacks(timeoutTask);
			if (callback != null) {
				callback.onSuccess(null, null);
			}
			return true;
		}
		return false;
	}
	/**
	 * 重新获取令牌，成功后同步数据
	 */
	private void isTokenExpired() {
		if (cancelled)
			return;
		// The auth callback loops back: success runs syncAtContext, and its errors pass through
		// handleRetCode again before reaching this instance's onError, which honours cancelled.
		QPwdAuthRequest authRequest = new QPwdAuthRequest(channel, mode,
				new IWxCallback() {

					@Override
					public void onSuccess(Object... result) {
						syncAtContext(true);
					}

					@Override
					public void onProgress(int progress) {
						if (callback != null) {
							callback.onProgress(progress);
						}
					}

					@Override
					public void onError(int errCode, String description) {
						if (handleRetCode(errCode)) {
							return;
						}
						TribeAtContextSync.this.onError(errCode, description);
					}
				}, "");
		// The auth request uses the same channel type as this sync.
		authRequest.setUseTcpChannel(isUseTcpChannel());
		authRequest.request();
	}

	/**
	 * Receives the QStat replies sent by requestQStat; errors go to the outer onError, so the
	 * timeout and cancelled rules still apply.
	 */
	private IWxCallback callback2 = new IWxCallback() {
		public void onSuccess(Object... result) {
			if (result != null && result.length == 1) {
				final String ret = (String) result[0];
				if (ret != null) {
					handleQStatResponse(ret.getBytes());
					return;
				}
			}
			onError(11, "");
		};

		@Override
		public void onProgress(int progress) {
			if (callback != null) {
				callback.onProgress(progress);
			}
		};

		@Override
		public void onError(int errCode, String description) {
			TribeAtContextSync.this.onError(errCode, description);
		};

	};

	private void requestQStat(boolean useCache) {
		if (cancelled)
			return;
		QpwdParams params = new QpwdParams();
		String actor = getEncodedUserId();
		long now = channel.getServerTime() / 1000;
		params.addActor(actor);
		params.addNow(now);
		try {
			// Token and key failures are logged, and the query is still sent.
			params.addToken(egoAccount.getCloudToken(), now, actor);
			params.addKey(egoAccount.getCloudUniqKey());
		} catch (Exception e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		// Over TCP the query uses command 8194 with callback2. Over HTTP, useCache chooses between
		// a blocking post whose reply is handled inline and an async post that answers through
		// callback2.
		if (isUseTcpChannel()) {
			CloudTcpRequester.request(channel, callback2, 8194,
					params.getRequestParamForTcpChannel());
		} else {
			if (useCache) {
				String url = HttpClient2.getCloudBaseUrl() + "imcloud/auth/chat/getQStat";
				byte[] response = HttpClient2.getInstance().syncPostRequest(
						url, params.getParams());
				handleQStatResponse(response);
			} else {
				HttpClient2.getInstance().asyncPostRequest(
						HttpClient2.getCloudBaseUrl() + "imcloud/auth/chat/getQStat",
						params.getParams(), callback2);
			}
		}

	}

	private void syncAtContext(boolean useCache) {
		if (cancelled)
			return;
		TribeQueryRequest request = new TribeQueryRequest();
		String actor = getEncodedUserId();
		long now = channel.getServerTime() / 1000;
		request.addActor(actor);
		request.addNow(now);
		// When count is out of range a second addCount follows: 2 when it is below 2, 40 when it
		// is above 40. For example, count 50 gives addCount(50) and then addCount(40).
		request.addCount(count);
		request.addUid(userId);
		request.addUUid(uuid);
		if (count < 2) {
			request.addCount(2);
		} else if (count > 40) {
			request.addCount(40);
		}
		try {
			request.addKey( egoAccount.getCloudUniqKey());
			request.addToken(egoAccount.getCloudToken(), now, actor);
			request.addPwd(egoAccount.getCloudQToken(), now, actor);
		} catch (Exception e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		request.addTime(time);
		request.addTribeId(tribeId);
		request.addRangeFlag(rangeFlag);
		LogUploader2.d(TAG, "quanyun.wqy syncAtContextMessages "
				+ request.getParams().toString());
		// The timer is ended in handleAtContextResponse, where a missing timer is only logged.
		timer = new CostTimer("syncTribeAtContextMessage", isUseTcpChannel());
		timer.begin();
		// The request is sent only when the TCP channel is in use.
		if (isUseTcpChannel()) {
			this.sendRequest(request.getRequestParamForTcpChannel());
		}

	}

	private void fastSyncAtContext(boolean useCache) {
		if (cancelled)
			return;
		TribeQueryRequest request = new TribeQueryRequest();
		String actor = getEncodedUserId();
		long now = channel.getServerTime() / 1000;
		request.addActor(actor);
		request.addNow(now);
		// Count is clamped the same way as in syncAtContext.
		request.addCount(count);
		request.addUid(userId);
		request.addUUid(uuid);
		if (count < 2) {
			request.addCount(2);
		} else if (count > 40) {
			request.addCount(40);
		}
		try {
			request.addKey(egoAccount.getCloudUniqKey());
			request.addToken(egoAccount.getCloudToken(), now, actor);
		} catch (Exception e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		request.addTime(time);
		request.addTribeId(tribeId);
		request.addRangeFlag(rangeFlag);
		LogUploader2.d(TAG, "quanyun.wqy syncFastAtContextMessages "
				+ request.getParams().toString());
		timer = new CostTimer("fastSyncTribeAtContextMessage", isUseTcpChannel());
		timer.begin();
		if (isUseTcpChannel()) {
			this.sendRequest(request.getRequestParamForTcpChannel());
		}

	}
	/**
	 * A reply with code 0 and a result object is parsed by parseMessages and delivered as one
	 * list, after the timeout is removed.
	 */
	protected void handleAtContextResponse(byte[] ret) {
		String str = null;
		if (ret != null) {
			try {
				str = decodeResponse(ret);
				if (timer != null) {
					timer.end();
				} else {
					LogUploader2.e(TAG, "timer is null");
				}
				LogUploader2.d(TAG, "漫游@消息上下文: "+ str);
				JSONObject response = new JSONObject(str);
				if (response != null) {
					int retCode = response.getInt(ChannelConfig
							.getRetCodeName(isUseTcpChannel()));
					if (retCode == 0) {
						JSONObject result = response.getJSONObject("result");
						if (result != null) {
							List<IMsg> msgs = parseMessages(result);
							if (cancelled)
								return;
							timeoutHandler.removeCallbacks(timeoutTask);
							if (callback != null) {
								callback.onSuccess(msgs);
							}
							return;
						}
					} else {
						if (handleRetCode(retCode)) {
							return;
						}
						// Code 50006 or 51005 triggers one QStat query, which can lead back to
						// syncAtContext; a second such code ends with error 6.
						if (retCode == 50006 || retCode == 51005) {
							if (retried == false) {
								retried = true;
								requestQStat(true);
								return;
							}
							onError(6,
									"");
							return;
						} else if (mode == 2) {
							TBS.Ext.commitEvent(24207, 0,
									str, "0");
						}
					}
				}

			} catch (JSONException e) {
				LogUploader2.e("WxException", e.getMessage(), e);
				// The exception is logged, and in mode 2 the raw text is committed as event 24207
				// before error 254.
				if (!TextUtils.isEmpty(str) && mode == 2) {
					TBS.Ext.commitEvent(24207, 0, str, "0");
				}
			} catch (Exception e) {
				LogUploader2.e("WxException", e.getMessage(), e);
				if (!TextUtils.isEmpty(str) && mode == 2) {
					TBS.Ext.commitEvent(24207, 0, str, "0");
				}
			}
		}
		// Reached for null input, for non-zero codes not handled above, and for exceptions.
		onError(254, "");
	}

	
	private List<IMsg> parseMessages(JSONObject result) {
		// Parsing is delegated to CloudChatSyncUtil.b with a null second argument and this
		// channel's id.
		return CloudChatSyncUtil.b(result, null, channel.getID());
	}
}
