/*
 * Builds a JSON request with a tribe id, an encoded user id, a type and an info string; the reply
 * is ignored.
 */
package unnamed;

import com.alibaba.mobileim.channel.itf.JsonPacker;
import com.alibaba.wxlib.util.Base64Util;

import org.json.JSONException;
import org.json.JSONObject;

public class TribeApplyPacker implements JsonPacker {

	private long tid;
	private int type;
	private String longUserId;
	
	private String info;
	
	public void setTid(long tid) {
		this.tid = tid;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setLongUserId(String longUserId) {
		this.longUserId = longUserId;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public String packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("tid",tid);
			// longUserId must be set before packing, because it is lowercased here before
			// Base64Util encodes it; a null value throws out of packData.
			jsonObject.put("uid",Base64Util.fetchEcodeLongUserId(longUserId.toLowerCase()));
			jsonObject.put("type",type);
			jsonObject.put("info", info);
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
