/*
 * Builds the JSON request that names one user as "transportee" for a tribe; the reply is ignored.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferPacker extends BaseJsonPacker{
	
	private long tid;
	private String users;
	
	@Override
	public String packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("tid", tid);
			// The user id passes through the inherited getEncodeUserId before it is sent.
			jsonObject.put("transportee", getEncodeUserId(users));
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



	public long getTid() {
		return tid;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

	public String getUsers() {
		return users;
	}

	public void setUsers(String users) {
		this.users = users;
	}

}
