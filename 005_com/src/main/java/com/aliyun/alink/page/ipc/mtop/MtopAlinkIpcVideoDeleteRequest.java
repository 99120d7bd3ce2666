/*
 * Carries the parameters of a "mtop.alink.ipc.video.delete" call as a mutable IMTopRequest bean.
 * Besides the common name, version, flags, context, process method and uuid, it holds videoIds.
 * All fields are plain get/set pairs with no validation or interaction.
 */
package com.aliyun.alink.page.ipc.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkIpcVideoDeleteRequest implements IMTopRequest {

    /**
     * These are per-instance defaults, so the setters can replace them on one request without
     * touching others.
     */
    private String API_NAME = "mtop.alink.ipc.video.delete";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    private String processMethod = null;
    private String uuid = null;
    /**
     * videoIds is a single String, so combining several ids into it is left to the caller; it
     * remains null until set.
     */
    private String videoIds = null;

    public MtopAlinkIpcVideoDeleteRequest() {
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

    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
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

    public String getVideoIds() {
        return videoIds;
    }

    /**
     * Overwrites any earlier value, with no splitting or format check.
     */
    public void setVideoIds(String videoIds) {
        this.videoIds = videoIds;
    }
}
