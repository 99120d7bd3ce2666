/*
 * Describes one call to mtop.alink.message.config.router.get as a mutable bean: an API name and
 * version, two flags that start true, and push_type, requestContext, processMethod and uuid
 * strings that start null. Each setter overwrites one field and each getter returns it unchanged.
 * No field depends on another, so setters may be called in any order before the object is passed
 * on as an IMTopRequest.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMessageConfigRouterGetRequest implements IMTopRequest {

    /**
     * Default API name for new instances; setAPI_NAME changes only this object.
     */
    private String API_NAME = "mtop.alink.message.config.router.get";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * Held as free text; no list of push types is checked here, so an unknown or null value is
     * kept as given.
     */
    private String push_type = null;

    private String requestContext = null;

    /**
     * Starts null like the other optional strings; this class never reads it itself.
     */
    private String processMethod = null;

    private String uuid = null;

    
    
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


    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String UUID) {
        this.uuid = UUID;
    }

}
