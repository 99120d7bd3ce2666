/*
 * Represents a mtop.alink.app.core.device.set.status request with four settings at fixed defaults
 * and three string parameters, requestContext, uuid and setParams, each private and starting null.
 * Every field is read and written only through its getter and setter, and each of these simply
 * returns or stores the value.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDeviceSetStatusRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.app.core.device.set.status";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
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


    private String requestContext = null;

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    private String uuid = null;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    private String setParams = null;

    /**
     * The accessor names come from prefixing the field name setParams with get and set, which is
     * why the setter reads as setSetParams; callers must use that exact name.
     */
    public String getSetParams() {
        return setParams;
    }

    public void setSetParams(String setParams) {
        this.setParams = setParams;
    }
}
