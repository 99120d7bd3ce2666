/*
 * Builds tribe history parameters. The constructor always puts out=mobile into the JSON body.
 * Tribe id, time range and count go to both the string map and JSON. pwd, order, autoflag, mode
 * and the String optype go only to the map. The int overload of addOptype writes only JSON, so the
 * two overloads fill different targets.
 */
package unnamed;

import com.pnf.dex2jar0;

import org.json.JSONException;

public class TribeHistoryParams extends BaseCloudRequest {

	public TribeHistoryParams() {
		try {
			this.jsonParams.put("out", "mobile");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void addPwd(String pwd) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("pwd", pwd);
	}

	public void addTribeid(long tribeid) {
		params.put("tribeid", String.valueOf(tribeid));
		try {
			// JSON gets the tribe id as text, while btime and etime below stay numeric.
			jsonParams.put("tribeid", "" + tribeid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 起始时间
	 */
	public void addBtime(long btime) {
		params.put("btime", String.valueOf(btime));
		try {
			jsonParams.put("btime", btime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 终止时间
	 */
	public void addEtime(long etime) {
		params.put("etime", String.valueOf(etime));
		try {
			jsonParams.put("etime", etime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void addCount(int count) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("count", String.valueOf(count));
		try {
			jsonParams.put("count", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void addOrder(String order) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("order", order);
	}

	public void addAutoflag(String autoflag) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("autoflag", autoflag);
	}

	public void addMode(String mode) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("mode", mode);
	}

	@Deprecated
	public void addOptype(String optype) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("optype", optype);
	}

	public void addOptype(int optype) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		try {
			jsonParams.put("optype", optype);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


}
