/*
 * Static helpers that pull the fastjson payload out of an MTop response's data.data field. One
 * returns a JSONObject and the other a JSONArray. Both return null when the response, its data or
 * the payload is null, or when the payload is of another type.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.MTopResponse;

public class MTopResponseParser {

    /**
     * An object payload is returned as is; an array payload yields its first element, or null when
     * it is empty; any other type, such as a string, yields null.
     */
    public static JSONObject getMTopRequestJSON(MTopResponse mTopResponse) {
        JSONObject jsonObj = null;
        if(mTopResponse != null){
            if(mTopResponse.data != null){
                Object object = mTopResponse.data.data;

                if(object == null){
                    jsonObj = null;
                }else if(object instanceof JSONObject){
                    jsonObj = (JSONObject) object;
                }else if(object instanceof JSONArray){
                    JSONArray array = (JSONArray)object;
                    jsonObj = array.size() > 0 ? array.getJSONObject(0) : null;
                }
            }
        }
        return jsonObj;
    }

    /**
     * Only an array payload is returned; an object payload gives null here even when it is not
     * empty.
     */
    public static JSONArray getMTopRequestJSONArray(MTopResponse mTopResponse) {
        JSONArray jsonArray = null;
        if(mTopResponse != null){
            if(mTopResponse.data != null){
                //JSONArray返回的对象是[]
                Object object = mTopResponse.data.data;

                if(object == null){
                    jsonArray = null;
                }else if(object instanceof JSONArray){
                    jsonArray = (JSONArray) object;
                }
            }
        }
        return jsonArray;
    }
}
