/*
 * Sends the read flags for a list of one-to-one messages to a receiver over the TCP channel and
 * checks the JSON reply. startRequest packs the actor, the receiver and an array of [message id as
 * text, time] pairs. onSuccess hands the raw reply to the callback only when code is 0 and
 * result.msgs is non-empty, and routes every other code to the base onError.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncP2PReadFlag extends CloudRequestBase {
	private List<IMsg> msgs;
	private String receiverId;

	public SyncP2PReadFlag(ImAccountSession egoAccount, List<IMsg> msgs,
			int mode, String receiverId, IWxCallback callback) {
		super(egoAccount, mode, callback);
		this.msgs = msgs;
		this.receiverId = receiverId;
	}

	@Override
	protected int getCmd() {
		return 16385;
	}

	@Override
	protected void startRequest(boolean auth) {

		MsgSendParams msgSendParams = new MsgSendParams();
		msgSendParams.addActor(getEncodedUserId());// 自己的userId
		if (!TextUtils.isEmpty(receiverId)) {
			msgSendParams.addMsgReceiverid(receiverId);// 对方的userId
		} else {
			LogUploader2.e("SyncP2PMessageReadFlagCallback", "msgReceiverId is empty");
		}

		if (msgs != null) {
			JSONArray allMsg = new JSONArray();
			// For example, two messages give [["id1",t1],["id2",t2]]; concatenating with "" turns
			// each id into text.
			for (IMsg msg : msgs) {
				JSONArray jsonArray = new JSONArray(); // 单条消息的数组
				jsonArray.put(msg.getMsgId() + "");
				jsonArray.put(msg.getTime());
				allMsg.put(jsonArray);
			}
			msgSendParams.addMsgs(allMsg);
		} else {
			LogUploader2.e("SyncP2PMessageReadFlagCallback", "msgs is empty");
		}

		boolean useTcpChannel = isUseTcpChannel();
		// Without the TCP channel nothing is sent, and only a log line records it.
		if (useTcpChannel) {
			this.sendRequest(msgSendParams.getRequestParamForTcpChannel());
		} else {
			LogUploader2.e("SyncP2PMessageReadFlagCallback", "SyncP2PMessageReadFlagCallback no http interface");
		}

	}

	@Override
	public void onSuccess(Object... params) {
		// A reply that is not exactly one element is ignored, and no callback is made.
		if (params == null || params.length != 1)
			return;
		try {
			LogUploader2.d("SyncP2PMessageReadFlagCallback", "SyncP2PMessageReadFlagCallback result is "+params[0].toString());
			JSONObject result = new JSONObject(params[0].toString());
			int code = result.getInt("code");
			if (code == 0 && result.getJSONObject("result").getJSONArray("msgs").length() > 0) {
				callback.onSuccess(params);
			} else {
				// A zero code with an empty msgs array also ends here, with the result text as the
				// description.
				super.onError(code, result.optString("result"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// JSON failures, including a missing result or msgs key, become error 1.
			callback.onError(1, "json error");
		}

	}

}
