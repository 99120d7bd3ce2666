/*
 * Two classes send playback commands through the device set-status call, encoding the uuid and
 * command as JSON. Callers create an instance, often via a factory, set the uuid, then call
 * buildParams so the JSON reaches setSetParams. getParams returns the same JSON without storing
 * it.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class PlayControlMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {
    /**
     * Command codes sent as the string "value" of the PlayControl attribute; STOP has no factory
     * here and must go through setCommand.
     */
    public static final int PAUSE = 1;
    public static final int PLAY = 2;
    public static final int NEXT = 3;
    public static final int PREV = 4;
    public static final int STOP = 5;

    /**
     * Marked transient so Java serialization skips them; they reach the wire only via the JSON
     * built below.
     */
    private transient String uuid;
    private transient int command;


    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    @Override
    public String getUuid() {
        return this.uuid;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Reads uuid and command at call time, so setters must run before it. For uuid "abc" and PLAY
     * the JSON holds uuid "abc", PlayControl {"value":"2"} and attrSet ["PlayControl"]; HashMap
     * key order may vary.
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
        setSetParams(JSON.toJSONString(params));
    }

    /**
     * Factories set only the command; the caller still has to set the uuid and call buildParams.
     */
    public static PlayControlMtopRequest buildPauseRequest() {
        PlayControlMtopRequest request = new PlayControlMtopRequest();
        request.setCommand(PAUSE);
        return request;
    }

    public static PlayControlMtopRequest buildPlayRequest() {
        PlayControlMtopRequest request = new PlayControlMtopRequest();
        request.setCommand(PLAY);
        return request;
    }

    public static PlayControlMtopRequest buildPreRequest() {
        PlayControlMtopRequest request = new PlayControlMtopRequest();
        request.setCommand(PREV);
        return request;
    }

    public static PlayControlMtopRequest buildNextRequest() {
        PlayControlMtopRequest request = new PlayControlMtopRequest();
        request.setCommand(NEXT);
        return request;
    }
    /**
     * Same JSON as buildParams, returned instead of passed to setSetParams, so calling it leaves
     * the request's stored params unchanged.
     */
    public String getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        Map<String, String> properties = new HashMap<>(1);
        properties.put("value", String.valueOf(getCommand()));
        params.put("PlayControl", properties);
        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("PlayControl");
        params.put("attrSet", attrSet);
        return JSON.toJSONString(params);
    }
}
