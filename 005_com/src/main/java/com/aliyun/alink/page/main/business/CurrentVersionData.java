/*
 * Decodes version metadata from a JSON string with fastjson and checks that the result is usable;
 * parse may return null, which valid rejects.
 */
package com.aliyun.alink.page.main.business;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

public class CurrentVersionData {

    public int versionCode;
    public String versionName;
    public String url;
    public String changeLog;
    public String minVersion;
    public String changeTime;

    public static CurrentVersionData parse(String value) {
        CurrentVersionData result = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                // Malformed JSON is logged and yields null instead of throwing.
                result = JSONObject.parseObject(value, CurrentVersionData.class);
            } catch (Exception e) {
                ALog.e("CurrentVersionData", "parse()", e);
            }
        }

        return result;
    }

    public static boolean valid(CurrentVersionData data) {
        // A versionCode of 0 passes, and minVersion and changeTime are not checked.
        return data != null
                && !TextUtils.isEmpty(data.versionName)
                && data.versionCode >= 0
                && !TextUtils.isEmpty(data.url)
                && !TextUtils.isEmpty(data.changeLog);
    }
}
