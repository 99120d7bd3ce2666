/*
 * Sends the requested open or closed state as stat 1 or 0 and records the server's reply on
 * egoAccount. startRequest fills CloudQStatParams, then sends it over the TCP channel or posts it
 * over HTTP, either synchronously or with this task as the async callback. HTTP replies end in
 * parseResponse, which does one of three things: it stores stat and btime and calls the caller's
 * callback with a boolean, it calls fetchAppToken, or it calls onError.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.pnf.dex2jar0;
import com.taobao.statistic.TBS;

import org.json.JSONException;
import org.json.JSONObject;

public class QStatFetchTask extends CloudRequestBase {
	
	
	/**
	 * Requested state: true sends stat 1, false sends stat 0.
	 */
	private boolean opened;
	
	public QStatFetchTask(ImAccountSession session,int mode,boolean opened,
			IWxCallback callback) {
		super(session, mode, callback);
		this.opened=opened;
	}

	@Override
	public void onSuccess(Object... result) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// A null, empty or multi-element result, or a null string, falls through to onError(11,
		// "").
		if (result != null && result.length == 1) {
			String msg = (String) result[0];
			LogUploader2.v("myg", "获取漫游状态成功, msg = "+msg);
			if (msg != null) {
				parseResponse(msg.getBytes());
				return;
			}
		}
		onError(11, "");
	}
	
	
	
	@Override
	protected void startRequest(boolean sync) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		String uid = this.getEncodedUserId();
		// Dividing server time by 1000 gives seconds, and that value is used for both now and the
		// token.
		long now = channel.getServerTime()/1000;
		CloudQStatParams params = new CloudQStatParams();
		params.addActor(uid);
		params.addNow(now);
		// Token or key failures are only logged, and the request is still sent.
		try {
			params.addToken(egoAccount.getCloudToken(), now, uid);
			params.addKey(egoAccount.getCloudUniqKey());
		} catch (Exception e) {
			LogUploader2.e("WxException",e.getMessage(),e);
		}
		if (opened) {
			params.addStat(1);
		} else {
			params.addStat(0);
		}
		if (isUseTcpChannel()) {
			sendRequest(params.getRequestParamForTcpChannel());
		} else {
			if (sync) {
				// The sync post returns the body, so it is parsed here instead of through
				// onSuccess.
				byte[] result = HttpClient2.getInstance().syncPostRequest(
		                HttpClient2.getCloudBaseUrl() + "imcloud/auth/chat/setQStat",
		                params.getParams());
				parseResponse(result);
			} else {
				HttpClient2.getInstance().asyncPostRequest(
			            HttpClient2.getCloudBaseUrl() + "imcloud/auth/chat/setQStat",
			            params.getParams(), this);
			}
		}

	}
	
	
	@Override
	protected int getCmd() {
		return 8193;
	}
	
	
	private void parseResponse(byte[] value) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		String response = decodeResponse(value);
		boolean isSuccess = false;
		if (response != null) {
			try {
				JSONObject jsonObj = new JSONObject(response);
				if (jsonObj != null) {
					int retcode = jsonObj.getInt(ChannelConfig.getRetCodeName(isUseTcpChannel()));
					if (retcode == 0) {
						JSONObject jsonObjResult;
							jsonObjResult = jsonObj.getJSONObject("result");
							// A missing result, stat or btime throws JSONException, which is
							// logged and ends in onError(254).
							String stat = jsonObjResult.getString("stat");
							long btime = jsonObjResult.getLong("btime");
							if (stat != null) {
								isSuccess = true;
								try {
									// Only "1" counts as opened. Setter failures are logged, and
									// the callback still runs.
									if (stat.equals("1")) {
										egoAccount.setCloudIsOpened(true);
									} else {
										egoAccount.setCloudIsOpened(false);
									}
									egoAccount.setCloudGetQStatBTime(btime);
								} catch (Exception e) {
									LogUploader2.e("WxException",e.getMessage(),e);
								}
								if (callback != null) {
									callback.onSuccess(stat.equals("1"));
								}
							}
					} else {
						// token expired or wrong: refetch it, at most a few times
						if ((retcode == 51001 || retcode == 51003) && ++this.code < 3) {
							fetchAppToken();
							// Returning here skips onError while fetchAppToken runs.
							return;
						}
						// Only in mode 2 is the raw response committed as an event before
						// onError(254).
						if (mode == 2) {
							TBS.Ext.commitEvent(24207, Integer.valueOf(0), response, "0");
						}
					}
				}
			} catch (JSONException e) {
				LogUploader2.e("WxException",e.getMessage(),e);
			}
		}
		if(!isSuccess){
			onError(254, "");
		}
	}
	
}
