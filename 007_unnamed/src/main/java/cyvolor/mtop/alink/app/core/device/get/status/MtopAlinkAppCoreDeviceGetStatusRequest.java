/*
 * Carries the inputs of one mtop.alink.app.core.device.get.status call as a mutable object: the
 * service name, a version, two flags and three string parameters, each with a plain getter and
 * setter. Only getRequestContext is marked as overriding a method of IMTopRequest. No accessor
 * validates, copies or converts what it is given. A fresh instance reports version "1.0", both
 * flags true, and requestContext, attrSet and uuid as null until they are set.
 */
package cyvolor.mtop.alink.app.core.device.get.status;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDeviceGetStatusRequest implements IMTopRequest {

    /**
     * The API name matches this class's package path without the leading cyvolor segment.
     */
    private String API_NAME = "mtop.alink.app.core.device.get.status";
    /**
     * These are instance fields, not constants, so setVERSION or the flag setters change only the
     * object they are called on.
     */
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    private String requestContext = null;
    private String attrSet = null;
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

    public String getAttrSet() {
        return attrSet;
    }

    public void setAttrSet(String attrSet) {
        this.attrSet = attrSet;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
