/*
 * Carries the settings for the API named "mtop.alink.uc.friend.get" plus a single parameter,
 * requestContext. It has the fewest fields of the request classes in this package. As in those
 * classes, every setting can be read and replaced through its accessors.
 */
package cyvolor.mtop.alink.usercenter;

import com.aliyun.alink.business.mtop.IMTopRequest;


public class MtopAlinkUcFriendGetRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.uc.friend.get";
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
     * requestContext is the only parameter field, and its getter returns null until
     * setRequestContext is called.
     */
    private String requestContext = null;

    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

}
