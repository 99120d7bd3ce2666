/*
 * Describes one call to mtop.alink.app.core.device.set.status as a mutable bean: an API name and
 * version, two flags that start true, and requestContext, uuid and setParams strings that start
 * null. There is no processMethod property. Getters return what setters stored, with no parsing or
 * checks.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDeviceSetStatusRequest implements IMTopRequest {

    /**
     * Default API name; can be replaced per instance.
     */
    private String API_NAME = "mtop.alink.app.core.device.set.status";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String requestContext = null;

    private String uuid = null;

    /**
     * Passed as one opaque String; this class does not parse it or check its structure, so the
     * caller must build its contents.
     */
    private String setParams = null;

    
    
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
        return this.requestContext;
    }

    public void setRequestContext(String ext_data) {
        this.requestContext = ext_data;
    }


    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String UUID) {
        this.uuid = UUID;
    }


    public String getSetParams() {
        return this.setParams;
    }

    public void setSetParams(String SET_PARAMS) {
        this.setParams = SET_PARAMS;
    }

}
