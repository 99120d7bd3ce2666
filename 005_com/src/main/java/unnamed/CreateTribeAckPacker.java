/*
 * Reads the server's reply to a tribe creation from JSON into fields that are exposed through
 * getters and setters. packData is not used and returns null. unpackData needs all seven keys to
 * be present, and it fills the fields in order.
 */
package unnamed;

import com.alibaba.mobileim.channel.itf.JsonPacker;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateTribeAckPacker implements JsonPacker {
	private long tid;
	private String name;
	private String recommender;
	private String validatecode;
	private String manager;

	private String ackId;

	public long getTid() {
		return tid;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRecommender() {
		return recommender;
	}

	public void setRecommender(String recommender) {
		this.recommender = recommender;
	}

	public String getValidatecode() {
		return validatecode;
	}

	public void setValidatecode(String validatecode) {
		this.validatecode = validatecode;
	}

	private int tribeType;

	public int getTribeType() {
		return tribeType;
	}

	public void setTribeType(int tribeType) {
		this.tribeType = tribeType;
	}

	@Override
	public String packData() {
		return null;
	}

	@Override
	public int unpackData(String data) {
		// Every key is read with a strict getter, so an absent or mistyped key throws and the
		// method returns -1. Fields assigned before that key keep their new values, and the rest
		// keep their old ones.
		try {
			JSONObject jsonObject = new JSONObject(data);
			tid = jsonObject.getLong("tid");
			name = jsonObject.getString("name");
			recommender = jsonObject.getString("recommender");
			validatecode = jsonObject.getString("validatecode");
			manager = jsonObject.getString("manager");
			ackId = jsonObject.getString("ackId");
			tribeType = jsonObject.getInt("tribeType");

			return 0;
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		// Reached only after a JSONException; success returns 0 from inside the try.
		return -1;
	}

	public String getAckId() {
		return ackId;
	}

	public void setAckId(String ackId) {
		this.ackId = ackId;
	}

}
