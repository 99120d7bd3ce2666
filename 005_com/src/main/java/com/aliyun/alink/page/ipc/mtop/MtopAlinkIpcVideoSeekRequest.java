/*
 * Describes a "mtop.alink.ipc.video.seek" call as a mutable IMTopRequest bean. It adds a time
 * string to the common name, version, flags, context, process method and uuid. Its methods only
 * store and return fields, so the object holds exactly the values last given to its setters.
 */
package com.aliyun.alink.page.ipc.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkIpcVideoSeekRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.ipc.video.seek";
    private String VERSION = "1.0";
    /**
     * Both flags default to true on each new object.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    /**
     * time is a String, not a number or date type, so no parsing or range check happens here; it
     * stays null until set.
     */
    private String time = null;
    private String processMethod = null;
    private String uuid = null;

    public MtopAlinkIpcVideoSeekRequest() {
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

    public String getTime() {
        return time;
    }

    /**
     * Any value, including null, replaces the previous one.
     */
    public void setTime(String time) {
        this.time = time;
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
