/*
 * Turns a JSON response with an integer "code", an optional "data" and an optional "msg" into a
 * TCMResult. Subclasses decide how the raw "data" value becomes T by implementing parseData.
 */
package unnamed;

import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.parser.JsonParser;
import com.alibaba.tcms.utils.PushLog;

import org.json.JSONObject;

/**
 * http请求返回结果解析器
 * 
 */
public abstract class ResultParser<T> implements JsonParser<TCMResult<T>> {

	private static final String TAG = ResultParser.class.getSimpleName();

	@Override
	public TCMResult<T> unPackData(String data) {
		// Stays null only when the text is not valid JSON.
		TCMResult<T> res = null;

		try {
			JSONObject obj = new JSONObject(data);
			res = new TCMResult<T>();
			// If "code" is missing, the exception is caught after res is created, so a TCMResult
			// with no fields set is returned instead of null.
			res.setCode(obj.getInt("code"));
			if (obj.has("data")) {
				// Hands parseData the raw value, which may be a JSONObject, JSONArray, String or
				// number. If parseData throws, the result keeps its code but gets no data or msg.
				res.setData(parseData(obj.get("data")));
			}

			if (obj.has("msg")) {
				res.setMsg(obj.getString("msg"));
			}
		} catch (Exception e) {
			PushLog.e(TAG, e);
		}

		return res;
	}

	@Override
	public String packData(TCMResult<T> data) {
		// A null result throws a NullPointerException.
		return data.toString();
	}

	/**
	 * 解析传递来的data对象
	 * 
	 * @param data
	 * @return
	 */
	protected abstract T parseData(Object data);
}
