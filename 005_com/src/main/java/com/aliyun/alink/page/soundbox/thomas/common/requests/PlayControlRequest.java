/*
 * Builds a setDeviceStatus request that sends one PlayControl attribute carrying a command code to
 * the device named by uuid. The command and uuid sit in fields and reach the request only when
 * buildParams copies them into a params map and passes it to setParams. The static builders create
 * a request with just the command set, and leave the uuid and the buildParams call to the caller.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.pnf.dex2jar2;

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

    /**
     * Transient keeps these out of default Java serialization of the request object. They reach
     * the params only through buildParams.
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
     * For uuid "abc" and command PLAY this yields {uuid: "abc", PlayControl: {value: "2"},
     * attrSet: ["PlayControl"]}. Setter calls made afterwards take effect only after this method
     * runs again.
     */
    public void buildParams() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);

        Map<String, String> sub = new HashMap<>(1);
        sub.put("value", String.valueOf(getCommand()));
        params.put("PlayControl", sub);

        List<String> list = new ArrayList<>(2);
        list.add("PlayControl");

        params.put("attrSet", list);
        setParams(params);
    }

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
