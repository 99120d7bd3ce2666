/*
 * Holds the parameters of one "mtop.alink.ipc.active.check" call as a mutable bean implementing
 * IMTopRequest. Each field starts with a fixed default and changes only through its setter. There
 * is no validation or derived state, so a caller sets uuid, from and the other values before
 * handing the object on.
 */
package com.aliyun.alink.page.ipc.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkIpcActiveCheckRequest implements IMTopRequest {

    /**
     * The API name and version are per-instance fields rather than constants, so setAPI_NAME or
     * setVERSION changes them for this object only.
     */
    private String API_NAME = "mtop.alink.ipc.active.check";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * Unset string parameters stay null, since nothing here fills them in.
     */
    private String requestContext = null;
    private String from = null;
    private String processMethod = null;
    private String uuid = null;

    public MtopAlinkIpcActiveCheckRequest() {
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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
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
