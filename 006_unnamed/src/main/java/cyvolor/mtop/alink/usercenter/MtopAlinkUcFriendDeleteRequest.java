/*
 * Carries the settings and two string parameters, requestContext and friendid, for the API named
 * "mtop.alink.uc.friend.delete". All four settings have setters, so a caller can change the target
 * name or version of a single instance.
 */
package cyvolor.mtop.alink.usercenter;

import com.aliyun.alink.business.mtop.IMTopRequest;


public class MtopAlinkUcFriendDeleteRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.uc.friend.delete";
    private String VERSION = "1.0";
    /**
     * Both flags default to true, the same values that the other request classes in this package
     * use.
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
     * Both parameters start as null and remain null until a setter assigns them. No other state is
     * kept.
     */
    private String requestContext = null;
    private String friendid = null;

    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getFriendid() {
        return friendid;
    }

    public void setFriendid(String friendid) {
        this.friendid = friendid;
    }

}
