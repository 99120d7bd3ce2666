/*
 * Sends one playback command to the sound box whose uuid is set, as a device set-status request. A
 * static factory creates the request and sets its command; none of them uses STOP. The caller then
 * sets the uuid and calls buildParams, which serializes the uuid, a PlayControl map holding the
 * command as a string, and an attrSet naming PlayControl into the request's set params.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.soundbox.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class PlayControlMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {

    public static final int PAUSE = 1;
    public static final int PLAY = 2;
    public static final int NEXT = 3;
    public static final int PREV = 4;
    public static final int STOP = 5;

    /**
     * Transient, as is uuid, so neither is among the object's serialized fields; both travel only
     * inside the JSON that buildParams writes.
     */
    private transient int command;
    private transient String uuid;

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Takes a snapshot of command and uuid, so call it after both are set and again after changing
     * either. Example: PLAY with uuid "u1" gives
     * {"uuid":"u1","PlayControl":{"value":"2"},"attrSet":["PlayControl"]}, with key order up to
     * the HashMap.
     */
    public void buildParams() {
        Map params = new HashMap();
        params.put("uuid", uuid);
        Map control = new HashMap(1);
        control.put("value", String.valueOf(getCommand()));
        params.put("PlayControl", control);
        List attrSet = new ArrayList(2);
        attrSet.add("PlayControl");
        params.put("attrSet", attrSet);
        setSetParams(JSON.toJSONString(params));
    }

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

    /**
     * PREV is 4; setting the uuid and calling buildParams are still left to the caller.
     */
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
     * Builds the same JSON as buildParams but returns it instead of storing it, so the request's
     * set params stay unchanged.
     */
    public String getParams() {
        Map params = new HashMap();
        params.put("uuid", uuid);
        Map control = new HashMap(1);
        control.put("value", String.valueOf(getCommand()));
        params.put("PlayControl", control);
        List attrSet = new ArrayList(2);
        attrSet.add("PlayControl");
        params.put("attrSet", attrSet);
        return JSON.toJSONString(params);
    }
}
