/*
 * Describes one device-watch request, tagged by an integer action code. Each static builder
 * returns a new instance with only action set. callBackContext, uuid and uuids are never set by a
 * builder, so the caller assigns them before handing the event on.
 */
package com.aliyun.alink.page.web.internal.events;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import java.util.List;

import unnamed.BaseEvent;

public class DeviceWatcherEvent extends BaseEvent {

    public static final int ACTION_START = 0;

    public static final int ACTION_STOP = 1;

    public static final int ACTION_WATCH = 2;

    public static final int ACTION_UNWATCH = 3;

    public static final int ACTION_UNWATCH_ALL = 4;

    public static final int ACTION_IS_WATCHED = 5;

    /**
     * Holds one of the ACTION_ values 0 to 5. A constructed event reads 0 before any assignment,
     * which is the same as ACTION_START.
     */
    public int action;

    public static DeviceWatcherEvent buildStartEvent() {
        DeviceWatcherEvent event = new DeviceWatcherEvent();
        event.action = ACTION_START;
        return event;
    }

    public static DeviceWatcherEvent buildStopEvent() {
        DeviceWatcherEvent event = new DeviceWatcherEvent();
        event.action = ACTION_STOP;
        return event;
    }

    public static DeviceWatcherEvent buildWatchEvent() {
        DeviceWatcherEvent event = new DeviceWatcherEvent();
        event.action = ACTION_WATCH;
        return event;
    }

    public static DeviceWatcherEvent buildUnwatchEvent() {
        DeviceWatcherEvent event = new DeviceWatcherEvent();
        event.action = ACTION_UNWATCH;
        return event;
    }

    public static DeviceWatcherEvent buildUnwatchAllEvent() {
        DeviceWatcherEvent event = new DeviceWatcherEvent();
        event.action = ACTION_UNWATCH_ALL;
        return event;
    }

    public static DeviceWatcherEvent buildIsWatchEvent() {
        DeviceWatcherEvent event = new DeviceWatcherEvent();
        event.action = ACTION_IS_WATCHED;
        return event;
    }


    /**
     * No builder sets this, uuid or uuids; they stay null until assigned.
     */
    public WVCallBackContext callBackContext;

    public String uuid;
    public List<String> uuids;
}
