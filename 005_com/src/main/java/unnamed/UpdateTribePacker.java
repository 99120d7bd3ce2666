/*
 * Builds a tribe update request that always carries the tid and adds only the fields the caller
 * set; the reply is ignored.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTribePacker extends BaseJsonPacker {

	private long tid;

	private String name;

	private String bulletin;

	private int checkmode;
	
	private String password;
	
	@Override
	public String packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("tid", tid);
			// A null or empty name, bulletin or password is left out, so the request changes only
			// what was given.
			if (!TextUtils.isEmpty(name) ) {
				jsonObject.put("name", name);
			}
			if (!TextUtils.isEmpty(bulletin) ) {
				jsonObject.put("bulletin", bulletin);
			}
			// checkmode starts at 0 and is sent unless it is set negative; for example,
			// setCheckmode(-1) leaves it out of the request.
			if( checkmode >= 0){
				jsonObject.put("checkmode", checkmode);
			}
			if (!TextUtils.isEmpty(password) ) {
				jsonObject.put("password", password);
			}
			return jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public int getCheckmode() {
		return checkmode;
	}

	public void setCheckmode(int checkmode) {
		this.checkmode = checkmode;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBulletin() {
		return bulletin;
	}

	public void setBulletin(String bulletin) {
		this.bulletin = bulletin;
	}
	
	public void setPassword(String password){
		this.password = password;
	}
	
	public String getPassword(){
		return password;
	}
}
