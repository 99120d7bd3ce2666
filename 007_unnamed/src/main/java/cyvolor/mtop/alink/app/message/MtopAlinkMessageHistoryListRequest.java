/*
 * Carries the inputs of one mtop.alink.message.history.list call: the same filter, level, type,
 * uuid, processMethod and status strings as the count request, plus offset, limit and typeList.
 * The name, version "1.0" and two flags that start true are writable instance fields. Every
 * private field has a getter and setter that pass values through unchanged, and getRequestContext
 * is the one marked as an IMTopRequest override. typeList alone is public and has no getter or
 * setter.
 */
package cyvolor.mtop.alink.app.message;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMessageHistoryListRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.message.history.list";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    private String filter = null;
    /** The message types asked for together, as a JSON array ("[1,2,3]"); callers set it directly. */
    public String typeList = null;
    private String requestContext = null;
    /**
     * offset and limit are kept as strings, so numbers arrive as text, and this class neither
     * parses them nor checks that they are non-negative.
     */
    private String offset = null;
    private String level = null;
    private String limit = null;
    private String type = null;
    private String uuid = null;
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

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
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
