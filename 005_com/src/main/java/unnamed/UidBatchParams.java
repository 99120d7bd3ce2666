/*
 * Builds a uid batch request. A single uid goes only into the string map, and the uid array goes
 * only into the JSON body.
 */
package unnamed;

import com.pnf.dex2jar0;

import org.json.JSONArray;
import org.json.JSONException;

public class UidBatchParams extends BaseCloudRequest{
	
	public void addUid(String uid) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("uid", uid);
	}
	
	public void addUids(JSONArray uids) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		try {
			jsonParams.put("uids", uids);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
