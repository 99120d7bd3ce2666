/*
 * Carries the arguments of one MTOP case state update call. The API name, version and two flags
 * start with fixed defaults, while creator, requestContext, id, state and processMethod start
 * null. The object does no validation or conversion: each getter returns exactly what its setter
 * stored. A caller must therefore fill every needed field before the request is used.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseCaseStateUpdateRequest implements IMTopRequest {
    /**
     * setAPI_NAME and setVERSION can replace these defaults, which retargets this one object
     * without touching its parameter fields.
     */
    private String API_NAME = "mtop.alink.case.case.state.update";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * creator的类型：String
     */
    private String creator = null;

    /**
     * requestContext的类型：String
     */
    private String requestContext = null;

    /**
     * id and state are plain Strings with no default. Any value, including an empty string, is
     * stored exactly as given.
     */
    private String id = null;

    private String state = null;

    /**
     * processMethod的类型：String
     */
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

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * This is the single IMTopRequest override in the class. It returns null when
     * setRequestContext was never called.
     */
    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

}
