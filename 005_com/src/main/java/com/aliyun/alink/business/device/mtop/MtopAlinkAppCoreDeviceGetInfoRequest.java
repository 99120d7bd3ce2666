/*
 * Holds the fixed API name, version and ecode/session flags for one request, plus caller-set
 * processMethod and uuids fields and a request context exposed through IMTopRequest.
 */
package com.aliyun.alink.business.device.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDeviceGetInfoRequest implements IMTopRequest {
    public String API_NAME = "mtop.alink.app.core.device.get.info";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    /**
     * Stays null until setRequestContext runs; the getter returns the last value set, null
     * included.
     */
    private String requestContext = null;
    public String processMethod = null;
    public String uuids = null;

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }
}
