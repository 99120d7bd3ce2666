/*
 * Holds, as a mutable bean that implements IMTopRequest, the call settings and the parameters for
 * the API named "mtop.alink.uc.friend.create". The settings block gives an API name, a version
 * string and two boolean flags, each with a getter and a setter. The four string parameters start
 * as null, and nothing in the class checks, copies or validates them.
 */
package cyvolor.mtop.alink.usercenter;

import com.aliyun.alink.business.mtop.IMTopRequest;


public class MtopAlinkUcFriendCreateRequest implements IMTopRequest {
    /**
     * These four settings are plain instance fields rather than constants, so any instance can be
     * set to another API name, version or flag value after it is built. Only new instances start
     * with the values written here.
     */
    private String API_NAME = "mtop.alink.uc.friend.create";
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

    /**
     * A getter returns null for any parameter whose setter has not run. Setting a parameter to
     * null puts it back in that state.
     */
    private String requestContext = null;
    private String name = null;
    private String friendData = null;
    private String category = null;

    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
