/*
 * Sends a tribe message fetch over the TCP channel, guarded by a 60-second timeout run through a
 * Handler on the main looper. request() arms the TimeoutTask before sending, and a reply or error
 * cancels it. Once timedOut is set, onSuccess and onError drop later results. handleResponse reads
 * the return code, hands the raw JSON text to the callback on success and retries on two specific
 * codes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.taobao.statistic.TBS;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TribeMessageFetchRequest extends BaseCloudRequest {

	private long tribeId;
	private List<List<Object>> items;

	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable timeoutTask = new TimeoutTask(this);

	/**
	 * 超时标识
	 */
	protected volatile boolean timedOut = false;


	public TribeMessageFetchRequest(EgoAccountWrapper channel, int timeout, IWxCallback callback, long tribeId, List<List<Object>> items) {
		super(channel, timeout, callback);

		this.tribeId = tribeId;
		this.items = items;
	}

	@Override
	public void onError(int code, String info) {

		// After the timeout has fired, the callback has already had error 9, so this error is
		// dropped.
		if (!timedOut) {
			handler.removeCallbacks(timeoutTask);
			if (callback != null) {
				callback.onError(code, info);
			}
		}
	}

	@Override
	public void request() {
		handler.postDelayed(timeoutTask, 60000);
		super.request();
	}

	@Override
	public void onSuccess(Object... args) {
		if (timedOut) {
			return;
		}

		// This check runs before the timer is cancelled below, so the error goes through onError,
		// which cancels the timer.
		if (args == null || args.length != 1
				|| (String) args[0] == null) {
			onError(11, "ERROR_PARAM_ERR");
			return;
		}

		handler.removeCallbacks(timeoutTask);

		byte[] byteDate = ((String) args[0]).getBytes();
		handleResponse(byteDate);
	}

	@Override
	protected void sendRequest(boolean useCache) {
		TribeMessageFetchParams builder = new TribeMessageFetchParams();
		builder.addItems(items);
		builder.addTribeId(tribeId);
		String actor = getActor();
		builder.addActor(actor);
		builder.addNow(account.getServerTime() / 1000);
		// If the key or token cannot be read, the error is logged and the request is still sent
		// without the parts not yet added.
		try {
			String uniqkey = accountWrapper.getCloudUniqKey();
			builder.addKey(uniqkey);
			String token = accountWrapper.getCloudToken();
			builder.addToken(token, account.getServerTime() / 1000,
					actor);
		} catch (Exception e) {
			Logger3.e("WxException", e.getMessage(), e);
		}

		// This request always goes over TCP; useCache is not consulted.
		sendTcpRequest(builder.getRequestParamForTcpChannel());
	}

	@Override
	protected int getCommandId() {
		return 4111;
	}

	protected void handleResponse(byte[] byteData) {

		String response = decodeResponse(byteData);

		if (IMChannel.a_3) {
			Logger3.d(TAG, "");
		}

		try {
			JSONObject data = new JSONObject(response);
			// The name of the return-code field depends on whether the TCP channel is in use.
			int retCode = data.getInt(RetCodeUtil.getRetCodeName(isUseTcpChannel()));
			if (retCode == 0) {
				if (this.callback != null) {
					this.callback.onSuccess(new Object[] { response });
				}
			} else if (retCode == 51001 || retCode == 51003) {
				// Codes 51001 and 51003 retry while the incremented retryCount stays below 3; once
				// it reaches 3 the failure becomes error 254.
				this.retryCount++;
				if (this.retryCount < 3) {
					retry();
					return;
				}
				// With reportFlag 2 the raw response is also committed as a statistics event.
				if (this.reportFlag == 2) {
					TBS.Ext.commitEvent(24207,
							0, response, "0");
				}
				this.onError(
						254,
						"ERROR_UNPACK_ERR");
			} else {
				if (this.reportFlag == 2) {
					TBS.Ext.commitEvent(24207,
							0, response, "0");
				}
				this.onError(
						254,
						"ERROR_UNPACK_ERR");
			}
		} catch (JSONException e) {
			// Text that is not valid JSON becomes error 254; it goes to statistics only when
			// non-empty.
			if (!TextUtils.isEmpty(response)
					&& this.reportFlag == 2) {
				TBS.Ext.commitEvent(24207, 0, response, "0");
			}
			Logger3.e("WxException", e.getMessage(), e);
			this.onError(
					254,
					"ERROR_UNPACK_ERR");
		}
	}

}
