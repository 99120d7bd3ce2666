/*
 * Carries the inputs of one mtop.alink.app.core.subdevices.getbygateway call, which has a single
 * parameter, uuid, next to requestContext. The name, version "1.0" and the two flags, both true by
 * default, are ordinary instance fields with setters, and getRequestContext is the one accessor
 * marked as an IMTopRequest override.
 */
package cyvolor.mtop.alink.app.core.subdevices.getbygateway;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreSubdevicesGetbygatewayRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.app.core.subdevices.getbygateway";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    private String requestContext = null;
    /**
     * uuid is stored exactly as passed to setUuid, null included, and starts as null.
     */
    private String uuid = null;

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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
