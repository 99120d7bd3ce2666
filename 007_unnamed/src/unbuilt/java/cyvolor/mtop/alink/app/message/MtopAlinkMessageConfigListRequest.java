/*
 * Carries the inputs of one mtop.alink.message.config.list call, whose only parameter besides
 * requestContext is the processMethod string. The name, version "1.0" and two flags that start
 * true are writable instance fields. Each field has a getter and setter that pass the value
 * through unchanged, and getRequestContext is the one marked as an IMTopRequest override.
 */
package cyvolor.mtop.alink.app.message;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMessageConfigListRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.message.config.list";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    private String requestContext = null;
    /**
     * processMethod is null on a new instance until setProcessMethod assigns it.
     */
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

    @Override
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
}
