package com.aliyun.alink.business.alink;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The answer to an ALinkRequest: {"result":{"code":..,"msg":..,"description":..,"data":..}}.
 * Code "1000" is success.
 */
public class ALinkResponse {

    public static class Result {
        public String code;
        public String msg;
        public String description;
        public Object data;
    }

    private Result result;

    public ALinkResponse() {
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Reads the wire form; null when the text is not JSON.
     */
    public static ALinkResponse parse(String data) {
        try {
            JSONObject json = JSON.parseObject(data);
            if (json == null) {
                return null;
            }
            ALinkResponse response = new ALinkResponse();
            JSONObject r = json.getJSONObject("result");
            if (r != null) {
                Result result = new Result();
                result.code = r.getString("code");
                result.msg = r.getString("msg");
                result.description = r.getString("description");
                result.data = r.get("data");
                response.result = result;
            }
            return response;
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(ALinkResponse response) {
        return response == null ? null : JSON.parseObject(getJSONString(response));
    }

    public static String getJSONString(ALinkResponse response) {
        if (response == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        if (response.result != null) {
            JSONObject r = new JSONObject();
            r.put("code", response.result.code);
            r.put("msg", response.result.msg);
            r.put("description", response.result.description);
            r.put("data", response.result.data);
            json.put("result", r);
        }
        return JSON.toJSONString(json);
    }

    @Override
    public String toString() {
        return getJSONString(this);
    }
}
