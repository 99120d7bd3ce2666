/*
 * Holds the parameters for the "mtop.alink.uc.home.memberlist.get" API, version "1.0", as a
 * mutable IMTopRequest bean. groupId is its only request-specific field, so it is the only value a
 * caller fills beyond the preset name, version and flags.
 */
package cyvolor.mtop.alink.guidance;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 家庭中的成员列表
 * 家庭中的成员列表
 */
public class MtopAlinkUcHomeMemberlistGetRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.uc.home.memberlist.get";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    /**
     * Starts null; setGroupId stores any string, null included, without a check.
     */
    private String groupId = null;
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
    /**
     * No rule ties groupId to the other fields, so the accessors can be called in any order.
     */
    public String getGroupId() {
        return groupId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
