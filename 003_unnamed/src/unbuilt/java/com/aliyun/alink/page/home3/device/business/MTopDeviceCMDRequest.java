/*
 * Holds the settings and payload of an MTOP device command request as plain fields with getters
 * and setters; only getRequestContext is marked as an IMTopRequest override, and nothing here
 * validates or sends the values.
 */
package com.aliyun.alink.page.home3.device.business;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MTopDeviceCMDRequest implements IMTopRequest {

    private String API_NAME = null;
    private String VERSION = null;
    /**
     * Encoding and session default to required; API name, version, context and params start null
     * until a caller sets them.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    private String requestContext = null;
    /**
     * An untyped Object, so its shape is decided by whoever builds the request and whatever later
     * serializes it.
     */
    private Object params = null;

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

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }
}
