// Stand-in for the old HTTP API request layer: only the members this project calls; requests go to the in-process cloud.
package android.taobao.apirequest;

import org.json.JSONArray;
import org.json.JSONObject;

/** A parsed answer {api, v, ret:["CODE::message"], data:{...}}; success when the code is SUCCESS. */
public class ApiResponse {
    public boolean success;
    public String errCode;
    public String errInfo;
    public JSONObject data;

    public ApiResponse parseResult(String content) {
        success = false;
        data = null;
        try {
            JSONObject body = new JSONObject(content);
            JSONArray ret = body.optJSONArray("ret");
            String first = ret != null && ret.length() > 0 ? ret.optString(0) : "";
            int at = first.indexOf("::");
            errCode = at >= 0 ? first.substring(0, at) : first;
            errInfo = at >= 0 ? first.substring(at + 2) : "";
            success = "SUCCESS".equals(errCode);
            data = body.optJSONObject("data");
            if (data == null && success) {
                data = new JSONObject();
            }
        } catch (Exception e) {
            errCode = "RESPONSE_PARSE_ERROR";
            errInfo = String.valueOf(e.getMessage());
        }
        return this;
    }
}
