/*
 * Builds session query parameters: password, uid, actor, time range, count and paging key. Most
 * setters write both the string map params and the JSON body, but addOrder writes only the map.
 * uid and actor are also kept in fields so they can be read back. setUid and setActor change only
 * those fields and leave both maps untouched.
 */
package unnamed;

import com.pnf.dex2jar0;

import org.json.JSONException;

public class SessionQueryParams extends BaseCloudRequest{

	private String actor;
	private String uid;

	@Override
	public void addPwd(String pwd) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("pwd", pwd);
		try {
			this.jsonParams.put("pwd", pwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void addUid(String uid) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		this.uid=uid;
		params.put("uid", uid);
		try {
			this.jsonParams.put("uid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void addActor(String actor) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		this.actor=actor;
		params.put("actor", actor);
		try {
			this.jsonParams.put("actor", actor);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * btime and etime are text in the map but numbers in JSON.
	 */
	public void addBtime(long btime) {
		params.put("btime", String.valueOf(btime));
		try {
			this.jsonParams.put("btime", btime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void addEtime(long etime) {
		params.put("etime", String.valueOf(etime));
		try {
			this.jsonParams.put("etime", etime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void addCount(int count) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("count", String.valueOf(count));
		try {
			this.jsonParams.put("count",count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void addNextkey(String nextkey) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("nextkey", nextkey);
		try {
			// JSON uses next_key while the map uses nextkey, so removeNextKey deletes both
			// spellings.
			this.jsonParams.put("next_key",nextkey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void removeNextKey() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.remove("nextkey");
		this.jsonParams.remove("next_key");
	}
	
	/**
	 * 使用json格式调用接口时，是不需要该参数了
	 */
	@Deprecated
	public void addOrder(String order) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("order", order);
	}

	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
}
