/*
 * setDeviceStatus request that sends a playback command to a device. The command and uuid sit in
 * fields and become parameters only when buildParams runs, so it must be called after both are
 * set. The static builders preset the command but not the uuid.
 */
package com.aliyun.alink.page.soundbox.home.request;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayControlRequest extends ALinkRequest {
    /**
     * Command codes sent as text in the PlayControl value; STOP has no builder.
     */
    public static final int PAUSE = 1;
    public static final int PLAY = 2;
    public static final int NEXT = 3;
    public static final int PREV = 4;

    public static final int STOP = 5;

    /**
     * transient keeps these fields out of Java and fastjson serialization, so they reach the
     * request only through buildParams.
     */
    private transient int command;
    private transient String uuid;

    public PlayControlRequest() {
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
     * For command NEXT on device "u1", this sets uuid "u1", PlayControl {value: "3"} and attrSet
     * ["PlayControl"], which lists the attribute key carried in the parameters.
     */
    public void buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        Map<String, String> attr = new HashMap<>(1);
        attr.put("value", String.valueOf(getCommand()));
        params.put("PlayControl", attr);
        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("PlayControl");
        params.put("attrSet", attrSet);
        setParams(params);
    }

    public static PlayControlRequest buildPauseRequest() {
        PlayControlRequest request = new PlayControlRequest();
        request.setCommand(PlayControlRequest.PAUSE);
        return request;
    }

    public static PlayControlRequest buildPlayRequest() {
        PlayControlRequest request = new PlayControlRequest();
        request.setCommand(PlayControlRequest.PLAY);
        return request;
    }

    public static PlayControlRequest buildPreRequest() {
        PlayControlRequest request = new PlayControlRequest();
        request.setCommand(PlayControlRequest.PREV);
        return request;
    }

    public static PlayControlRequest buildNextRequest() {
        PlayControlRequest request = new PlayControlRequest();
        request.setCommand(PlayControlRequest.NEXT);
        return request;
    }
}
