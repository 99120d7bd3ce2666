/*
 * Builds the JSON request that creates a tribe, and reads back the created tribe's id, name and
 * bulletin. Callers set name, notice, tribeType and members before packData. After the server
 * replies, unpackData fills tid, tribeName and notice for the getters.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateTribePacker extends BaseJsonPacker {
	private long tid;
	/**
	 * Filled only from a reply; packData sends the name field instead.
	 */
	private String tribeName;
	private String notice;
	private String name;

	private int tribeType;
	private int checkmode;
	private List<String> members;

	public int getCheckmode() {
		return checkmode;
	}

	public void setCheckmode(int checkmode) {
		this.checkmode = checkmode;
	}

	public String getTribeName() {
		return tribeName;
	}

	public void setTribeName(String tribeName) {
		this.tribeName = tribeName;
	}

	public List<String> getMembers() {
		return members;
	}

	public void setMembers(List<String> members) {
		this.members = members;
	}

	public int getTribeType() {
		return tribeType;
	}

	public void setTribeType(int tribeType) {
		this.tribeType = tribeType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getTid() {
		return tid;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

	@Override
	public String packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("tribeType", tribeType);
			// A null name or notice is left out of the object, because JSONObject.put with a null
			// value removes the key.
			jsonObject.put("name", name);
			jsonObject.put("bulletin", notice);
			// members is converted by the inherited getUidJsonArray before it is stored under
			// "members".
			JSONArray jsonarray = getUidJsonArray(members);
			jsonObject.put("members", jsonarray);
			return jsonObject.toString();
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		return "";
	}

	@Override
	public int unpackData(String data) {
		try {
			LogUploader2.i("CreateTribePacker","CreateTribePacker unpackData =" + data);
			JSONObject jsonObject = new JSONObject(data);
			// optLong gives 0 when tid is absent or not a number, and the check below turns that
			// into the -1 failure code.
			tid = jsonObject.optLong("tid");
			tribeName = jsonObject.optString("tribeName");
			// notice is overwritten only when the reply has a bulletin; otherwise the value set
			// for the request stays.
			if (jsonObject.has("bulletin")) {
				notice = jsonObject.optString("bulletin");
			}

			if (tid == 0) {
				return -1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}
}
