/*
 * Builds a JSON request with a tribe id, verification info and a check mode; the reply is ignored.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyInfoPacker extends BaseJsonPacker {

	private long tid;
	/**
	 * Starts empty rather than null, so "vinfo" is sent even if setVinfo is never called.
	 */
	private String vinfo = "";
	private int checkMode;

	public long getTid() {
		return tid;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

	public String getVinfo() {
		return vinfo;
	}

	public void setVinfo(String vinfo) {
		this.vinfo = vinfo;
	}

	public int getCheckMode() {
		return checkMode;
	}

	public void setCheckMode(int checkMode) {
		this.checkMode = checkMode;
	}

	@Override
	public String packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("tid", tid);
			jsonObject.put("vinfo", vinfo);
			jsonObject.put("checkMode", checkMode);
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
