/*
 * Carries the settings and two string parameters, requestContext and friendInfo, for the API named
 * "mtop.alink.uc.friend.data.get". It uses the same field and accessor layout as the other request
 * classes in this package, and it has no logic beyond storing and returning values.
 */
package cyvolor.mtop.alink.usercenter;

import com.aliyun.alink.business.mtop.IMTopRequest;


public class MtopAlinkUcFriendDataGetRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.uc.friend.data.get";
    private String VERSION = "1.0";
    /**
     * Both flags start as true. Their setters change them for this instance only, so other
     * requests of this type keep the defaults.
     */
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

    /**
     * Both parameters stay null until they are set, and each getter returns the stored reference
     * as it is.
     */
    private String requestContext = null;
    private String friendInfo = null;

    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getFriendInfo() {
        return friendInfo;
    }

    public void setFriendInfo(String friendInfo) {
        this.friendInfo = friendInfo;
    }

}
