/*
 * Holds the parameters of a "mtop.alink.ipc.vcloud.switch" call as a mutable IMTopRequest bean.
 * Its one extra value is the boolean isOpen, next to the common name, version, flags, context,
 * process method and uuid. Every field is accessed only through a plain getter and setter.
 */
package com.aliyun.alink.page.ipc.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkIpcVcloudSwitchRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.ipc.vcloud.switch";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * This is a primitive boolean, so it is false unless setIsOpen(true) is called, and it can
     * never be null.
     */
    private boolean isOpen = false;
    /**
     * These strings stay null until set.
     */
    private String requestContext = null;
    private String processMethod = null;
    private String uuid = null;

    public MtopAlinkIpcVcloudSwitchRequest() {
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

    /**
     * The doubled prefix comes from applying the is-getter convention for booleans to a field
     * already named isOpen.
     */
    public boolean isIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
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

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
