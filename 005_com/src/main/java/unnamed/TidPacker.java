/*
 * Builds a JSON request that holds only the tribe id; the reply is ignored and unpackData returns
 * 0.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class TidPacker extends BaseJsonPacker {

	private long tid;
	
	@Override
	public String packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("tid", tid);
			return jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null only when building the JSON fails.
		return null;
	}

	@Override
	public int unpackData(String data) {
		return 0;
	}

	public long getTid() {
		return tid;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}
}
