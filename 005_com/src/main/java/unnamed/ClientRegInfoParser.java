/*
 * Converts between a JSON object string and a map from key to ClientRegInfo. Unpacking reads each
 * top-level name, treats its value as a nested JSON string and parses that string into a
 * ClientRegInfo. Packing writes the toString() text of each value back under its key. Parse and
 * write errors are logged through PushLog and never thrown, so callers always get a map back from
 * unpacking, though it may be partial or empty.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.tcms.client.ClientRegInfo;
import com.alibaba.tcms.parser.JsonParser;
import com.alibaba.tcms.utils.PushLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注册信息解析器
 * 
 */
public class ClientRegInfoParser implements
		JsonParser<Map<String, ClientRegInfo>> {
	private static final ClientRegInfoParser instance = new ClientRegInfoParser();

	public static ClientRegInfoParser getInstance() {
		return instance;
	}

	@Override
	public Map<String, ClientRegInfo> unPackData(String data) {
		Map<String, ClientRegInfo> res = new HashMap<String, ClientRegInfo>();

		try {
			JSONObject object = new JSONObject(data);
			// org.json returns null from names() on an empty object, so "{}" fails on
			// array.length(), the exception is logged and an empty map is returned.
			JSONArray array = object.names();
			// Any exception stops the whole loop; entries added before it stay in the result.
			for (int i = 0; i < array.length(); ++i) {
				String key = array.getString(i);
				String value = object.getString(key);

				// An entry is dropped when its value is empty or when parseClientRegInfo returns
				// null for it.
				if (!TextUtils.isEmpty(value)) {
					ClientRegInfo info = parseClientRegInfo(value);
					if (info != null) {
						res.put(key, info);
					}
				}
			}
		} catch (Exception e) {
			PushLog.e("ClientRegInfoParser", e);
		}

		return res;
	}

	/**
	 * 解析注册信息
	 * 
	 * @param data
	 * @return
	 */
	private ClientRegInfo parseClientRegInfo(String data) {
		ClientRegInfo res = null;
		try {
			JSONObject object = new JSONObject(data);
			// disable, clientPriority and regTime are required: if any is missing or mistyped, the
			// whole entry becomes null. servicePriority and appKey are optional and keep the
			// ClientRegInfo defaults when absent.
			res = new ClientRegInfo();
			res.disable = object.getBoolean("disable");
			res.clientPriority = object.getInt("clientPriority");
			if (object.has("servicePriority")) {
				res.servicePriority = object.getInt("servicePriority");
			}
			if (object.has("appKey")) {
				res.appKey = object.getString("appKey");
			}
			res.regTime = object.getLong("regTime");
		} catch (Exception e) {
			res = null;
			PushLog.e("ClientRegInfoParser", e);
		}

		return res;
	}

	@Override
	public String packData(Map<String, ClientRegInfo> data) {
		// A null map gives null, while an empty map gives "{}".
		String res = null;

		if (data != null) {
			JSONObject object = new JSONObject();
			try {
				Set<Entry<String, ClientRegInfo>> entrySet = data.entrySet();
				for (Entry<String, ClientRegInfo> entry : entrySet) {
					// A null value throws here; the error is logged and the entries written before
					// it are still returned.
					object.put(entry.getKey(), entry.getValue().toString());
				}
			} catch (Exception e) {
				PushLog.e("ClientRegInfoParser", e);
			}

			res = object.toString();
		}

		return res;
	}

}
