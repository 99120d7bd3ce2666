/*
 * Holds upgrade details read from JSON by fastjson. Use parse to build an instance, then check it
 * with valid before use.
 */
package com.aliyun.alink.business.upgrade;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UpgradeData implements IMTOPDataObject {
    private static final String TAG = "UpgradeData";

    public static final int TYPE_ONLINE = 1;
    public static final int TYPE_TEST = 2;
    public static final int TYPE_NONE = 3;

    public boolean force = false;
    public String versionName = null;
    public int versionCode = 0;
    public String url = null;
    public String changeTime = null;
    public String changeLog = null;
    public String minVersion = null;
    /**
     * fastjson sets only the fields present in the JSON, so a missing type stays TYPE_ONLINE.
     */
    public int type = TYPE_ONLINE;

    /**
     * Returns null for empty input and also when parsing fails; the failure is logged rather than
     * thrown.
     */
    public static UpgradeData parse(String json) {
        UpgradeData data = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                data = JSONObject.parseObject(json, UpgradeData.class);
            } catch (Exception e) {
                ALog.e(TAG, "parse()", e);
            }
        }

        return data;
    }

    /**
     * Null data gives false. Otherwise versionName, url and changeLog must be non-empty and
     * versionCode must not be negative. force, changeTime, minVersion and type are not checked.
     */
    public static boolean valid(UpgradeData data) {
        boolean valid = false;
        if (null != data) {
            valid = true;
            valid &= !TextUtils.isEmpty(data.versionName);
            // The default versionCode of 0 passes this check.
            valid &= data.versionCode >= 0;
            valid &= !TextUtils.isEmpty(data.url);
            valid &= !TextUtils.isEmpty(data.changeLog);
        }

        return valid;
    }
}
