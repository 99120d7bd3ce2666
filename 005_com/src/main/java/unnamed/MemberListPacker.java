/*
 * Builds a JSON request that carries a tribe id and a list of member ids; the reply is ignored.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberListPacker extends BaseJsonPacker{

	private long tid;
	private List<String> memberList;
	
	public void setTid(long tid) {
		this.tid = tid;
	}
	
	public void setMemberList(List<String> memberList) {
		this.memberList = memberList;
	}
	
	@Override
	public String packData() {
		// Only the tid entry of this map is read back below; the members array is built directly
		// from memberList.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tid", tid);
		map.put("members", memberList);
		try {
			JSONObject json = new JSONObject();
			json.put("tid", map.get("tid"));
			// Members are sent as given, without passing through getEncodeUserId or
			// getUidJsonArray.
			json.put("members", new JSONArray(memberList));
			return json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns an empty string when the JSON object fails to build.
		return "";
	}

	@Override
	public int unpackData(String data) {
		return 0;
	}

}
