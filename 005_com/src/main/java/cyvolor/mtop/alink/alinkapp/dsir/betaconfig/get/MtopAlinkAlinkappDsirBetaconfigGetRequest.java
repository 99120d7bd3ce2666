/*
 * Holds the inputs for the beta-tester list call: a call name, a version, both boolean flags
 * defaulting to false, and a user id that stays null until set. Getters and setters each touch one
 * field without checks.
 */
package cyvolor.mtop.alink.alinkapp.dsir.betaconfig.get;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 获取AIoT内测用户列表
 */
public class MtopAlinkAlinkappDsirBetaconfigGetRequest implements IMTopRequest {


    private String API_NAME = "mtop.alink.alinkapp.dsir.betaconfig.get";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = false;

    private String uid;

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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * With no initializer this field is still null by Java's default, the same starting value the
     * sibling classes set explicitly.
     */
    private String requestContext ;

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }
}
