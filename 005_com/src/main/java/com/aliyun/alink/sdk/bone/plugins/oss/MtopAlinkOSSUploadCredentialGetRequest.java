/*
 * Holds the parameters of one MTOP request: API name, version, the NEED_ECODE and NEED_SESSION
 * flags (both true by default), plus a process method, request context and bucket name. Every
 * field has a plain getter and setter, so callers can replace any default after construction. The
 * request-context getter and setter override IMTopRequest.
 */
package com.aliyun.alink.sdk.bone.plugins.oss;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkOSSUploadCredentialGetRequest implements IMTopRequest {

    /**
     * These defaults identify the request until a setter replaces them; they are instance fields,
     * so changing one affects only this request object.
     */
    private String API_NAME = "mtop.alink.app.oss.upload.credential.get";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * These stay null until a caller sets them.
     */
    private String processMethod = null;
    private String requestContext = null;
    private String bucketName = null;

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

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
