/*
 * Carries the arguments for the mtop.alink.ota.bd.result call, version 1.0, as an IMTopRequest:
 * two longs, step and stepPercent, two strings, uuid and version, and a request context. Each is a
 * mutable instance field with a plain getter and setter, and nothing is validated, so a step of -1
 * or a stepPercent of 200 is kept as set.
 */
package cyvolor.mtop.alink.deprecate.app.ota;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkOtaBdResultRequest implements IMTopRequest{
    private String API_NAME = "mtop.alink.ota.bd.result";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String requestContext;

    private long step;

    private java.lang.String uuid;

    /**
     * Not the same as VERSION: getVersion and setVersion reach this argument, while getVERSION and
     * setVERSION reach the call version "1.0", and the accessor names differ only in case.
     */
    private java.lang.String version;

    private long stepPercent;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String api_name) {
        this.API_NAME = api_name;
    }

    public String getVERSION() { return VERSION; }

    public void setVERSION(String version) { this.VERSION = version; }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean need_ecode) {
        this.NEED_ECODE = need_ecode;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public void setRequestContext(String requestContext) { this.requestContext = requestContext; }

    public String getRequestContext() {
        return this.requestContext;
    }


    /**
     * Puts 0 in both longs and null in both strings, the values Java would assign by default.
     */
    public MtopAlinkOtaBdResultRequest() {
        this.requestContext = null;
        this.step = 0;
        this.uuid = null;
        this.version = null;
        this.stepPercent = 0;
    }

    public long getStep() {
        return this.step;
    }

    public void setStep(long value) {
        this.step = value;
    }

    public java.lang.String getUuid() {
        return this.uuid;
    }

    public void setUuid(java.lang.String value) {
        this.uuid = value;
    }

    public java.lang.String getVersion() {
        return this.version;
    }

    public void setVersion(java.lang.String value) {
        this.version = value;
    }

    public long getStepPercent() {
        return this.stepPercent;
    }

    public void setStepPercent(long value) {
        this.stepPercent = value;
    }

}
