/*
 * Builds count, site and start-time parameters and writes each to both the string map params and
 * the JSON body. Numbers become text in the map but stay numeric in JSON. A JSONException is only
 * printed, which leaves that field out of the JSON.
 */
package unnamed;

import com.pnf.dex2jar0;

import org.json.JSONException;

public class SiteCountParams extends BaseCloudRequest {

	public void addCount(int count) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("count", Integer.toString(count));
		try {
			jsonParams.put("count", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void addSite(String site) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("site", site);
		try {
			jsonParams.put("site", site);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void addBtime(long btime) {
		params.put("btime", String.valueOf(btime));
		try {
			jsonParams.put("btime", btime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
