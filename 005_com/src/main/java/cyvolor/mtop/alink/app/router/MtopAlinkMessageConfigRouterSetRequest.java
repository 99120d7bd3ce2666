/*
 * Describes one call to mtop.alink.message.config.router.set as a mutable bean: the usual API
 * name, version and two flags that start true, plus push_type, requestContext, push_disable, uuid
 * and processMethod strings that start null. Setters overwrite and getters return values without
 * checks, so a caller sets the push type, the disable value and the uuid before passing the object
 * on.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMessageConfigRouterSetRequest implements IMTopRequest {

    /**
     * Default API name; setAPI_NAME overrides it for this instance.
     */
    private String API_NAME = "mtop.alink.message.config.router.set";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String push_type = null;

    private String requestContext = null;

    /**
     * This property is push_disable, while the message-level set request calls it push_disabled;
     * the accessor names callers use differ to match (getPush_disable here, getPush_disabled
     * there).
     */
    private String push_disable = null;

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
 
    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String PUSH_TYPE) {
        this.push_type = PUSH_TYPE;
    }


    public String getRequestContext() {
        return this.requestContext;
    }

    public void setRequestContext(String ext_data) {
        this.requestContext = ext_data;
    }


    public String getPush_disable() {
        return this.push_disable;
    }

    /**
     * The parameter is named PUSH_DISABLED but is written to the push_disable field; being a
     * String, any text or null is stored unchanged.
     */
    public void setPush_disable(String PUSH_DISABLED) {
        this.push_disable = PUSH_DISABLED;
    }


    public String getUuid() {
        return this.uuid;
    }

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
