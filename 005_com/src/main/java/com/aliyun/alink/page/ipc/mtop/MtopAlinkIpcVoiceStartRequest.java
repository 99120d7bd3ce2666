/*
 * Bundles the API name, version, two boolean flags and three string parameters for a voice start
 * call into one mutable object that implements IMTopRequest. Each field is read and written only
 * through its own getter and setter, with no checks and no derived state.
 */
package com.aliyun.alink.page.ipc.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkIpcVoiceStartRequest implements IMTopRequest {

    /**
     * The API name and version start at fixed values, yet their setters can replace them on a
     * single instance.
     */
    private String API_NAME = "mtop.alink.ipc.voice.start";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;


    public String getAPI_NAME() {
        return this.API_NAME;
    }

    public void setAPI_NAME(String v) {
        this.API_NAME = v;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public void setVERSION(String v) {
        this.VERSION = v;
    }

    public boolean isNEED_ECODE() {
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean v) {
        this.NEED_ECODE = v;
    }

    public boolean isNEED_SESSION() {
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean v) {
        this.NEED_SESSION = v;
    }


    /**
     * All three parameters start as null and hold any String their setters pass in, null included.
     */
    private String requestContext = null;
    private String processMethod = null;
    private String uuid = null;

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

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
