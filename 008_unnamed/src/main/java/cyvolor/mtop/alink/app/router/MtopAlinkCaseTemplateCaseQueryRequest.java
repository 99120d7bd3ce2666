/*
 * Holds the inputs of one MTOP query for template cases. It has a default API name and version,
 * two flags that start true, and six string filters that all start null. Setters store values
 * unchanged and getters return them, so any filter a caller leaves unset reads back as null. The
 * object is handed on as an IMTopRequest, and only getRequestContext is declared as an override of
 * that interface.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseTemplateCaseQueryRequest implements IMTopRequest {
    /**
     * The API name and version default here, but they can be overwritten per instance. Doing so
     * changes which call this object describes without touching the filters.
     */
    private String API_NAME = "mtop.alink.case.template.case.query";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * deviceUuid的类型：String
     */
    private String deviceUuid = null;

    /**
     * sceneGroup的类型：String
     */
    private String sceneGroup = null;

    /**
     * requestContext的类型：String
     */
    private String requestContext = null;

    /**
     * type has no default and reads back null until setType is called.
     */
    private String type = null;

    /**
     * templateId is likewise a String that stays null unless it is set.
     */
    private String templateId = null;

    /**
     * processMethod的类型：String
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

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getSceneGroup() {
        return sceneGroup;
    }

    public void setSceneGroup(String sceneGroup) {
        this.sceneGroup = sceneGroup;
    }

    /**
     * This is the one method marked as an IMTopRequest override. It returns the stored context, or
     * null.
     */
    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

}
