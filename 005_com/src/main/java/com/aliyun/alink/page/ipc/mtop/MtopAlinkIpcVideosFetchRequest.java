/*
 * Bundles the API name, version, two boolean flags and six string parameters for a videos fetch
 * call into one mutable object that implements IMTopRequest. Each field is read and written only
 * through its own getter and setter, with no validation and no derived state, so callers set the
 * parameters before passing the object on.
 */
package com.aliyun.alink.page.ipc.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkIpcVideosFetchRequest implements IMTopRequest{

    /**
     * These four values start at fixed defaults but stay writable, so a caller can retarget one
     * instance by calling the setters.
     */
    private String API_NAME = "mtop.alink.ipc.videos.fetch";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * next_marker starts as null and changes only through setNext_marker, which stores whatever it
     * is given.
     */
    private String next_marker = null;

    public String getAPI_NAME() {
        return this.API_NAME;
    }

    public void setAPI_NAME(String v) {
        this.API_NAME = v;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public void setVERSION(String v) {
        this.VERSION = v;
    }

    public boolean isNEED_ECODE() {
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean v) {
        this.NEED_ECODE = v;
    }

    public boolean isNEED_SESSION() {
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean v) {
        this.NEED_SESSION = v;
    }

    /**
     * Unlike the other parameters, next_marker and its accessors sit above the block of request
     * parameters.
     */
    public String getNext_marker() {
        return next_marker;
    }

    public void setNext_marker(String next_marker) {
        this.next_marker = next_marker;
    }

    private String requestContext = null;
    /**
     * size and start are Strings rather than numbers, so null, empty or non-numeric text is kept
     * as given and nothing here converts or bounds it.
     */
    private String size = null;
    private String start = null;
    private String processMethod = null;
    private String uuid = null;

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
