/*
 * Holds one advertisement entry read from JSON by fastjson: its validity window, image address,
 * display length and link. Each getter and setter pair is bound by @JSONField to the JSON key of
 * the same name. parse turns a string into an instance or null, and isAvailable decides whether an
 * instance may be shown at the current moment.
 */
package com.aliyun.alink.page.main.business;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.aliyun.alink.utils.ALog;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 广告数据
 */
public class AdvertisementData implements IMTOPDataObject {
    private static final String TAG = "AdvertisementData";

    /**
     * 编辑时间
     */
    public long editedTime;

    /**
     * 生效开始时间
     */
    public long beginTime;

    /**
     * 生效结束时间
     */
    public long endTime;

    /**
     * 图片地址
     */
    public String imageUrl;

    /**
     * 展示时长
     */
    public int duration;

    /**
     * 跳转链接
     */
    public String url;


    public AdvertisementData() {
    }

    @JSONField(name = "editedTime")
    public long getEditedTime() {
        return editedTime;
    }

    @JSONField(name = "editedTime")
    public void setEditedTime(long editedTime) {
        this.editedTime = editedTime;
    }

    @JSONField(name = "beginTime")
    public long getBeginTime() {
        return beginTime;
    }

    @JSONField(name = "beginTime")
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    @JSONField(name = "endTime")
    public long getEndTime() {
        return endTime;
    }

    @JSONField(name = "endTime")
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @JSONField(name = "imageUrl")
    public String getImageUrl() {
        return imageUrl;
    }

    @JSONField(name = "imageUrl")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @JSONField(name = "duration")
    public int getDuration() {
        return duration;
    }

    @JSONField(name = "duration")
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @JSONField(name = "url")
    public String getUrl() {
        return url;
    }

    @JSONField(name = "url")
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns null for a null or empty string and for any text fastjson cannot parse. The
     * exception is logged, not rethrown, so callers only need a null check. Keys absent from the
     * JSON leave their fields at 0 or null.
     */
    public static AdvertisementData parse(String jsonStr) {
        AdvertisementData data = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                data = JSONObject.parseObject(jsonStr, AdvertisementData.class);
            } catch (Exception e) {
                ALog.e(TAG, "parse()", e);
                data = null;
            }
        }

        return data;
    }

    /**
     * True only when data is non-null, imageUrl is non-empty, and the current epoch millis fall in
     * the half-open window [beginTime, endTime). For example, begin 1000 and end 2000 accept 1000
     * through 1999 and reject 2000. An entry whose endTime was never set stays at 0 and is never
     * available.
     */
    public static boolean isAvailable(AdvertisementData data) {
        boolean b = false;
        if (data != null && !TextUtils.isEmpty(data.imageUrl)) {
            long curTime = System.currentTimeMillis();
            b = data.beginTime <= curTime && curTime < data.endTime;
        }
        return b;
    }
}
