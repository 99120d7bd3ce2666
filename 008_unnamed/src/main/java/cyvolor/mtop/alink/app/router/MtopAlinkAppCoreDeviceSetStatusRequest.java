/*
 * Holds the parameters of one MTOP call that sets a device's status: a default API name and
 * version, two flags that start true, and three string fields that start null. A caller fills the
 * fields through setters and then passes the object on as an IMTopRequest. No accessor checks or
 * converts anything, so any field left unset reads back as null.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDeviceSetStatusRequest implements IMTopRequest {
    /**
     * API_NAME and VERSION have setters, so one instance can be pointed at another API or version.
     * Nothing keeps either value non-empty.
     */
    private String API_NAME = "mtop.alink.app.core.device.set.status";
    private String VERSION = "1.0";
    /**
     * Both flags start true, and their setters can turn either one off for a single instance only.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * requestContext的类型：String
     */
    private String requestContext = null;

    /**
     * uuid的类型：String
     */
    private String uuid = null;

    /**
     * setParams的类型：String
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

    /**
     * This is the only method here marked as an IMTopRequest override. It returns null until
     * setRequestContext is called.
     */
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

    public String getSetParams() {
        return setParams;
    }

    public void setSetParams(String setParams) {
        this.setParams = setParams;
    }

}
