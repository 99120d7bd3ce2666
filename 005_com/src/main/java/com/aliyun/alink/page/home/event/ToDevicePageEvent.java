/*
 * Bundles eleven device description strings into one event and posts it to a page; post returns
 * early when pageId is 0.
 */
package com.aliyun.alink.page.home.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class ToDevicePageEvent extends BaseEvent {
    public String layoutId;
    public String uuid;
    public String model;
    public String version;
    public String mac;
    public String sn;
    public String category;
    public String name;
    public String nickname;
    public String displayName;
    /**
     * This is the only field with an explicit initial value, and the constructor overwrites it
     * with whatever is passed, including null.
     */
    public String nvExtData = null;

    public ToDevicePageEvent(String layoutId, String uuid, String model, String version, String mac, String sn, String category, String name, String nickname, String displayName, String nvExtData) {
        this.layoutId = layoutId;
        this.uuid = uuid;
        this.model = model;
        this.version = version;
        this.mac = mac;
        this.sn = sn;
        this.category = category;
        this.name = name;
        this.nickname = nickname;
        this.displayName = displayName;
        this.nvExtData = nvExtData;
    }

    /**
     * Apart from the pageId check, no argument is validated: null or empty strings are copied into
     * the event as given, in the same order as the constructor parameters.
     */
    public static void post(int pageId, String layoutId, String uuid, String model, String version, String mac, String sn, String category, String name, String nickname, String displayName, String nvExtData) {
        if (pageId == 0)
            return;
        AlinkApplication.postEvent(pageId, new ToDevicePageEvent(layoutId, uuid, model, version, mac, sn, category, name, nickname, displayName, nvExtData));
    }
}
