/*
 * Builds an ALink request for the getDeviceDetailInfo method, giving the base request a parameter
 * map that setUUID then fills under the key uuid.
 */
package com.aliyun.alink.page.soundbox.thomas.chatting.helper;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.pnf.dex2jar2;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceDetailRequest extends ALinkRequest {
    public final static String METHOD = "getDeviceDetailInfo";

    private Map<String, String> params;

    public GetDeviceDetailRequest() {
        super(METHOD);

        params = new HashMap<String, String>();
        this.setParams(params);
    }

    /**
     * uuid
     */
    public GetDeviceDetailRequest setUUID(String v) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // A repeated call replaces the earlier uuid, since HashMap keeps one value per key.
        this.params.put("uuid", v);
        return this;
    }
}
