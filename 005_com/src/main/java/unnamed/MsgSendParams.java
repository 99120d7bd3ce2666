/*
 * Collects a message send request's receiver id and message array for the JSON body.
 */
package unnamed;

import com.pnf.dex2jar0;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 消息发送的参数
 * 
 *
 */
public class MsgSendParams extends BaseCloudRequest{
	
	/**
	 * Writes toid only to jsonParams, so a caller reading the string map params will not find it.
	 */
	public void addMsgReceiverid(String toid) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		try {
			jsonParams.put("toid", toid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * JSONArray消息数组
	 */
	public void addMsgs(JSONArray msgs) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		try {
			jsonParams.put("msgs", msgs);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
