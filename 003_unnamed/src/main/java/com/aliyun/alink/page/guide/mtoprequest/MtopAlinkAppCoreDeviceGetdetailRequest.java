/*
 * Describes one request for the mtop.alink.app.core.device.getdetail API at version 1.0 as a
 * mutable bean that implements IMTopRequest.
 */
package com.aliyun.alink.page.guide.mtoprequest;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDeviceGetdetailRequest implements IMTopRequest {
    /**
     * API name, version and both flags start at fixed defaults, but each has a public setter, so
     * one instance can be re-pointed before it is sent.
     */
    private String API_NAME = "mtop.alink.app.core.device.getdetail";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * Both payload fields stay null until a setter runs; only requestContext is exposed through
     * the interface override.
     */
    private String requestContext = null;
    private String uuid = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
