/*
 * Describes one call to mtop.alink.message.config.set as a mutable bean with the same name,
 * version and flag fields as the list request, plus push_disabled and uuid strings. Nothing is
 * validated or derived: every optional value starts null, and each setter overwrites the field its
 * getter reads back. A caller sets the fields it needs and hands the object on as an IMTopRequest.
 */
package cyvolor.mtop.alink.app.message;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMessageConfigSetRequest implements IMTopRequest {

    /**
     * Default name for new instances; setAPI_NAME replaces it for this instance only.
     */
    private String API_NAME = "mtop.alink.message.config.set";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * Kept as a String rather than a boolean, so any text or null passes through unchanged; the
     * accepted values are not checked here.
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
        return this.push_disabled;
    }

    /**
     * The parameter PUSH_DISABLED is stored in the lowercase field push_disabled, which is the
     * property that getPush_disabled reads.
     */
    public void setPush_disabled(String PUSH_DISABLED) {
        this.push_disabled = PUSH_DISABLED;
    }

    public String getRequestContext() {
        return this.requestContext;
    }

    public void setRequestContext(String ext_data) {
        this.requestContext = ext_data;
    }


    public String getUuid() {
        return this.uuid;
    }

    /**
     * No format check: whatever string is passed, including null or empty, is returned as is by
     * getUuid.
     */
    public void setUuid(String UUID) {
        this.uuid = UUID;
    }
    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

}
