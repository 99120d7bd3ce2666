// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.action.param;

import org.json.JSONObject;

/** Parameter of a push service command: the app key, a text and a flag, sent as a JSON object. */
public class CallTcmsParam {
    public String appKey;
    public String str1;
    public boolean bool1;

    /** Reads {"appKey":..,"str1":..,"bool1":..}; text that is no JSON object gives an empty parameter. */
    public static CallTcmsParam parse(String text) {
        CallTcmsParam p = new CallTcmsParam();
        try {
            JSONObject obj = new JSONObject(text);
            p.appKey = obj.optString("appKey", null);
            p.str1 = obj.optString("str1", null);
            p.bool1 = obj.optBoolean("bool1");
        } catch (Exception e) {
            // no parameter
        }
        return p;
    }
}
