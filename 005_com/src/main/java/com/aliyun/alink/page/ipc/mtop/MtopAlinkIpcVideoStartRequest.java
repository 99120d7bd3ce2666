/*
 * Bundles the API name, version, two boolean flags and five string parameters for a video start
 * call into one mutable object that implements IMTopRequest. Each field is read and written only
 * through its own getter and setter, with no validation and no derived state, so callers set the
 * parameters before passing the object on.
 */
package com.aliyun.alink.page.ipc.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkIpcVideoStartRequest implements IMTopRequest {

    /**
     * The API name and version start at fixed values, but their setters can overwrite them on one
     * instance, and nothing restores the defaults afterwards.
     */
    private String API_NAME = "mtop.alink.ipc.video.start";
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
     * Every parameter starts as null and stays null until its setter runs; any value, null
     * included, is stored exactly as given.
     */
    private String requestContext = null;
    private String startTime = null;
    private String endTime = null;
    private String processMethod = null;
    private String uuid = null;

    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    /**
     * startTime and endTime are plain Strings, so nothing parses them or checks their order.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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
