/*
 * Builds a device set-status request that writes SetPlayMode, using the DeviceStatus MODE_* values
 * as the mode. Unlike the PlayControl factories, the static builders here set the uuid and call
 * buildParams themselves, so their result is ready to send. Other modes, such as MODE_RANDOM, go
 * through setMode, which returns this, followed by setUuid and buildParams.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.soundbox.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class SetPlayModeMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {
    /**
     * TAG has the same text as PlayControlMtopRequest.TAG.
     */
    public static final String TAG = "MtopRequest-PlayControl";

    private transient String uuid;
    private transient int mode;

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMode() {
        return mode;
    }

    public SetPlayModeMtopRequest setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public void buildParams() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uuid", uuid);
        Map<String, String> setting = new HashMap<>(1);
        setting.put("value", String.valueOf(getMode()));
        paramsMap.put("SetPlayMode", setting);

        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("SetPlayMode");
        paramsMap.put("attrSet", attrSet);
        String params = JSON.toJSONString(paramsMap);
        setSetParams(params);
    }

    /**
     * For uuid "u1", the stored params hold uuid "u1", SetPlayMode {"value":"1"} and attrSet
     * ["SetPlayMode"]. Calling setMode afterwards changes nothing that is sent until buildParams
     * runs again.
     */
    public static SetPlayModeMtopRequest buildSequenceModeRequest(String uuid) {
        SetPlayModeMtopRequest mtopRequest = new SetPlayModeMtopRequest();
        mtopRequest.setMode(DeviceStatus.MODE_SEQUENCE);
        mtopRequest.setUuid(uuid);
        mtopRequest.buildParams();
        return mtopRequest;
    }

    public static SetPlayModeMtopRequest buildSingleLoopModeRequest(String uuid) {
        SetPlayModeMtopRequest mtopRequest = new SetPlayModeMtopRequest();
        mtopRequest.setMode(DeviceStatus.MODE_SINGLE_LOOP);
        mtopRequest.setUuid(uuid);
        mtopRequest.buildParams();
        return mtopRequest;
    }
}
