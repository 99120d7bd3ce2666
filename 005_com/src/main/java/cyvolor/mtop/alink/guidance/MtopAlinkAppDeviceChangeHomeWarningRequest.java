/*
 * Holds the inputs for the "mtop.alink.app.device.change.home.warning" API, version "1.0", as a
 * mutable bean implementing IMTopRequest. Its fields and accessors match the device-detail request
 * one for one and differ only in the API name. The two are therefore filled the same way: set
 * groupId and uuid, then pass the object on.
 */
package cyvolor.mtop.alink.guidance;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 当有两个或者多个对同一个设备（uuid）操作的时候，返回多home的警告
 * 当有两个或者多个对同一个设备（uuid）操作的时候，返回多home的警告
 */
public class MtopAlinkAppDeviceChangeHomeWarningRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.app.device.change.home.warning";
    private String VERSION = "1.0";
    /**
     * Both flags default to true and are stored exactly as given to their setters; within this
     * class only their getters read them.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    /**
     * group id
     */
    private String groupId = null;
    /**
     * uuid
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
    /**
     * getRequestContext and setRequestContext are the IMTopRequest methods; the value is stored
     * and returned unchanged, and it is null by default.
     */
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
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
