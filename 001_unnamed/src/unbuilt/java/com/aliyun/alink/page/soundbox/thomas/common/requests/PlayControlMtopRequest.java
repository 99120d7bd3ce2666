/*
 * Builds an MTOP set-device-status request that carries a PlayControl command such as play, pause,
 * next or previous. The static builders set only the command; the caller must then set uuid and
 * call buildParams, which writes the JSON through setSetParams. Without buildParams this class
 * writes no set parameters, and calling it before setUuid builds the JSON from a null uuid.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class PlayControlMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {
    public final static String TAG = "MtopRequest-PlayControl";

    /**
     * Command codes sent as the PlayControl value. STOP has no builder here, so it can only be set
     * through setCommand.
     */
    public static final int PAUSE = 1;
    public static final int PLAY = 2;
    public static final int NEXT = 3;
    public static final int PREV = 4;
    public static final int STOP = 5;

    /**
     * Transient, so Java serialization of the request skips it; it reaches the request only
     * through buildParams.
     */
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

    /**
     * Command NEXT (3) yields {"uuid":..., "PlayControl":{"value":"3"},
     * "attrSet":["PlayControl"]}. Both fields are read at call time, so later setter calls need
     * another buildParams.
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
        setSetParams(JSON.toJSONString(paramMap));
    }

    public static PlayControlMtopRequest buildPauseRequest() {
        PlayControlMtopRequest alinkRequest = new PlayControlMtopRequest();
        alinkRequest.setCommand(PAUSE);
        return alinkRequest;
    }

    public static PlayControlMtopRequest buildPlayRequest() {
        PlayControlMtopRequest alinkRequest = new PlayControlMtopRequest();
        alinkRequest.setCommand(PLAY);
        return alinkRequest;
    }

    public static PlayControlMtopRequest buildPreRequest() {
        PlayControlMtopRequest alinkRequest = new PlayControlMtopRequest();
        alinkRequest.setCommand(PREV);
        return alinkRequest;
    }
    public static PlayControlMtopRequest buildNextRequest() {
        PlayControlMtopRequest alinkRequest = new PlayControlMtopRequest();
        alinkRequest.setCommand(NEXT);
        return alinkRequest;
    }
}
