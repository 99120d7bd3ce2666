/*
 * Builds a setDeviceStatus ALink request that carries a PlayControl command. Each static builder
 * returns a request with only the command set, so setUuid and then buildParams must follow before
 * the request carries parameters. buildParams hands the map itself to setParams rather than a JSON
 * string.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayControlRequest extends ALinkRequest {
    /**
     * Codes written as the PlayControl value, so PAUSE becomes "1". The builders cover PAUSE,
     * PLAY, PREV and NEXT.
     */
    public static final int PAUSE = 1;
    public static final int PLAY = 2;
    public static final int NEXT = 3;
    public static final int PREV = 4;
    public static final int STOP = 5;

    private transient int command;

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    private transient String uuid;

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
     * Reads command and uuid at call time, so both must be set before this runs, and later setter
     * calls need another buildParams. An unset command is sent as "0".
     */
    public void buildParams() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uuid", uuid);
        Map<String, String> valueMap = new HashMap<>(1);
        valueMap.put("value", String.valueOf(getCommand()));
        paramMap.put("PlayControl", valueMap);
        List<String> setList = new ArrayList<>(2);
        setList.add("PlayControl");
        paramMap.put("attrSet", setList);
        setParams(paramMap);
    }

    public static PlayControlRequest buildPauseRequest() {
        PlayControlRequest alinkRequest = new PlayControlRequest();
        alinkRequest.setCommand(PAUSE);
        return alinkRequest;
    }

    public static PlayControlRequest buildPlayRequest() {
        PlayControlRequest alinkRequest = new PlayControlRequest();
        alinkRequest.setCommand(PLAY);
        return alinkRequest;
    }

    public static PlayControlRequest buildPreRequest() {
        PlayControlRequest alinkRequest = new PlayControlRequest();
        alinkRequest.setCommand(PREV);
        return alinkRequest;
    }
    public static PlayControlRequest buildNextRequest() {
        PlayControlRequest alinkRequest = new PlayControlRequest();
        alinkRequest.setCommand(NEXT);
        return alinkRequest;
    }
}
