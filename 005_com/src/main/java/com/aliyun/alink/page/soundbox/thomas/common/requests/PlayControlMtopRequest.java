/*
 * Builds a device set-status request whose only attribute is PlayControl, carrying one playback
 * command. The factory methods set only the command, so the caller must still call setUuid and
 * then buildParams. buildParams serializes the uuid, the command and an attrSet naming PlayControl
 * into the string passed to setSetParams. STOP has no factory and is set through setCommand.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.soundbox.core.MtopAlinkAppCoreDeviceSetStatusRequest;

/**
 * 通过mtop设置设备状态：
 * {"uuid":"dummy-uuid","PlayControl":{"value":"2"},"attrSet":["PlayControl"]}
 */
public class PlayControlMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {

    public static final String TAG = "MtopRequest-PlayControl";

    private transient String uuid;
    private transient int command;

    /**
     * These command codes are sent as the PlayControl value and differ from the DeviceStatus
     * STATUS_* codes. PAUSE is 1 in both, but PLAY here is 2 where STATUS_PLAY is 0.
     */
    public static final int PAUSE = 1;// 暂停，
    public static final int PLAY = 2;
    public static final int NEXT = 3;// 下一首
    public static final int PREV = 4;//上一首
    public static final int STOP = 5;// 停止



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

    public void buildParams() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uuid", uuid);
        Map<String, String> setting = new HashMap<>(1);
        // The command is sent as text, so buildNextRequest gives {"value":"3"}. The params are
        // captured at this point, so a later setCommand needs another buildParams.
        setting.put("value", String.valueOf(getCommand()));
        paramsMap.put("PlayControl", setting);

        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("PlayControl");
        paramsMap.put("attrSet", attrSet);
        String params = JSON.toJSONString(paramsMap);
        setSetParams(params);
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
}
