/*
 * Request object implementing IMTopRequest for the API named "mtop.alink.ota.bd.result", version
 * "1.0", with both boolean flags on by default. It also carries an opaque request context string
 * and four payload values: step, uuid, version and stepPercent. Every member is a plain getter or
 * setter, so a caller fills the payload through setters before the request is handed on.
 */
package com.aliyun.alink.page.ota.requests;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkOtaBdResultRequest implements IMTopRequest{
    /**
     * These four upper-case fields describe the call itself and are set per instance, so a setter
     * changes only this request.
     */
    private String API_NAME = "mtop.alink.ota.bd.result";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    public MtopAlinkOtaBdResultRequest(){
    }

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String aPI_NAME) {
        API_NAME = aPI_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String vERSION) {
        VERSION = vERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        NEED_ECODE = nEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        NEED_SESSION = nEED_SESSION;
    }

    private String requestContext = null;
    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    private long step=0;
    private String uuid=null;
    /**
     * This is separate from VERSION: getVERSION returns the API version "1.0", while getVersion
     * returns this payload value, which is null until set.
     */
    private String version=null;
    private long stepPercent=0;

    public long getStep() {
        return step;
    }
    public void setStep(long step) {
        this.step = step;
    }
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public long getStepPercent() {
        return stepPercent;
    }
    public void setStepPercent(long stepPercent) {
        this.stepPercent = stepPercent;
    }
}
