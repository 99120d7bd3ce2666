/*
 * Bundles the parameters for mtop.alink.home.house.detail, keyed by groupId, with the API name,
 * version, two flags, request context and processMethod. Each pair of accessors maps straight onto
 * one private field, with no validation or derived values, so whatever a caller sets is what a
 * reader later gets.
 */
package cyvolor.mtop.alink.home.house;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 获取用户的房间信息
 */
public class MtopAlinkHomeHouseDetailRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.home.house.detail";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    // @desc 获取的房间id
    private String groupId = null;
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

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

}
