/*
 * Builds the JSON request that carries a tribe audit result, together with the tribe id, manager,
 * recommender and validatecode. Fields are set through setters before packData, and the getters
 * read them back. unpackData ignores replies.
 */
package unnamed;

import com.alibaba.mobileim.channel.itf.JsonPacker;

import org.json.JSONException;
import org.json.JSONObject;

public class TribeAuditPacker implements JsonPacker {

	private int result;
	
	private long tid;
	
	private String recommender;

	private String validatecode;

	private String manager;

	public long getTid() {
		return tid;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getRecommender() {
		return recommender;
	}

	public void setRecommender(String recommender) {
		this.recommender = recommender;
	}

	public String getValidatecode() {
		return validatecode;
	}

	public void setValidatecode(String validatecode) {
		this.validatecode = validatecode;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	@Override
	public String packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("tid", tid);
			// A null manager, recommender or validatecode is dropped from the object, because
			// JSONObject.put removes the key for a null value.
			jsonObject.put("manager", manager);
			jsonObject.put("recommender", recommender);
			jsonObject.put("validatecode", validatecode);
			jsonObject.put("result", result);
			return jsonObject.toString();
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		// Null only when building the JSON fails.
		return null;
	}

	@Override
	public int unpackData(String data) {
		return 0;
	}

}
