/*
 * Posts a request to open the weather location picker, carrying a location id, to a channel.
 */
package com.aliyun.alink.page.home3.device.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class ToChooseWeatherLocationPageEvent extends BaseEvent {

    public String locationID;

    public ToChooseWeatherLocationPageEvent(String locationID) {
        this.locationID = locationID;
    }

    public static void post(int channelId, String id) {
        // A channel id of 0 is skipped, so nothing is posted for it.
        if (channelId != 0) {
            AlinkApplication.postEvent(channelId, new ToChooseWeatherLocationPageEvent(id));
        }
    }

}
