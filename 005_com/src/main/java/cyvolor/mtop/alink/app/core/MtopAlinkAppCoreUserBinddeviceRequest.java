/*
 * Carries the arguments for the mtop.alink.app.core.user.binddevice call, version 1.0, as an
 * IMTopRequest: one uuid string plus a request context. Each setting is a plain instance field
 * with a getter and setter, so a change affects only that one object, and no setter checks its
 * input.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreUserBinddeviceRequest implements IMTopRequest{
    private String API_NAME = "mtop.alink.app.core.user.binddevice";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String requestContext;

    private java.lang.String uuid;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String api_name) {
        this.API_NAME = api_name;
    }

    public String getVERSION() { return VERSION; }

    public void setVERSION(String version) { this.VERSION = version; }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean need_ecode) {
        this.NEED_ECODE = need_ecode;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public void setRequestContext(String requestContext) { this.requestContext = requestContext; }

    public String getRequestContext() {
        return this.requestContext;
    }


    /**
     * Leaves uuid and requestContext null, as Java would anyway, so the object holds no device id
     * until setUuid is called.
     */
    public MtopAlinkAppCoreUserBinddeviceRequest() {
        this.requestContext = null;
        this.uuid = null;
    }

    public java.lang.String getUuid() {
        return this.uuid;
    }

    public void setUuid(java.lang.String value) {
        this.uuid = value;
    }

}
