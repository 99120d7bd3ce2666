/*
 * Carries the inputs of one mtop.alink.app.core.device.update.info call: nickName, model, uuid and
 * target as strings, alongside requestContext, the service name, version "1.0" and two flags that
 * start true. Every field is reached through a getter and setter that pass the value through
 * unchanged, and getRequestContext is the only one marked as overriding IMTopRequest.
 */
package cyvolor.mtop.alink.app.core.device.update.info;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDeviceUpdateInfoRequest implements IMTopRequest {

    /**
     * The service name is a writable instance field, so setAPI_NAME changes the name this one
     * object reports and leaves new instances at this default.
     */
    private String API_NAME = "mtop.alink.app.core.device.update.info";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    private String requestContext = null;
    /**
     * None of the four parameters is checked for null or empty text, and a field that was never
     * set is returned as null.
     */
    private String nickName = null;
    private String model = null;
    private String uuid = null;
    private String target = null;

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
