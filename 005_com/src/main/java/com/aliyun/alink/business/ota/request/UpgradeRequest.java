/*
 * Request for ota/upgradeDevice that names the device by uuid along with the target version; both
 * setters return the request so calls can be chained.
 */
package com.aliyun.alink.business.ota.request;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

public class UpgradeRequest extends ALinkRequest {
    public static final String METHOD = "ota/upgradeDevice";
    private Map<String, String> map = new HashMap<String, String>(2);

    public UpgradeRequest() {
        super(METHOD);
        // The setters write into the map passed here, and a repeated key overwrites the earlier
        // value.
        setParams(map);
    }

    public UpgradeRequest setUUID(String uuid) {
        map.put("uuid", uuid);

        return this;
    }

    public UpgradeRequest setVersion(String version) {
        map.put("version", version);

        return this;
    }
}
