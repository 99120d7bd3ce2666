/*
 * Holds the inputs for the call named mtop.alink.home.productinfo.query: an API name and version,
 * two boolean flags, and the string parameters requestContext, processMethod and isPublished. Each
 * getter returns its field and each setter overwrites it, with no validation or side effects.
 */
package com.aliyun.alink.page.adddevice.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeProductinfoQueryRequest implements IMTopRequest {

    /**
     * These are instance fields rather than constants, so setAPI_NAME and setVERSION can point
     * this one request at another name or version.
     */
    private String API_NAME = "mtop.alink.home.productinfo.query";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * isPublished is a String, not a boolean, so any text can be stored in it. Like the other
     * parameters, it is null until set.
     */
    private String requestContext = null;
    private String processMethod = null;
    private String isPublished = null;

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

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    public String getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(String isPublished) {
        this.isPublished = isPublished;
    }
}
