/*
 * Holds the parameters for one call to the "mtop.alink.app.core.device.getdetail" API, version
 * "1.0", as a mutable bean that implements IMTopRequest. A caller creates it, fills groupId and
 * uuid through the setters, and hands the object on. The API name, version and two flags start
 * with fixed defaults, and each can be replaced through its setter.
 */
package cyvolor.mtop.alink.guidance;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDeviceGetdetailRequest implements IMTopRequest {
    /**
     * API name and version default to fixed strings; their setters accept any value, null
     * included, with no check.
     */
    private String API_NAME = "mtop.alink.app.core.device.getdetail";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * requestContext, groupId and uuid stay null until set, so an object used without calling
     * their setters carries null for each.
     */
    private String requestContext = null;
    private String groupId = null;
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
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
