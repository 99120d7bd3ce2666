/*
 * Turns a fastjson JSONObject into a plain object with five public string fields and renders those
 * fields as one line of text. Parsing re-serialises the object to JSON text and binds it to this
 * class by field name.
 */
package com.aliyun.alink.page.adddevice.models;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

public class MarketingDeviceModel {

    private static final String TAG = "MarketingOrderModel";

    public MarketingDeviceModel(){

    }

    public String tradeId;
    public String model;
    public String connectMode;
    public String name;
    public String image;

    public static MarketingDeviceModel parse(JSONObject data){
        if(data == null){
            return null;
        }
        // Created before the try so that a failed parse returns this empty model, with all five
        // fields null; only a null input returns null.
        MarketingDeviceModel model = new MarketingDeviceModel();
        try{
            model = JSONObject.parseObject(data.toJSONString(), MarketingDeviceModel.class);
        }catch (Exception ex){
            ALog.d(TAG, "parse: error" + ex);
        }
        return model;
    }

    public String toString(){
        return "MarketingDeviceModel: tradId=" + tradeId + ", model=" + model
                + ", connectMode=" + connectMode + ", name=" + name + ", image=" + image;

    }
}
