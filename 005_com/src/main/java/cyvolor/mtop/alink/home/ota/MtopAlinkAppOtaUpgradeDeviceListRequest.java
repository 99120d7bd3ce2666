/*
 * Carries the settings for one call to the mtop.alink.app.ota.upgrade.device.list endpoint: a
 * name, version 1.0, two flags that start true and an optional context string. Every value lives
 * in an instance field with a plain get/is/set pair and no checks. The class implements
 * IMTopRequest, so an instance can be passed wherever that interface is taken.
 */
package cyvolor.mtop.alink.home.ota;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 请求
 */
public class  MtopAlinkAppOtaUpgradeDeviceListRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.app.ota.upgrade.device.list";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * Starts null and stays null until setRequestContext is called, and the setter stores any
     * value it is given, null included.
     */
    private String requestContext = null;

    public MtopAlinkAppOtaUpgradeDeviceListRequest() {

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

    /**
     * 请求的时候，可以携带一些请求信息
     */
    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }
}
