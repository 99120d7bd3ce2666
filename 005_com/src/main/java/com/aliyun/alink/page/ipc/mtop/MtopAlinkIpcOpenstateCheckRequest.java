/*
 * Models a "mtop.alink.ipc.openstate.check" call as a mutable IMTopRequest bean. Each of its seven
 * fields has a direct getter and setter, and no method reads another field. Calls can therefore
 * happen in any order, and the last write wins.
 */
package com.aliyun.alink.page.ipc.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkIpcOpenstateCheckRequest implements IMTopRequest {

    /**
     * The API name is an ordinary instance field, so setAPI_NAME changes it for this object alone.
     */
    private String API_NAME = "mtop.alink.ipc.openstate.check";
    private String VERSION = "1.0";
    /**
     * Both flags default to true for every new instance.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * These are left null until a setter runs.
     */
    private String requestContext = null;
    private String processMethod = null;
    private String uuid = null;

    public MtopAlinkIpcOpenstateCheckRequest() {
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
     * No check is made, so null input is stored as is.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
