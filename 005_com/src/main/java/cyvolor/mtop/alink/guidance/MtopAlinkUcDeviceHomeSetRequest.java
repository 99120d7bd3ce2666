/*
 * Holds the parameters for the "mtop.alink.uc.device.home.set" API, version "1.0", as a mutable
 * IMTopRequest bean. It carries a groupId and a device uuid, the same pair as the device-detail
 * and home-warning requests. Both are filled through plain setters before the object is passed on.
 */
package cyvolor.mtop.alink.guidance;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 设备绑定家庭
 */
public class MtopAlinkUcDeviceHomeSetRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.uc.device.home.set";
    private String VERSION = "1.0";
    /**
     * NEED_ECODE and NEED_SESSION both default to true; a caller must use the setters to change
     * either one.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    private String groupId = null;
    /**
     * 设备uuid
     */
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
    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }
    public String getGroupId() {
        return groupId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    /**
     * getUuid returns the last value given to setUuid, or null if setUuid was never called.
     */
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
