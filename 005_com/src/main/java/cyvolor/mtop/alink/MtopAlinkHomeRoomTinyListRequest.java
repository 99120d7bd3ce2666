/*
 * Holds the inputs for fetching the home and its room list: a call name, version and two flags
 * taken from field defaults, plus a home id and a control JSON string that stay null until set.
 * Each getter and setter touches one field and validates nothing.
 */
package cyvolor.mtop.alink;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 *获取home与房间列表信息
 */
public class MtopAlinkHomeRoomTinyListRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.home.room.tiny.list";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    //home id
    private String groupId;

    //控制参数，如{"type":1,"language":1}
    private String processMethod;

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
     * Starts null and is held unchanged until setRequestContext stores a value; the two overridden
     * methods below are the IMTopRequest methods this class implements.
     */
    private String requestContext = null;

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

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

}
