/*
 * Describes one call to mtop.alink.case.template.case.query as a mutable bean: an API name and
 * version, two flags that start true, and deviceUuid, sceneGroup, requestContext, type, templateId
 * and processMethod strings that start null. It shares sceneGroup and templateId with the case add
 * request, but the two objects are separate, so nothing set on one appears on the other. Values
 * are stored and returned as given.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseTemplateCaseQueryRequest implements IMTopRequest {

    /**
     * Default API name; setAPI_NAME overrides it on this instance only.
     */
    private String API_NAME = "mtop.alink.case.template.case.query";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * Named deviceUuid here, while the device requests use uuid; each class exposes only its own
     * accessor names.
     */
    private String deviceUuid = null;

    private String sceneGroup = null;

    private String requestContext = null;

    /**
     * Free text with no allowed-value check; null is kept as null.
     */
    private String type = null;

    private String templateId = null;

    /**
     * Starts null like the other optional strings and is returned as set by setProcessMethod.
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
 
    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String DEVICE_UUID) {
        this.deviceUuid = DEVICE_UUID;
    }


    public String getSceneGroup() {
        return sceneGroup;
    }

    public void setSceneGroup(String SCENE_GROUP) {
        this.sceneGroup = SCENE_GROUP;
    }


    public String getRequestContext() {
        return this.requestContext;
    }

    public void setRequestContext(String ext_data) {
        this.requestContext = ext_data;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String TYPE) {
        this.type = TYPE;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public void setTemplateId(String TEMPLATE_ID) {
        this.templateId = TEMPLATE_ID;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

}
