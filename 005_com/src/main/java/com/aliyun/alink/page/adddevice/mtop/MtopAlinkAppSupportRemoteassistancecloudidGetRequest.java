/*
 * Holds the inputs for the call named mtop.alink.app.support.remoteassistancecloudid.get: an API
 * name and version, two boolean flags, and three string parameters, requestContext, model and
 * processMethod. It only stores and returns these values, and none of its methods depends on
 * another.
 */
package com.aliyun.alink.page.adddevice.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppSupportRemoteassistancecloudidGetRequest implements IMTopRequest {

    /**
     * These defaults are held per instance. NEED_ECODE and NEED_SESSION start true and stay true
     * unless their setters are called.
     */
    private String API_NAME = "mtop.alink.app.support.remoteassistancecloudid.get";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * requestContext, model and processMethod begin as null and are stored as passed, with no
     * checks.
     */
    private String requestContext = null;
    private String model = null;
    private String processMethod = null;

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

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }
}
