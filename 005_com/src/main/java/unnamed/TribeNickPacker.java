/*
 * Builds a JSON request that sets a user's nick in a tribe, with the user id lowercased and
 * encoded; the reply is ignored.
 */
package unnamed;

import com.alibaba.mobileim.channel.itf.JsonPacker;
import com.alibaba.wxlib.util.Base64Util;

import org.json.JSONException;
import org.json.JSONObject;

public class TribeNickPacker implements JsonPacker {

	private long tid;
	private String longUserId;

	private String userNick;

	public void setTid(long tid) {
		this.tid = tid;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public void setLongUserId(String longUserId) {
		this.longUserId = longUserId;
	}

	@Override
	public String packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("tid", tid);
			// longUserId must be set first; a null value throws out of packData.
			jsonObject.put("uid", Base64Util.fetchEcodeLongUserId(longUserId.toLowerCase()));
			jsonObject.put("nick", userNick);
			return jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int unpackData(String data) {
		return 0;
	}

}
