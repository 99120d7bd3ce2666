/*
 * Holds the parameters of one device set-status call: a fixed API name and version, two flags that
 * start as true, and three string fields, uuid, setParams and requestContext. A caller fills these
 * through setters and then hands the object on as an IMTopRequest. No method here checks or
 * transforms a value, and every getter returns what was stored, which is null until set.
 */
package cyvolor.mtop.alink.app.soundbox.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDeviceSetStatusRequest implements IMTopRequest {
    /**
     * The API name and version are ordinary mutable fields, so setAPI_NAME or setVERSION changes
     * them for this one object only.
     */
    private String API_NAME="mtop.alink.app.core.device.set.status";
    private String VERSION="1.0";
    private boolean NEED_ECODE=true;
    private boolean NEED_SESSION=true;
    private String requestContext;
    private String uuid;
    /**
     * setParams is kept as one opaque string; nothing here parses or validates it.
     */
    private String setParams;

    public MtopAlinkAppCoreDeviceSetStatusRequest(){
        this.requestContext=null;
        this.uuid=null;
        this.setParams=null;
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

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSetParams() {
        return setParams;
    }

    public void setSetParams(String setParams) {
        this.setParams = setParams;
    }
}
