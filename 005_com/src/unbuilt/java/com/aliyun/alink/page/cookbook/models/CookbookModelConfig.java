/*
 * Builds a three-string model config from JSON, either from a bare object after re-decoding its
 * text or from a response wrapped in result.data. Both parsers return null on empty input or on
 * any failure.
 */
package com.aliyun.alink.page.cookbook.models;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.io.UnsupportedEncodingException;

public class CookbookModelConfig {
    
    public String isWorkingStatus = null;
    public String startWorkingBefore = null;
    public String goWorkingDetail = null;

    public static CookbookModelConfig parse(String result){
        try {
            if (!TextUtils.isEmpty(result)) {
                // Re-decodes the text, parses it to a generic object, serializes it, and binds the
                // serialized form to the class.
                return JSONObject.parseObject(JSONObject.parseObject(toutf8(result)).toJSONString(), CookbookModelConfig.class);
            }
        } catch (Exception ex) {
            ALog.e("CookbookModelConfig", "parse()", ex);
        }

        return null;
    }

    /**
     * Expects the fields under result.data; if either node is missing, the resulting exception is
     * caught and null is returned.
     */
    public static CookbookModelConfig parseWithAlinLResponse(String result){
        try {
            if (!TextUtils.isEmpty(result)){
                JSONObject data = JSONObject.parseObject(result).getJSONObject("result").getJSONObject("data");
                return JSONObject.parseObject(data.toJSONString(), CookbookModelConfig.class);
            }
        }catch (Exception ex){
            ALog.e("CookbookModelConfig", "parse()", ex);
        }

        return null;
    }

    /**
     * Turns each char back into its ISO-8859-1 byte and decodes those bytes as UTF-8, so text
     * whose UTF-8 bytes were read as Latin-1 is restored, for example "Ã©" to "é". If an encoding
     * is unsupported, the input comes back unchanged.
     */
    private static String toutf8(String str) {
        try {
            byte[] utf8Bytes = str.getBytes("iso-8859-1");
            str = new String(utf8Bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ALog.d("CookbookModelConfig", "toUTF8 error" + e);
        }

        return str;
    }
}
