/*
 * Holds one mtop.alink.case.local.scene.action request: four settings with fixed defaults and five
 * string parameters, each private and reached only through its own getter and setter. A caller
 * builds an instance, fills in sceneId, action and the other parameters through the setters, and
 * can then pass it wherever an IMTopRequest is expected, since that interface exposes
 * getRequestContext.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseLocalSceneActionRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.case.local.scene.action";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        return API_NAME;
    }

    /**
     * Overwrites the default name on this instance only, because the field is per object rather
     * than static; other instances of this class keep the default.
     */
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

    /**
     * All five parameters default to null. No setter checks its argument, so null or empty values
     * pass through unchanged.
     */
    private String requestContext = null;
    private String sceneId = null;
    private String action = null;
    private String processMethod = null;
    private String uuid = null;

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
