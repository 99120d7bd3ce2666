/*
 * Holds an entry read from JSON: an id, a begin and end time, a scheme with a number parameter, an
 * image and a url. parse builds it and forces the scheme to everyday or number, and isAvailable
 * decides from the id, the image and the current clock whether the entry applies now.
 */
package com.aliyun.alink.page.home3.device.viewdata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class AdverData {
    private int id;
    private long beginTime;
    private long endTime;
    private String scheme; // everyday,number
    private int schemeParams;
    private String image;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeParams() {
        return schemeParams;
    }

    public void setSchemeParams(int schemeParams) {
        this.schemeParams = schemeParams;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns null for null or empty text. Missing id, beginTime or endTime keep 0; a key present
     * with a null value makes unboxing throw, the catch logs it, and the fields read after it stay
     * unset. A parse failure in parseObject is not caught, since that call sits before the try.
     */
    public static AdverData parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject jsonObject = JSON.parseObject(json);
        AdverData data = new AdverData();
        try {
            if (jsonObject.containsKey("id")) {
                data.setId(jsonObject.getInteger("id"));
            }
            if (jsonObject.containsKey("beginTime")) {
                data.setBeginTime(jsonObject.getLong("beginTime"));
            }
            if (jsonObject.containsKey("endTime")) {
                data.setEndTime(jsonObject.getLong("endTime"));
            }
            data.setScheme(jsonObject.getString("scheme"));
            data.setImage(jsonObject.getString("image"));
            data.setUrl(jsonObject.getString("url"));
            JSONObject schemeJsonObject = jsonObject.getJSONObject("scheme-params");
            if (schemeJsonObject != null && schemeJsonObject.containsKey("number")) {
                data.setSchemeParams(schemeJsonObject.getInteger("number"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any other scheme, null included, becomes number with a parameter of 1; for example,
        // scheme "weekly" with number 5 ends up as number with 1.
        if (!"everyday".equalsIgnoreCase(data.scheme) && !"number".equalsIgnoreCase(data.scheme)) {
            data.scheme = "number";
            data.schemeParams = 1;
        }
        return data;
    }

    /**
     * Needs a non-empty image, a non-zero id, and now inside [beginTime, endTime): with begin 1000
     * and end 2000, a clock of 2000 is already out. An entry without endTime keeps 0 and is never
     * available.
     */
    public boolean isAvailable() {
        if (TextUtils.isEmpty(image) || id == 0) {
            return false;
        }
        long currentMillis = System.currentTimeMillis();
        return beginTime <= currentMillis && currentMillis < endTime;
    }
}
