/*
 * Builds the JSON request that invites members into a tribe, from a tribe id, type and member list
 * set beforehand. unpackData ignores the reply and returns 0.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitePacker extends BaseJsonPacker{

	
	private int tribeType;
	
	private long tribeId;
	
	private List<String> tribeMembers;
	
	@Override
	public String packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("tid", tribeId);
			jsonObject.put("tribeType", tribeType);
			// The member ids are converted by the inherited getUidJsonArray and sent under
			// "invitees".
			JSONArray jsonarray = getUidJsonArray(tribeMembers);
			jsonObject.put("invitees", jsonarray);
			return jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when building the JSON fails, so callers must handle a null payload.
		return null;
	}

	@Override
	public int unpackData(String data) {
		return 0;
	}

	public int getTribeType() {
		return tribeType;
	}

	public void setTribeType(int tribeType) {
		this.tribeType = tribeType;
	}

	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public List<String> getTribeMembers() {
		return tribeMembers;
	}

	public void setTribeMembers(List<String> tribeMembers) {
		this.tribeMembers = tribeMembers;
	}

}
