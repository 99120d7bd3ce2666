/*
 * Authenticates a q-password with the cloud service and stores the token it returns. sendRequest
 * builds signed parameters from the actor, server time, password, unique key and token, then sends
 * them over TCP, as a blocking HTTP POST when useCache is set, or as an asynchronous POST whose
 * reply comes back through onSuccess. handleResponse turns the result into a callback success or
 * error.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.taobao.statistic.TBS;

import org.json.JSONException;
import org.json.JSONObject;

public class QPwdAuthRequest extends BaseCloudRequest {

	private String qPwd = null;

	public QPwdAuthRequest(EgoAccountWrapper channel, int timeout, IWxCallback callback, String qPwd) {
		super(channel, timeout, callback);

		this.qPwd = qPwd;
	}

	@Override
	public void onSuccess(Object... args) {

		if (args == null || args.length != 1
				|| (String) args[0] == null) {
			onError(
					11,
					"");
			return;
		}
		byte[] byteData = ((String) args[0]).getBytes();
		handleResponse(byteData);
	}

	@Override
	protected void sendRequest(boolean useCache) {
		QPwdAuthParams builder = new QPwdAuthParams();

		String actor = this.getActor();

		final long now = account.getServerTime() / 1000;

		// A null or empty password is sent as an empty string.
		if (TextUtils.isEmpty(qPwd)) {
			qPwd = "";
		}

		String uniqkey = null;
		try {
			uniqkey = accountWrapper.getCloudUniqKey();
		} catch (Exception e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		// When no unique key can be read, the literal "uniqkey" is sent instead.
		if (TextUtils.isEmpty(uniqkey)) {

			uniqkey = "uniqkey";
		}

		builder.addActor(actor);
		builder.addNow(now);
		builder.addQpwd(now, actor, qPwd);
		builder.addKey(uniqkey);

		try {
			String token = accountWrapper.getCloudToken();
			builder.addToken(token, now, actor);
		} catch (Exception e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		if (this.isUseTcpChannel()) {
			sendTcpRequest(builder.getRequestParamForTcpChannel());
		} else {
			if (useCache) {
				byte[] byteData = HttpChannel.getInstance()
						.syncPostRequest(
								HttpChannel.getCloudBaseUrl()
										+ "imcloud/auth/chat/authQPwd",
								builder.getParams());
				this.handleResponse(byteData);
			} else {
				HttpChannel.getInstance().asyncPostRequest(
						HttpChannel.getCloudBaseUrl() + "imcloud/auth/chat/authQPwd",
						builder.getParams(), this);
			}
		}
	}

	private void handleResponse(byte[] byteData) {
		String response = decodeResponse(byteData);
		if (response != null) {
			try {
				JSONObject data = new JSONObject(response);
				if (data != null) {
					int retCode = data.getInt(RetCodeUtil.getRetCodeName(isUseTcpChannel()));
					// Success needs a non-empty result.token, which is stored as the cloud Q token
					// before the callback gets onSuccess with no arguments; a zero code with an
					// empty token falls through to error 254.
					if (retCode == 0) {
						JSONObject result = data.getJSONObject("result");
						String token = result.getString("token");
						if (!TextUtils.isEmpty(token)) {
							try {
								accountWrapper.setCloudQToken(token);
							} catch (Exception e) {
								LogUploader2.e("WxException", e.getMessage(), e);
							}
							if (this.callback != null) {
								this.callback.onSuccess();
							}
							return;
						}
					} else {
						if (this.callback != null) {
							// Code 51004 becomes error 4 and any other non-zero code error 5;
							// these go straight to the callback, not through onError.
							if (51004 == retCode) {
								this.callback.onError(4, "");
							} else {
								this.callback.onError(5, "");
							}
						}

						if (this.reportFlag == 2) {
							TBS.Ext.commitEvent(24207, 0, response, "0");
						}
						return;
					}
				}
			} catch (JSONException e) {
				LogUploader2.e("WxException", e.getMessage(), e);
			}
		}

		// Reached for a null response, a body that is not valid JSON, or a missing token.
		onError(254,
				"");
	}


	@Override
	protected int getCommandId() {
		return 8195;
	}

}
