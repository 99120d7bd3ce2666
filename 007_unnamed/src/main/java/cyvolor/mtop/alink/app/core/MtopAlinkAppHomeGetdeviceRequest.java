/*
 * Carries a mtop.alink.app.home.getdevice request behind private fields, each with its own getter
 * and setter, so every value, including the API name, the version and the two flags, is read or
 * replaced only through accessors. The four settings start at fixed defaults. processMethod,
 * requestContext and uuid start null and keep whatever their setters last stored.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 获取设备信息请求
 */
public class MtopAlinkAppHomeGetdeviceRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.app.home.getdevice";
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


    private String processMethod = null;

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    private String requestContext = null;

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

    /**
     * This field is declared below its accessors, which is legal because a field's scope is the
     * whole class body. Like the other parameters it starts null.
     */
    private String uuid = null;
}
