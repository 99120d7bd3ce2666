/*
 * Carries air and weather text for the weather card, and isValid decides whether there is anything
 * worth showing.
 */
package com.aliyun.alink.page.home3.device.viewdata;

import android.text.TextUtils;

public class WeatherViewData implements IViewData {
    public String pm25 = null;
    public String temperature = null;
    public String humidity = null;
    public String city = null;
    public String weather = null;

    public String locationID;

    @Override
    public Type getType() {
        return Type.Air_Weather;
    }

    /**
     * True when any one of pm25, temperature, humidity, city or weather is non-empty; locationID
     * is ignored. A null viewData, or one with only a city of "", gives false.
     */
    public static boolean isValid(WeatherViewData viewData){
        boolean valid = false;
        if(viewData != null){
            if(!TextUtils.isEmpty(viewData.pm25)){
                valid = true;
            }else if(!TextUtils.isEmpty(viewData.temperature) || !TextUtils.isEmpty(viewData.humidity)){
                valid = true;
            }else if(!TextUtils.isEmpty(viewData.city) || !TextUtils.isEmpty(viewData.weather)){
                valid = true;
            }
        }
        return valid;
    }
}
