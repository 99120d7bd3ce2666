/*
 * Converts between a flat JSON object of integer values and a Map<String, Integer>. Both
 * directions log errors through PushLog instead of throwing, and unpacking always returns a map,
 * possibly empty.
 */
package unnamed;

import com.alibaba.tcms.parser.JsonParser;
import com.alibaba.tcms.utils.PushLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 心跳时间包解析
 * 
 */
public class HeartbeatParser implements JsonParser<Map<String, Integer>> {
	public static final String TAG = HeartbeatParser.class.getSimpleName();
	public static final HeartbeatParser instance = new HeartbeatParser();

	public static HeartbeatParser getInstance() {
		return instance;
	}

	@Override
	public Map<String, Integer> unPackData(String data) {
		Map<String, Integer> res = new HashMap<String, Integer>();
		try {
			JSONObject object = new JSONObject(data);
			// names() is null for an empty object, so "{}" throws on names.length(), the error is
			// logged and an empty map comes back.
			JSONArray names = object.names();
			for (int i = 0; i < names.length(); ++i) {
				String k = names.getString(i);
				// A value that org.json can't read as an int stops the loop; pairs read before it
				// stay in the result.
				int v = object.getInt(k);
				res.put(k, v);
			}

		} catch (Exception e) {
			PushLog.e(TAG, e);
		}

		return res;
	}

	@Override
	public String packData(Map<String, Integer> dataMap) {
		JSONObject json = new JSONObject();

		String DataJsonStr = null;
		// A null map and an empty map both pack to "{}".
		if (dataMap == null) {
			DataJsonStr = json.toString();
		} else {
			try {
				Iterator<Map.Entry<String, Integer>> iterator = dataMap
						.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, Integer> entry = iterator.next();
					// A null Integer goes to put(String, Object), which in org.json removes the
					// key rather than storing null.
					json.put("" + entry.getKey(), entry.getValue());
				}

			} catch (Exception e) {
				PushLog.e(TAG, e);
			}
			DataJsonStr = json.toString();
		}

		return DataJsonStr;
	}

}
