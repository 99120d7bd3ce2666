/*
 * Carries the parameters of a "mtop.alink.ipc.message.notify" call as a mutable IMTopRequest bean.
 * Besides the common name, version, flags, context, process method and uuid, it keeps a second
 * lowercase version field. Every value moves only through plain setters and getters.
 */
package com.aliyun.alink.page.ipc.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkIpcMessageNotifyRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.ipc.message.notify";
    /**
     * VERSION holds the default "1.0" and is unrelated to the lowercase version field below.
     */
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    private String processMethod = null;
    private String uuid = null;

    public MtopAlinkIpcMessageNotifyRequest() {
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

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * This is a separate field from VERSION because Java names are case-sensitive, so setVersion
     * leaves VERSION unchanged; this field stays null until set.
     */
    private String version = null;

    public String getVersion() {
        return version;
    }

    /**
     * Overwrites only the lowercase field; for example, setVersion("2") leaves getVERSION()
     * returning "1.0".
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
