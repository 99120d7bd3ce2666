/*
 * Builds a "setDeviceStatus" call that sends one playback command to a device. Callers set the
 * command, one of the constants or through a static factory, and the uuid, then call buildParams
 * to turn those two fields into the request parameters. The factories set only the command, so the
 * uuid and the buildParams call are left to the caller.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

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
     * Transient, so Java serialization skips it; it reaches the request only when buildParams
     * copies it.
     */
    private transient int command;


    private transient String uuid;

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

    public PlayControlRequest() {
        super("setDeviceStatus");
    }

    /**
     * For PLAY (2) and uuid "abc" this gives {uuid: "abc", PlayControl: {value: "2"}, attrSet:
     * ["PlayControl"]}. Values are copied at call time, so later setter calls take effect only if
     * this runs again.
     */
    public void buildParams() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Map map = new HashMap();
        map.put("uuid", uuid);

        Map valueChannel = new HashMap(1);
        valueChannel.put("value", String.valueOf(getCommand()));
        map.put("PlayControl", valueChannel);

        List list = new ArrayList(2);
        list.add("PlayControl");
        map.put("attrSet", list);

        setParams(map);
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
