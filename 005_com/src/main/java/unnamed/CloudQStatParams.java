/*
 * Holds the string-map and JSON parameters of the stat request that QStatFetchTask fills; stat
 * goes into both, qpwd only into the string map.
 */
package unnamed;

import com.pnf.dex2jar0;

import org.json.JSONException;

/**
 * 漫游状态请求的参数
 *
 */
public class CloudQStatParams extends BaseCloudRequest{

	
	@Override
	public void addQpwd(String qpwd) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("qpwd", qpwd);
	}
	
	/**
	 * stat取值：0/1 0 表示不打开漫游；1表示打开漫游；  
	 * @param stat
	 */
	public void addStat(int stat) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// The map needs stat as text, while JSON keeps it as a number.
		params.put("stat", String.valueOf(stat));
		try {
			jsonParams.put("stat", stat);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
