/*
 * Carries the settings and four string parameters for the API named
 * "mtop.alink.uc.friend.data.post". It shares requestContext, friendData and category with the
 * create request but takes friendid where that request takes name. The two classes share only the
 * interface, so a change to one of them does not reach the other.
 */
package cyvolor.mtop.alink.usercenter;

import com.aliyun.alink.business.mtop.IMTopRequest;


public class MtopAlinkUcFriendDataPostRequest implements IMTopRequest {
    /**
     * The API name, version and both flags can be replaced per instance through their setters. The
     * values written here are only the defaults for a new instance.
     */
    private String API_NAME = "mtop.alink.uc.friend.data.post";
    private String VERSION = "1.0";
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

    private String requestContext = null;
    /**
     * The field is spelled friendid with a lowercase i, so its accessors are getFriendid and
     * setFriendid. Any caller must use that exact spelling.
     */
    private String friendid = null;
    private String friendData = null;
    private String category = null;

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

    public String getFriendData() {
        return friendData;
    }

    public void setFriendData(String friendData) {
        this.friendData = friendData;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
