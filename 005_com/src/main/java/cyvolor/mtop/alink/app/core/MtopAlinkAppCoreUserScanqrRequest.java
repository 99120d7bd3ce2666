/*
 * Carries the arguments for the mtop.alink.app.core.user.scanqr call, version 1.0, as an
 * IMTopRequest: one qr_key string plus a request context. The API name, version and both flags are
 * instance fields with getters and setters, so a change touches only that object, and no setter
 * checks its input.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreUserScanqrRequest implements IMTopRequest{
    private String API_NAME = "mtop.alink.app.core.user.scanqr";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String requestContext;

    private java.lang.String qr_key;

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
     * Starts with qr_key and requestContext null, matching Java's defaults; qr_key stays null
     * until setQr_key is called.
     */
    public MtopAlinkAppCoreUserScanqrRequest() {
        this.requestContext = null;
        this.qr_key = null;
    }

    public java.lang.String getQr_key() {
        return this.qr_key;
    }

    public void setQr_key(java.lang.String value) {
        this.qr_key = value;
    }

}
