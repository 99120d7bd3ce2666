/*
 * Reads three string settings from JSON into a config object. The input is either a bare JSON
 * string, first re-decoded from ISO-8859-1 bytes as UTF-8, or a response whose payload sits under
 * result.data. Both parsers return null on empty input or on any failure.
 */
package com.aliyun.alink.page.cookbook.models;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.io.UnsupportedEncodingException;

public class CookbookModelConfig {
    public String startWorkingBefore;
    public String isWorkingStatus;
    public String goWorkingDetail;

    public static CookbookModelConfig parse(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                // The text is re-read as UTF-8 before parsing, then the parsed object is
                // serialized again and bound to this class.
                JSONObject obj = JSONObject.parseObject(toutf8(json));
                return JSONObject.parseObject(obj.toJSONString(), CookbookModelConfig.class);
            }
        } catch (Exception e) {
            ALog.e("CookbookModelConfig", "parse()", e);
        }
        return null;
    }

    public static CookbookModelConfig parseWithAlinLResponse(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = JSONObject.parseObject(json);
                // A missing result or data key makes a later call throw on null, and the catch
                // turns that into a logged null return.
                JSONObject res = obj.getJSONObject("result");
                JSONObject data = res.getJSONObject("data");
                return JSONObject.parseObject(data.toJSONString(), CookbookModelConfig.class);
            }
        } catch (Exception e) {
            ALog.e("CookbookModelConfig", "parse()", e);
        }
        return null;
    }

    /**
     * Treats each char as one ISO-8859-1 byte and decodes those bytes as UTF-8, so UTF-8 text that
     * was read as Latin-1 is restored. If the charset lookup fails, the input is returned
     * unchanged.
     */
    private static String toutf8(String jsonString) {
        String result = jsonString;
        try {
            byte[] b = result.getBytes("iso-8859-1");
            result = new String(b, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ALog.d("CookbookModelConfig", "toUTF8 error" + e);
        }
        return result;
    }
}
