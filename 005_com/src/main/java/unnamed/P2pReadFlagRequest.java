/*
 * Marks messages as read for a receiver through the TCP channel, sending each message as an [id
 * string, time] pair. There is no HTTP form: on HTTP the request is only logged and nothing is
 * sent. A reply with code 0 and a non-empty msgs array is forwarded unchanged; other codes go to
 * the base error path with the result text.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class P2pReadFlagRequest extends CloudRequest {
	private List<IMsg> msgs;
	private String receiverId;

	public P2pReadFlagRequest(ImAccountSession account, List<IMsg> msg, int requestType, String msgReceiverId,
			IWxCallback callback) {
		super(account, requestType, callback);
		this.msgs = msg;
		this.receiverId = msgReceiverId;
	}

	/**
	 * 调用tcp通道协议求情已读
	 */
	@Override
	protected void onTokenReady(boolean sync) {
		MessageParams params = new MessageParams();
		params.addActor(getLongUserId());
		if (!TextUtils.isEmpty(receiverId)) {
			params.addMsgReceiverid(receiverId);
		} else {
			LogUploader2.error("SyncP2PMessageReadFlagCallback", "msgReceiverId is empty");
		}
		if (msgs != null) {
			JSONArray jsonArray = new JSONArray();
			// The id is concatenated with "" so it is sent as a string, while the time stays
			// numeric.
			for (IMsg msg : msgs) {
				JSONArray array = new JSONArray();
				array.put(msg.getMsgId() + "");
				array.put(msg.getTime());
				jsonArray.put(array);
			}
			params.addMsgs(jsonArray);
		} else {
			LogUploader2.error("SyncP2PMessageReadFlagCallback", "msgs is empty");
		}

		// On HTTP nothing is sent, so the callback gets no result from this request.
		if (isUseTcpChannel()) {
			sendRequest(params.getRequestParamForTcpChannel());
		} else {
			LogUploader2.error("SyncP2PMessageReadFlagCallback", "SyncP2PMessageReadFlagCallback no http interface");
		}

	}

	@Override
	protected int getCommand() {
		return 16385;
	}

	@Override
	public void onSuccess(Object... result) {
		// Results of any other length are ignored, and the callback receives nothing.
		if (result != null && result.length == 1) {
			try {
				LogUploader2.debug("SyncP2PMessageReadFlagCallback", "SyncP2PMessageReadFlagCallback result is " + result[0].toString());
				JSONObject resultJson = new JSONObject(result[0].toString());
				int code = resultJson.getInt("code");

				// Code 0 with an empty msgs array is still treated as an error, with code 0.
				if (code == 0 && resultJson.getJSONObject("result").getJSONArray("msgs").length() > 0) {
					this.callback.onSuccess(result);
				} else {
					super.onError(code, resultJson.optString("result"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				this.callback.onError(1, "json error");

			}
		}

	}
}
