/*
 * Holds a mtop.alink.app.core.user.scanqr request with four settings at fixed defaults and two
 * private parameters, requestContext and qr_key, both null until their setters run.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 扫描二维码请求
 */
public class MtopAlinkAppCoreUserScanqrRequest implements IMTopRequest {
    /**
     * This default is per instance; setAPI_NAME changes it for this object only.
     */
    private String API_NAME = "mtop.alink.app.core.user.scanqr";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    /**
     * The field name keeps its underscore, so its accessors are getQr_key and setQr_key, and
     * callers must use that exact spelling.
     */
    private String qr_key = null;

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

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getQr_key() {
        return qr_key;
    }

    public void setQr_key(String qr_key) {
        this.qr_key = qr_key;
    }
}
