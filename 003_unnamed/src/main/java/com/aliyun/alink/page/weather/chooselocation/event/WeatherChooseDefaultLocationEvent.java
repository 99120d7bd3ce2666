/*
 * Carries a chosen location to listeners on a numbered event channel through the application
 * instance.
 */
package com.aliyun.alink.page.weather.chooselocation.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.weather.chooselocation.data.LocationData;

import unnamed.BaseEvent;

public class WeatherChooseDefaultLocationEvent extends BaseEvent {

    public LocationData data;

    public WeatherChooseDefaultLocationEvent(LocationData data) {
        this.data = data;
    }

    public static void post(int channelID, LocationData data) {
        // Nothing is sent for channel 0, a null location, or a location with a null or empty id,
        // so a tap on such a row does nothing.
        if (channelID != 0 && data != null && data.id != null && data.id.length() > 0) {
            AlinkApplication.getInstance().postEvent(channelID, new WeatherChooseDefaultLocationEvent(data));
        }
    }
}
