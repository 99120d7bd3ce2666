/*
 * Describes one "mtop.alink.ipc.camera.restart" call as a mutable IMTopRequest bean with only the
 * common fields: API name, version, two flags, request context, process method and uuid. Setters
 * store values unchecked, and getters return them as stored.
 */
package com.aliyun.alink.page.ipc.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkIpcCameraRestartRequest implements IMTopRequest {

    /**
     * Defaults apply per instance, so changing API_NAME on one object leaves every other request
     * untouched.
     */
    private String API_NAME = "mtop.alink.ipc.camera.restart";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * These three strings stay null until set, so a reader of the getters must handle null.
     */
    private String requestContext = null;
    private String processMethod = null;
    private String uuid = null;

    public MtopAlinkIpcCameraRestartRequest() {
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

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * There is no validation, so a null uuid is stored as given.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
