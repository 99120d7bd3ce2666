/*
 * Carries the arguments for a device get-detail call: the same API name, version and flag fields
 * as the set-status request, plus uuid and the requestContext required by IMTopRequest. It only
 * stores values, and each getter returns the last value set, or null for the two string fields if
 * none was set.
 */
package cyvolor.mtop.alink.app.soundbox.core.device.getdetail;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDeviceGetdetailRequest implements IMTopRequest {
    private String API_NAME="mtop.alink.app.core.device.getdetail";
    private String VERSION="1.0";
    private boolean NEED_ECODE=true;
    private boolean NEED_SESSION=true;
    private String requestContext;
    private String uuid;

    /**
     * Both fields are set to null explicitly, matching the Java default, so a new object has no
     * device uuid or context until a setter runs.
     */
    public MtopAlinkAppCoreDeviceGetdetailRequest(){
        this.requestContext=null;
        this.uuid=null;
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
}
