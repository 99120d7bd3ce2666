/*
 * Builds a setDeviceStatus ALink request that switches a device's play mode between sequence and
 * single loop. Each builder stores mode and uuid through the chaining setters and then calls
 * buildParams, which hands the nested parameter map to setParams. Changing mode or uuid afterwards
 * does not alter the parameters until buildParams is called again.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetPlayModeRequest extends ALinkRequest {
    private transient int mode;

    private transient String uuid;

    public String getUuid() {
        return uuid;
    }

    public SetPlayModeRequest setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public SetPlayModeRequest setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public SetPlayModeRequest() {
        super("setDeviceStatus");
    }

    /**
     * Same layout as the MTOP variant, but the Map itself is passed rather than a JSON string.
     * With MODE_SEQUENCE (1) the entry becomes SetPlayMode -> {value: "1"}, and attrSet lists only
     * SetPlayMode.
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
        setParams(paramMap);
    }

    public static SetPlayModeRequest buildSequenceModeRequest(String currentUUID) {
        SetPlayModeRequest alinkRequest = new SetPlayModeRequest();
        alinkRequest.setMode(DeviceStatus.MODE_SEQUENCE);
        alinkRequest.setUuid(currentUUID);
        alinkRequest.buildParams();
        return alinkRequest;
    }

    public static SetPlayModeRequest buildSingleLoopModeRequest(String currentUUID) {
        SetPlayModeRequest alinkRequest = new SetPlayModeRequest();
        alinkRequest.setMode(DeviceStatus.MODE_SINGLE_LOOP);
        alinkRequest.setUuid(currentUUID);
        alinkRequest.buildParams();
        return alinkRequest;
    }

}
