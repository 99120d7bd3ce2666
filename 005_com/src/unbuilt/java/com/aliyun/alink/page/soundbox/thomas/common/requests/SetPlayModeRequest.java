/*
 * Builds a setDeviceStatus request that sets the SetPlayMode attribute of one device. Mode and
 * uuid are kept in transient fields with chainable setters. buildParams copies their current
 * values into a params map and passes it to setParams. The static builders fill both fields for
 * sequence or single-loop mode and call buildParams before returning, so their results already
 * carry params.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetPlayModeRequest extends ALinkRequest {
    private transient int mode;

    private transient String uuid;

    public SetPlayModeRequest() {
        super("setDeviceStatus");
    }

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

    /**
     * Reads the fields at the moment it is called, which is why the builders call it last in the
     * chain. A setter called afterwards is not reflected until this method runs again.
     */
    public void buildParams() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);

        Map<String, String> sub = new HashMap<>(1);
        sub.put("value", String.valueOf(getMode()));
        params.put("SetPlayMode", sub);

        List<String> list = new ArrayList<>(2);
        list.add("SetPlayMode");

        params.put("attrSet", list);
        setParams(params);
    }

    public static SetPlayModeRequest buildSequenceModeRequest(String uuid) {
        SetPlayModeRequest request = new SetPlayModeRequest();
        request.setMode(DeviceStatus.MODE_SEQUENCE).setUuid(uuid).buildParams();
        return request;
    }

    public static SetPlayModeRequest buildSingleLoopModeRequest(String uuid) {
        SetPlayModeRequest request = new SetPlayModeRequest();
        request.setMode(DeviceStatus.MODE_SINGLE_LOOP).setUuid(uuid).buildParams();
        return request;
    }
}
