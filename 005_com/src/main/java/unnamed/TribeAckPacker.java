/*
 * Builds the JSON acknowledgement for a tribe: tid plus an acklist with one sendId and uuid pair
 * per message in ackList. The setters must be called before packData; unpackData reads nothing.
 */
package unnamed;

import com.alibaba.mobileim.channel.itf.JsonPacker;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.wxlib.util.Base64Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribeAckPacker implements JsonPacker {

	public static final String TAG = TribeAckPacker.class.getSimpleName();

	private long tribeId;
	private List<IMsg> ackList;

	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public List<IMsg> getAckList() {
		return ackList;
	}

	public void setAckList(List<IMsg> ackList) {
		this.ackList = ackList;
	}

	@Override
	public String packData() {

		JSONObject json = new JSONObject();
		String string = null;
		try {
			json.put("tid", tribeId);
			// Null entries are skipped. A null or empty list passes null to put, which in org.json
			// removes the key, so the output then holds only tid.
			if (ackList != null && ackList.size() > 0) {
				JSONArray ackArray = new JSONArray();
				for (IMsg imsg : ackList) {
					if (imsg == null) {
						continue;
					}
					JSONObject jsonObj = new JSONObject();
					// The author id is lower-cased before it is encoded.
					jsonObj.put("sendId", Base64Util
							.fetchEcodeLongUserId(imsg.getAuthorId()
									.toLowerCase()));
					jsonObj.put("uuid", imsg.getMsgId());
					ackArray.put(jsonObj);
				}
				json.put("acklist", ackArray);
			}else{
				json.put("acklist", null);
			}
			string = json.toString();
		} catch (JSONException e) {
			// A JSON error writes only a debug log, and null is returned.
			LogUploader2.d(TAG,"send tribe at ack:"+e.getMessage());
		}

		return string;
	}

	@Override
	public int unpackData(String data) {
		return 0;
	}
}
