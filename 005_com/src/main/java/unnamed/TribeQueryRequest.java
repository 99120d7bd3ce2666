/*
 * Builds tribe query parameters: time, count, range flag, tribe id, uid and uuid. The constructor
 * also puts out=mobile into the JSON body. Most setters fill both the string map and JSON, but
 * addPwd fills only the map.
 */
package unnamed;

import com.alibaba.wxlib.util.Base64Util;
import com.pnf.dex2jar0;

import org.json.JSONException;

public class TribeQueryRequest extends BaseCloudRequest{

	public TribeQueryRequest() {
		try {
			// Any exception here is swallowed without logging.
			jsonParams.put("out", "mobile");
		} catch (Exception e) {
			
		}
	}
	
	@Override
	public void addPwd(String pwd) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("pwd", pwd);
	}
	
	public void addTime(long time) {
		params.put("time", String.valueOf(time));
		try {
			jsonParams.put("time", time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void addCount(int count) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("count", String.valueOf(count));
		try {
			jsonParams.put("count",count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void addRangeFlag(int rangeFlag) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("rangeflag", String.valueOf(rangeFlag));
		try {
			jsonParams.put("rangeflag",rangeFlag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void addTribeId(long tribeId) {
		params.put("tribeid", String.valueOf(tribeId));
		try {
			// The tribe id goes into JSON as text, while uuid below goes in as a number.
			jsonParams.put("tribeid", String.valueOf(tribeId));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void addUid(String uid) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("uid", uid);
		try {
			// The map keeps the raw uid, while JSON gets it lowercased and passed through
			// Base64Util.fetchEcodeLongUserId. A null uid throws NullPointerException at
			// toLowerCase.
			jsonParams.put("uid", Base64Util.fetchEcodeLongUserId(uid.toLowerCase()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void addUUid(long uuid) {
		params.put("uuid", String.valueOf(uuid));
		try {
			jsonParams.put("uuid", uuid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
