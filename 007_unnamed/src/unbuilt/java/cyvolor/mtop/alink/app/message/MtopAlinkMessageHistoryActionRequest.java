/*
 * Carries the inputs of one mtop.alink.message.history.action call: index, action and
 * processMethod as strings, plus requestContext, version "1.0" and two flags that start true. All
 * fields are private and reached through getters and setters that pass values through unchanged,
 * and getRequestContext is the one marked as an IMTopRequest override.
 */
package cyvolor.mtop.alink.app.message;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMessageHistoryActionRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.message.history.action";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    private String requestContext = null;
    /**
     * index is a String, not a number, so no range or format check happens here, and both index
     * and action stay null until set.
     */
    private String index = null;
    private String action = null;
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

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }
}
