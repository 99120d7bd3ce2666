/*
 * Holds the arguments for one automation-list call as a mutable bean: an endpoint name, a version
 * string, two flags and three optional strings, each with a private default. A caller creates an
 * instance, sets what it needs through the setters, and can then pass it wherever an IMTopRequest
 * is expected. Nothing here validates, copies or serialises the values.
 */
package cyvolor.auto;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeAutomationListRequest implements IMTopRequest {
    /**
     * This is an instance field rather than a constant, so setAPI_NAME changes only this object,
     * and every new instance starts again from this string.
     */
    private String API_NAME = "mtop.alink.home.automation.list";

    private String VERSION = "1.0";

    /**
     * Both flags are primitive booleans that start true, so they can be switched off for one
     * instance but can never be left unset.
     */
    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String requestContext = null;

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
