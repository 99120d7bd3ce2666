/*
 * Holds the parameters of a "mtop.alink.ipc.pics.fetch" call as a mutable IMTopRequest bean. On
 * top of the common name, version, flags, context, process method and uuid, it keeps next_marker,
 * size and start, all as strings. Fields are written only by setters and read only by getters, so
 * any combination or order of set calls is accepted.
 */
package com.aliyun.alink.page.ipc.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkIpcPicsFetchRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.ipc.pics.fetch";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * This stays null until set, and nothing here copies it from a previous result, so a follow-up
     * request carries a marker only if the caller sets one.
     */
    private String next_marker = null;

    private String requestContext = null;

    /**
     * size and start are strings with no numeric parsing or range check: setSize("20") stores
     * "20", and setSize("abc") is stored just the same.
     */
    private String size = null;

    private String start = null;

    private String processMethod = null;

    private String uuid = null;

    public MtopAlinkIpcPicsFetchRequest() {
    }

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

    public String getNext_marker() {
        return next_marker;
    }

    public void setNext_marker(String next_marker) {
        this.next_marker = next_marker;
    }

    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
