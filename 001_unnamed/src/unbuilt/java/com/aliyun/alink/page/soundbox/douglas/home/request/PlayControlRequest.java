/*
 * Sends one playback command to a device as a "setDeviceStatus" call, passing a parameter map to
 * the base request.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayControlRequest extends ALinkRequest {
    public static final int PAUSE = 1;
    public static final int PLAY = 2;
    public static final int NEXT = 3;
    public static final int PREV = 4;
    public static final int STOP = 5;

    private transient String uuid;
    private transient int command;

    public PlayControlRequest() {
        // Every instance targets "setDeviceStatus"; the command only chooses the PlayControl
        // value.
        super("setDeviceStatus");
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Must run after setUuid and setCommand, or the map carries a null uuid and command 0. For
     * NEXT the PlayControl entry becomes {"value":"3"}, with attrSet listing "PlayControl" as the
     * attribute being changed.
     */
    public void buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        Map<String, String> properties = new HashMap<>(1);
        properties.put("value", String.valueOf(getCommand()));
        params.put("PlayControl", properties);
        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("PlayControl");
        params.put("attrSet", attrSet);
        setParams(params);
    }

    /**
     * Each factory returns a fresh request with only the command set; uuid and buildParams are
     * still up to the caller.
     */
    public static PlayControlRequest buildPauseRequest() {
        PlayControlRequest request = new PlayControlRequest();
        request.setCommand(PAUSE);
        return request;
    }

    public static PlayControlRequest buildPlayRequest() {
        PlayControlRequest request = new PlayControlRequest();
        request.setCommand(PLAY);
        return request;
    }

    public static PlayControlRequest buildPreRequest() {
        PlayControlRequest request = new PlayControlRequest();
        request.setCommand(PREV);
        return request;
    }

    public static PlayControlRequest buildNextRequest() {
        PlayControlRequest request = new PlayControlRequest();
        request.setCommand(NEXT);
        return request;
    }
}
