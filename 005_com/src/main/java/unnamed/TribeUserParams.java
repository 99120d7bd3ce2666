/*
 * Builds tribe user parameters from a tribe id, the requester uid and a uuid. Each is written to
 * both the string map and the JSON body and also kept in a field. The set methods change only the
 * fields, not what was already written.
 */
package unnamed;

import com.alibaba.wxlib.util.Base64Util;
import com.pnf.dex2jar0;

import org.json.JSONException;

public class TribeUserParams extends BaseCloudRequest{
	
	private long tribeId;
	private String uid;
	private String uuid;
	
	/**
	 * 群会话ID
	 */
	public void addTribeId(long tribeId) {
		this.tribeId = tribeId;
		params.put("tribeid", String.valueOf(tribeId));
		try {
			this.jsonParams.put("tribeid", String.valueOf(tribeId));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求发起人uid
	 */
	public void addUid(String uid) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		this.uid = uid;
		params.put("uid", uid);
		try {
			// Only JSON gets the lowercased, encoded uid; the string map and the uid field keep
			// the raw value.
			this.jsonParams.put("uid", Base64Util.fetchEcodeLongUserId(uid.toLowerCase()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void addUUid(String uuid) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		this.uuid = uuid;
		params.put("uuid", uuid);
		try {
			this.jsonParams.put("uuid", uuid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public long getTribeId() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
