/*
 * Static helpers that pull the fastjson payload out of an MTopResponse, returning null when the
 * response, its data or the payload is missing.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.MTopResponse;

public class MTopResponseUtils {

    /**
     * An object payload is returned as is, an array yields its first element, and an empty array
     * or any other payload type gives null.
     */
    public static JSONObject getMTopRequestJSON(MTopResponse mTopResponse) {
        JSONObject jsonObject = null;
        if (mTopResponse == null) {
            return null;
        }
        if (mTopResponse.data == null) {
            return null;
        }

        Object data = mTopResponse.data.data;
        if (data == null) {
            return null;
        }

        if (data instanceof JSONObject) {
            jsonObject = (JSONObject) data;
        } else if (data instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) data;
            if (jsonArray.size() > 0) {
                jsonObject = jsonArray.getJSONObject(0);
            }
        }

        return jsonObject;
    }

    /**
     * Returns the payload only when it is a JSONArray; an object payload gives null.
     */
    public static JSONArray getMTopRequestJSONArray(MTopResponse mTopResponse) {
        JSONArray jsonArray = null;
        if (mTopResponse == null) {
            return null;
        }

        if (mTopResponse.data == null) {
            return null;
        }

        Object data = mTopResponse.data.data;
        if (data == null) {
            return null;
        }
        if (data instanceof JSONArray) {
            jsonArray = (JSONArray) data;
        }

        return jsonArray;
    }

}
