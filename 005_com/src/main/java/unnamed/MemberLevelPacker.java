/*
 * Builds the JSON request that sets one member's level in a tribe; the reply is ignored.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberLevelPacker extends BaseJsonPacker {

	/**
	 * Boxed Long, so it can be null; JSONObject.put then drops the "tid" key instead of sending 0.
	 */
	private Long tid;
	private String userId;
	private int level;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Long getTid() {
		return tid;
	}

	public void setTid(Long tid) {
		this.tid = tid;
	}

	@Override
	public String packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("tid", tid);
			// The user id is sent through the inherited getEncodeUserId rather than as it was set.
			jsonObject.put("member", getEncodeUserId(userId));
			jsonObject.put("level", level);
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
