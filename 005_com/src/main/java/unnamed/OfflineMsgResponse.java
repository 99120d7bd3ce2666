/*
 * Parses a JSON response into tid, an optional ackId, an isOffline flag and the raw messages
 * array, which the getters expose after unpackData.
 */
package unnamed;

import com.alibaba.mobileim.channel.itf.JsonPacker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineMsgResponse implements JsonPacker {
	private long tid;
	private String ackId;
	private boolean isOffline;
	private JSONArray messages;

	@Override
	public String packData() {
		return null;
	}

	@Override
	public int unpackData(String data) {
		int res=0;
		try {
			JSONObject s = new JSONObject(data);
			if(s.has("ackId")){
				ackId = s.getString("ackId");
			}
			if(s.has("isOffline")){
				isOffline = s.getInt("isOffline")==1?true:false;
			}
			tid = s.getLong("tid");
			messages = s.getJSONArray("messages");
		} catch (JSONException e) {
			res=-1;
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		return res;
	}

	public String getAckId() {
		return ackId;
	}

	public JSONArray getMsgArray() {
		return messages;
	}

	public long getTid() {
		return tid;
	}
	
	public boolean getIsOfflineMsg(){
		return isOffline;
	}
}
