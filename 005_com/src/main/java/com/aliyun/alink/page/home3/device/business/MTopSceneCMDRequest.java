/*
 * Has the same shape as the device command request but is a separate type for scene commands: a
 * mutable holder whose API name, version, context and params the caller sets before using it as an
 * IMTopRequest.
 */
package com.aliyun.alink.page.home3.device.business;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MTopSceneCMDRequest implements IMTopRequest {

    private String API_NAME = null;

    private String VERSION = null;

    /**
     * Defaults to true, like NEED_SESSION below; only setNEED_ECODE changes it.
     */
    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String requestContext = null;

    /**
     * Typed as Object, so any parameter value, null included, is accepted; the getter returns the
     * stored reference as is.
     */
    private Object params = null;

    public MTopSceneCMDRequest() {
    }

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
