/*
 * Base for chat-history sync requests: subclasses build the query and parse messages, while this
 * class handles the timeout, the open-status check and server error codes. request() arms a
 * 60-second main-thread timeout, and onTokenReady then takes either the fast path or the full sync
 * path. Error codes in a sync reply can lead to a new app token, an auth request through
 * requestCloudOpen, or a status query through requestQStat, whose reply may restart syncMessages
 * or end with an empty list. The volatile timedOut flag, set by the timeout task, is checked
 * before results are delivered, and the task is removed before each success.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.taobao.statistic.TBS;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息同步请求基类
 * 
 */
 abstract class CloudSyncRequest extends CloudRequest {
	/**
	 * Maximum number of messages per query, passed into the subclass parameters.
	 */
	protected int count;
	/**
	 * endTime and syncTime bound the time window in seconds; isTokenExpired and the status reply
	 * can move syncTime forward.
	 */
	protected long endTime;
	protected long syncTime;
	/**
	 * Paging key: null means the first page, and the subclass then leaves it out of the query.
	 */
	protected String nextKey = null;
	/**
	 * Volatile because the timeout task sets it on the main thread while the response may be
	 * handled on another thread.
	 */
	protected volatile boolean timedOut;
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * After 60 000 ms without a handled result, this marks the request as timed out and reports
	 * error 9. Because timedOut is then set, onError forwards nothing further.
	 */
	private Runnable timeoutTask = new Runnable() {

		@Override
		public void run() {
			timedOut = true;
			if (callback != null) {
				callback.onError(9, "");
			}
		}
	};
	/**
	 * true sends onTokenReady to syncMessages, false to syncFastMessages.
	 */
	private boolean useCloudCheck;

	/**
	 * Lets the codes 50006 and 51005 in handleSyncResponse trigger requestQStat only once; a
	 * second occurrence ends with error 6.
	 */
	private volatile boolean retried;

	CloudSyncRequest(ImAccountSession account, int requestType, IWxCallback callback, long endTime, long syncTime,
			int count, String nextKey, boolean useCloudCheck) {
		super(account, requestType, callback);
		this.endTime = endTime;
		this.syncTime = syncTime;
		this.useCloudCheck = useCloudCheck;
		this.count = count;
		this.nextKey = nextKey;
	}

	/**
	 * Error paths converge here. After a timeout nothing is forwarded; otherwise the timeout is
	 * cancelled so it does not report as well.
	 */
	@Override
	public void onError(int error, String result) {
		if (!timedOut) {
			handler.removeCallbacks(timeoutTask);
			if (callback != null) {
				callback.onError(error, result);
			}
		}
	}

	@Override
	public void request() {
		// Armed before super.request(), so the window covers everything the base class starts.
		handler.postDelayed(timeoutTask, 60000L);
		super.request();
	}

	@Override
	protected void onTokenReady(boolean sync) {
		if (!timedOut) {
			if (!useCloudCheck) {
				syncFastMessages(sync);
			} else {
				try {
					// The result is discarded; a failure is only logged, and syncMessages runs
					// anyway.
					egoAccount.isCloudOpened();
				} catch (Exception e) {
					LogUploader2.error("WxException", e.getMessage(), e);
				}
				syncMessages(sync);
			}
		}
	}

	/**
	 * Queries the open status, sending actor, server time in seconds, token and key. The reply
	 * reaches handleQStatResponse directly for a blocking HTTP post, or through responseCallback
	 * for TCP and async HTTP.
	 */
	private void requestQStat(boolean sync) {
		if (!timedOut) {
			QpwdParams params = new QpwdParams();
			String actorLongUserId = getLongUserId();
			long now = accountContext.getServerTime() / 1000;
			params.addActor(actorLongUserId);
			params.addNow(now);
			try {
				params.addToken(egoAccount.getCloudToken(), now, actorLongUserId);
				params.addKey(egoAccount.getCloudUniqKey());
			} catch (Exception e) {
				LogUploader2.error("WxException", e.getMessage(), e);
			}
			if (isUseTcpChannel()) {
				CloudTcpRequester.request(accountContext, responseCallback, 8194,
						params.getRequestParamForTcpChannel());
			} else if (sync) {
				byte[] bytes = HttpChannel.getInstance().syncPostRequest(HttpChannel.getCloudBaseUrl() + "imcloud/auth/chat/getQStat",
						params.getParams());
				handleQStatResponse(bytes);
			} else {
				HttpChannel.getInstance().asyncPostRequest(HttpChannel.getCloudBaseUrl() + "imcloud/auth/chat/getQStat",
						params.getParams(), responseCallback);
			}
		}
	}

	/**
	 * A separate callback keeps status replies out of this class's own onSuccess, which parses
	 * sync replies.
	 */
	private IWxCallback responseCallback = new IWxCallback() {

		@Override
		public void onSuccess(Object... result) {
			if (result != null && result.length == 1 && result[0] != null) {
				String resultString = (String) result[0];
				byte[] response = resultString.getBytes();
				handleQStatResponse(response);
			} else {
				// This resolves to the inner onError, which delegates to the outer onError.
				onError(11, "");
			}
		}

		@Override
		public void onProgress(int progress) {
			if (callback != null) {
				callback.onProgress(progress);
			}
		}

		@Override
		public void onError(int errCode, String desc) {
			CloudSyncRequest.this.onError(errCode, desc);
		}
	};

	/**
	 * Receives sync replies sent with this object as callback. A single non-null string is
	 * re-encoded and parsed; anything else becomes error 11.
	 */
	@Override
	public void onSuccess(Object... result) {
		if (result != null && result.length == 1) {
			String resultString = (String) result[0];
			LogUploader2.verbose("asmith", "获取漫游消息成功，msgs = " + resultString);
			if (resultString != null) {
				byte[] response = resultString.getBytes();
				handleSyncResponse(response);
				return;
			}
			LogUploader2.debug(TAG, resultString);
		}

		onError(11, "");
	}

	/**
	 * TCP replies are plain text while HTTP replies are decrypted first; the name of the retCode
	 * key also depends on the channel.
	 */
	private void handleQStatResponse(byte[] response) {
		String sresult;

		if (isUseTcpChannel()) {
			sresult = new String(response);
		} else {
			sresult = decryptResponse(response);
		}
		LogUploader2.verbose(TAG, "jdoe.dev " + sresult);
		if (sresult != null) {
			JSONObject json;
			try {
				json = new JSONObject(sresult);
				if (json != null) {
					int retCode = json.getInt(CloudApiConfig.getRetCodeName(isUseTcpChannel()));
					if (retCode == 0) {
						JSONObject result = json.getJSONObject("result");
						String stat = result.getString("stat");
						long btime = result.getLong("btime");

						// Stat "0" records the account as not opened and fails with error 4.
						if ("0".equals(stat)) { //未开通
							try {
								egoAccount.setCloudIsOpened(false);
							} catch (Exception e) {
								LogUploader2.error("WxException", e.getMessage(), e);
							}
							onError(4, "漫游未开启，请开启漫游");
							return;
						} else if ("1".equals(stat)) {
							try {
								egoAccount.setCloudIsOpened(true);
								egoAccount.setCloudGetQStatBTime(btime);
							} catch (Exception e) {
								LogUploader2.error("WxException", e.getMessage(), e);
							}
							// true when no Q token is stored, including when reading it throws.
							boolean qToken = true;
							try {
								qToken = TextUtils.isEmpty(egoAccount.getCloudQToken());
							} catch (Exception e) {
								LogUploader2.error("WxException", e.getMessage(), e);
							}
							// With a stored Q token, sync starts no earlier than btime. If that is
							// already at or past endTime there is nothing to fetch, so an empty list
							// is returned.
							if (!qToken) {
								syncTime = Math.max(syncTime, btime);
								if (syncTime >= endTime) {
									if (!timedOut) {
										handler.removeCallbacks(timeoutTask);
										if (callback != null) {
											callback.onSuccess(new ArrayList<IMsg>());
										}
									}
								} else {
									syncMessages(true);
								}
							} else {
								// With no stored Q token, authenticate first; the auth callback
								// runs syncMessages on success.
								requestCloudOpen();
							}
							return;
						}
					} else {
						// Handled codes continue through other requests. Other codes log an event
						// for request type 2 and fall through to error 0.
						if (handleErrorCode(retCode)) {
							return;
						}
						if (requestType == 2) {
							TBS.Ext.commitEvent(24207, Integer.valueOf(0), sresult, "0");
						}
					}
				}
			} catch (JSONException e) {
			}
		}
		// Reached for stat values other than "0" and "1", unhandled codes, a null decrypt result
		// and JSON errors.
		onError(0, "");
	}

	/**
	 * Runs an auth request on the same channel. Its errors pass through handleErrorCode first, so
	 * token codes can retry before being reported.
	 */
	private void requestCloudOpen() {
		if (!timedOut) {
			QPwdAuthRequest qPwdAuthRequest = new QPwdAuthRequest(accountContext, requestType, new IWxCallback() {

				@Override
				public void onSuccess(Object... result) {
					syncMessages(true);
				}

				@Override
				public void onProgress(int progress) {
					if (callback != null) {
						callback.onProgress(progress);
					}
				}

				@Override
				public void onError(int code, String info) {
					if (!handleErrorCode(code)) {
						CloudSyncRequest.this.onError(code, info);
					}
				}
			}, "");
			qPwdAuthRequest.setUseTcpChannel(isUseTcpChannel());
			qPwdAuthRequest.request();
		}
	}

	/**
	 * Codes 51001 and 51003 renew the app token while retryCount, after incrementing, is below 3;
	 * 51002 re-authenticates; 51004 re-queries the status; 51000 ends with onSuccess(null, null).
	 * Any other code, or a third token code, returns false so the caller reports it.
	 */
	private boolean handleErrorCode(int retCode) {
		boolean handled = true;
		if (retCode == 51001 || retCode == 51003) {
			retryCount++;
			if (retryCount < 3) {
				requestAppToken();
			} else {
				handled = false;
			}
		} else if (retCode == 51002) {
			requestCloudOpen();
		} else if (retCode == 51004) {
			requestQStat(true);
		} else if (retCode == 51000) {
			if (!timedOut) {
				handler.removeCallbacks(timeoutTask);
				if (callback != null) {
					callback.onSuccess(null, null);
				}
			}
		} else {
			handled = false;
		}
		return handled;
	}

	/**
	 * Clamps syncTime to at most 30 days before server time and then reports whether a window
	 * remains. Example: server time 3 000 000 000 000 ms and syncTime 100 000 s gives 408 000 000
	 * 000 > 100 000 000, so syncTime becomes 2 997 408 000.
	 */
	protected boolean isTokenExpired() {
		// sync at most the last 30 days
		if (accountContext.getServerTime() - 2592000000L > syncTime * 1000) {
			syncTime = accountContext.getServerTime() / 1000 - 2592000L;
		}

		if (syncTime < endTime) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 解析服务器消息内容
	 */
	protected abstract List<IMsg> parseMessages(JSONObject resultObject);

	/**
	 * 同步消息
	 * 
	 * @param sync
	 *            是否同步调用
	 */
	protected abstract void syncMessages(boolean sync);

	/**
	 * 同步部分消息
	 * 
	 * @param sync
	 *            是否同步调用
	 */
	protected abstract void syncFastMessages(boolean sync);

	/**
	 * 处理消息同步结果
	 */
	protected void handleSyncResponse(byte[] response) {
		// This local shadows the field, so the callback gets only the key from this reply, or null
		// when the reply has none.
		String nextKey = null;
		if (response != null) {
			String sresult = null;
			try {
				// Sync replies are decrypted on both channels, unlike status replies.
				sresult = decryptResponse(response);

				if (timer != null) {
					timer.end();
				} else {
					LogUploader2.error(TAG, "mpref is null");
				}
				LogUploader2.debug(TAG, "jdoe.dev BinaryLogResponse " + sresult);
				JSONObject json = new JSONObject(sresult);
				if (json != null) {
					int retCode = json.getInt(CloudApiConfig.getRetCodeName(isUseTcpChannel()));
					if (retCode == 0) {
						JSONObject resultObject = json.getJSONObject("result");
						if (resultObject != null) {
							if (resultObject.has("nextKey")) {
								nextKey = resultObject.getString("nextKey");
							}
							List<IMsg> msgList = parseMessages(resultObject);
							// The timeout may have fired during parsing; checking again keeps a
							// late result from following the timeout error.
							if (timedOut) {
								return;
							}
							handler.removeCallbacks(timeoutTask);
							if (callback != null) {
								callback.onSuccess(msgList, nextKey);
							}
							return;
						}
					} else {
						if (handleErrorCode(retCode)) {
							return;
						} else {
							// 50006 and 51005 get one status re-query; if retried is already set,
							// they end with error 6.
							if (retCode == 50006 || retCode == 51005) {
								if (!retried) {
									retried = true;
									requestQStat(true);
									return;
								} else {
									onError(6, "");
									return;
								}
							}
						}
						// Other codes log an event for request type 2 and then fall through to
						// error 254.
						if (requestType == 2) {
							TBS.Ext.commitEvent(24207, Integer.valueOf(0), sresult, "0");
						}
					}
				}
			} catch (JSONException e) {
				LogUploader2.error("WxException", e.getMessage(), e);
				if (!TextUtils.isEmpty(sresult) && requestType == 2) {
					TBS.Ext.commitEvent(24207, Integer.valueOf(0), sresult, "0");
				}
			} catch (Exception e) {
				LogUploader2.error("WxException", e.getMessage(), e);
				if (!TextUtils.isEmpty(sresult) && requestType == 2) {
					TBS.Ext.commitEvent(24207, Integer.valueOf(0), sresult, "0");
				}
			}
		}
		// Reached for a null response, unhandled codes, a null result object and parse failures.
		onError(254, "");
	}

}
