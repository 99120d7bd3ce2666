/*
 * Builds an MTOP set-device-status request that changes a device's play mode. The static builders
 * store mode and uuid, then buildParams turns them into a JSON string passed to setSetParams. The
 * mode and uuid fields matter only through buildParams, so a setter call made after it leaves the
 * stored JSON unchanged until buildParams runs again.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class SetPlayModeMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {
    public final static String TAG = "MtopRequest-PlayControl";
    /**
     * Transient, so Java serialization of the request leaves it out; the value reaches the request
     * only through the JSON that buildParams writes.
     */
    private transient int mode;

    private transient String uuid;

    public String getUuid() {
        return uuid;
    }

    public int getMode() {
        return mode;
    }

    public SetPlayModeMtopRequest setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * For single loop this yields {"uuid":..., "SetPlayMode":{"value":"4"},
     * "attrSet":["SetPlayMode"]}, with the keys in any order. The mode goes in as a string, and
     * attrSet names the one attribute being set.
     */
    public void buildParams() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uuid", uuid);
        //"attrSet":["SetPlayMode"],"SetPlayMode":{"value":"1"}}
        Map<String, String> valueMap = new HashMap<>(1);
        valueMap.put("value", String.valueOf(getMode()));
        paramMap.put("SetPlayMode", valueMap);
        List<String> setList = new ArrayList<>(2);
        setList.add("SetPlayMode");
        paramMap.put("attrSet", setList);
        setSetParams(JSON.toJSONString(paramMap));
    }

    public static SetPlayModeMtopRequest buildSequenceModeRequest(String currentUUID) {
        SetPlayModeMtopRequest alinkRequest = new SetPlayModeMtopRequest();
        alinkRequest.setMode(DeviceStatus.MODE_SEQUENCE);
        alinkRequest.setUuid(currentUUID);
        // setUuid is not declared in this class, so it cannot reach the private uuid field that
        // buildParams reads; this assignment sets that field before the params are built.
        alinkRequest.uuid = currentUUID;
        alinkRequest.buildParams();
        return alinkRequest;
    }

    public static SetPlayModeMtopRequest buildSingleLoopModeRequest(String currentUUID) {
        SetPlayModeMtopRequest alinkRequest = new SetPlayModeMtopRequest();
        alinkRequest.setMode(DeviceStatus.MODE_SINGLE_LOOP);
        alinkRequest.setUuid(currentUUID);
        alinkRequest.uuid = currentUUID;
        alinkRequest.buildParams();
        return alinkRequest;
    }

}
