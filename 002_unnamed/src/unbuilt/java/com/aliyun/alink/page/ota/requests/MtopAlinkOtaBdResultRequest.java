/*
 * Plain request bean for the MTOP API mtop.alink.ota.bd.result at API version 1.0, with the
 * error-code and session flags set to true. It carries a device uuid, a version string, a step and
 * a step percentage, and every value can be changed after construction through its setter.
 */
package com.aliyun.alink.page.ota.requests;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkOtaBdResultRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.ota.bd.result";
    /**
     * API version of the call itself, kept apart from the version field below.
     */
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * Stays null until a caller sets it, and step and stepPercent stay 0 until set.
     */
    private String requestContext = null;
    private long step = 0;
    private String uuid = null;
    /**
     * Data value that is independent of VERSION; changing one does not affect the other.
     */
    private String version = null;
    private long stepPercent = 0;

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
