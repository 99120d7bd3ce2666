/*
 * Bundles a mtop.alink.app.core.devices.getbyuser request: four settings with fixed defaults and
 * two parameters, processMethod and requestContext, both private and null until a setter runs.
 * Each getter returns exactly what its setter last stored, with no checks or defaults applied.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 获取当前用户绑定的设备列表
 */
public class MtopAlinkAppCoreDevicesGetbyuserRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.app.core.devices.getbyuser";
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

    /**
     * Satisfies the IMTopRequest contract. The value is null unless setRequestContext was called
     * first, so set it before handing the request on.
     */
    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }
}
