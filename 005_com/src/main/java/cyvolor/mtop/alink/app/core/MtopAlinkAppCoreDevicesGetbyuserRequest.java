/*
 * Carries the inputs for listing the user's devices: a group id and a control JSON string, beside
 * a call name, version and two flags from field defaults.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 获取我的设备
 */
public class MtopAlinkAppCoreDevicesGetbyuserRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.app.core.devices.getbyuser";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * This field is public and has no getter or setter in this class, so callers read and assign
     * it directly; it is null until then.
     */
    public String groupId;

    //控制参数，如{"language":1}
    private String processMethod ;

    /**
     * Starts null and changes only through setRequestContext.
     */
    private String requestContext = null;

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

    public String getProcessMethod() {
        return processMethod;
    }

    /**
     * Stores the string unparsed, so an empty string is kept rather than treated as unset.
     */
    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }
}
