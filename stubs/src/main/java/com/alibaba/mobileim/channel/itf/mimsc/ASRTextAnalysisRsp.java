// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/** Response read from the channel; unpackData fills its fields from a JSON object in UTF-8. */
public class ASRTextAnalysisRsp implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private HashMap<String, String> candidateMap;
    private String exceptionDesc;

    public HashMap<String, String> getCandidateMap() {
        return candidateMap;
    }

    public String getExceptionDesc() {
        return exceptionDesc;
    }

    public byte[] packData() {
        return new byte[0];
    }

    private void readJson(JSONObject json) {
        candidateMap = new HashMap<String, String>();
        JSONObject candidateMapObj = json.optJSONObject("candidateMap");
        if (candidateMapObj != null) {
            for (java.util.Iterator<String> it = candidateMapObj.keys(); it.hasNext(); ) {
                String key = it.next();
                candidateMap.put(key, candidateMapObj.optString(key));
            }
        }
        exceptionDesc = json.optString("exceptionDesc", null);
    }

    public int unpackData(byte[] data) {
        if (data == null) {
            return -1;
        }
        try {
            readJson(new JSONObject(new String(data, StandardCharsets.UTF_8)));
            return 0;
        } catch (JSONException e) {
            return -1;
        }
    }
}
