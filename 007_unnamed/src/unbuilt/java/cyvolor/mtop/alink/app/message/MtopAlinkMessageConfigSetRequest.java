/*
 * Carries the inputs of one mtop.alink.message.config.set call: push_disabled, uuid and
 * processMethod as strings, plus requestContext, version "1.0" and two flags that start true. Each
 * field has a getter and setter that store or return it unchanged, and getRequestContext is the
 * only one marked as an IMTopRequest override.
 */
package cyvolor.mtop.alink.app.message;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMessageConfigSetRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.message.config.set";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * push_disabled is a String rather than a boolean, so whatever text the caller passes is kept
     * as is. The accessors keep the underscore, as getPush_disabled and setPush_disabled.
     */
    private String push_disabled = null;
    private String requestContext = null;
    private String uuid = null;
    private String processMethod = null;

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

    public String getPush_disabled() {
        return push_disabled;
    }

    public void setPush_disabled(String push_disabled) {
        this.push_disabled = push_disabled;
    }

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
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
}
