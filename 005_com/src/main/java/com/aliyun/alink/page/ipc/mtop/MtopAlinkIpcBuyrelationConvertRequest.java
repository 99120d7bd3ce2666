/*
 * Carries the parameters of a "mtop.alink.ipc.buyrelation.convert" call as a mutable IMTopRequest
 * bean. Fields start at fixed defaults and change only through the plain setters, which store what
 * they are given without checks. The object keeps no other state.
 */
package com.aliyun.alink.page.ipc.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkIpcBuyrelationConvertRequest implements IMTopRequest {

    /**
     * Name, version and both flags are instance fields with these defaults, so each object may
     * override them through its setters without affecting other requests.
     */
    private String API_NAME = "mtop.alink.ipc.buyrelation.convert";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    /**
     * dstUUID and uuid are separate values, and setting one leaves the other unchanged.
     */
    private String dstUUID = null;
    private String processMethod = null;
    private String uuid = null;

    public MtopAlinkIpcBuyrelationConvertRequest() {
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

    public String getDstUUID() {
        return dstUUID;
    }

    /**
     * The argument is stored as dstUUID whatever the caller passes, including null.
     */
    public void setDstUUID(String fromUuid) {
        this.dstUUID = fromUuid;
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
