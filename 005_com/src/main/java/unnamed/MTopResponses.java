/*
 * Pulls the payload at response.data.data out as fastjson JSON, returning null whenever a level is
 * missing or the type does not match.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.MTopResponse;

public class MTopResponses {
    public static JSONObject getMTopRequestJSON(MTopResponse response) {
        if(response == null) {
            return null;
        } else if(response.data == null) {
            return null;
        } else {
            Object data = response.data.data;
            // For an array payload only element 0 is returned; an empty array or any other type
            // gives null.
            return data == null?null:(data instanceof JSONObject?(JSONObject)data:(data instanceof JSONArray&&((JSONArray)data).size()>0?((JSONArray)data).getJSONObject(0):null));
        }
    }

    public static JSONArray getMTopRequestJSONArray(MTopResponse response) {
        if(response == null) {
            return null;
        } else if(response.data == null) {
            return null;
        } else {
            Object data = response.data.data;
            // A single JSONObject payload is not wrapped and yields null.
            return data == null?null:(data instanceof JSONArray?(JSONArray)data:null);
        }
    }
}
