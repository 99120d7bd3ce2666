/*
 * Carries the settings for one call to the mtop.alink.home.house.default.set endpoint: a name,
 * version 1.0, two flags that start true, a request context and a group id. Values sit in
 * per-instance fields with get/is/set pairs and no validation. The class implements IMTopRequest,
 * so it fits wherever that interface is taken.
 */
package cyvolor.mtop.alink.home.set;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 请求
 */
public class  MtopAlinkHomeHouseDefaultSetRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.home.house.default.set";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String requestContext = null;

    /**
     * Starts null, so an instance used before setGroupId is called carries no group id, and the
     * setter accepts null or empty text as is.
     */
    private String groupId = null;

    public MtopAlinkHomeHouseDefaultSetRequest() {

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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
