/*
 * Carries the inputs of one mtop.alink.message.history.count call: filter, level, type, uuid,
 * processMethod and status as strings, plus requestContext, version "1.0" and two flags that start
 * true. It has the same parameter set as the history list request in this package, except for
 * offset, limit and typeList. Every accessor stores or returns one field unchanged, and only
 * getRequestContext is marked as overriding IMTopRequest.
 */
package cyvolor.mtop.alink.app.message;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMessageHistoryCountRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.message.history.count";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * All seven string fields start null, and the order they are declared in has no effect on how
     * the accessors behave.
     */
    private String filter = null;
    private String requestContext = null;
    private String level = null;
    private String type = null;
    private String uuid = null;
    /**
     * processMethod, level, type and status are free-form strings here, and this class enforces no
     * set of allowed values.
     */
    private String processMethod = null;
    private String status = null;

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

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
