/*
 * Holds the parameters for the "mtop.alink.home.room.tiny.list" API, version "1.0", as a mutable
 * IMTopRequest bean. A caller sets groupId and processMethod and passes the object on. The name,
 * version and both flags come preset, so no setter call is needed for them.
 */
package cyvolor.mtop.alink.guidance;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 房间列表
 * 房间列表
 */
public class MtopAlinkHomeRoomTinyListRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.home.room.tiny.list";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    /**
     * Starts null like every request-specific field here; its setter stores any string without a
     * check.
     */
    private String groupId = null;
    /**
     * 处理方式
     */
    private String processMethod = null;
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
     * Both processMethod accessors read or write the field directly, so the getter returns exactly
     * what was last set, or null.
     */
    public String getProcessMethod() {
        return processMethod;
    }
    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }
}
