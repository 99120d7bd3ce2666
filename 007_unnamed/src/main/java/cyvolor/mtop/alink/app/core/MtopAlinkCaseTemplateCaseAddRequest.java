/*
 * Collects the settings and the eight string parameters of a mtop.alink.case.template.case.add
 * request, each in a private field with a matching getter and setter. The settings start at fixed
 * defaults and the parameters at null. A caller fills in the parameters it needs, and the object
 * then serves as an IMTopRequest, reporting requestContext through the overridden getter. No
 * accessor validates or transforms its value, so what is set is exactly what is read back.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseTemplateCaseAddRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.case.template.case.add";
    /**
     * The version string is per instance; setVERSION replaces it for this object alone.
     */
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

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

    private String creator = null;
    private String sceneGroup = null;
    private String requestContext = null;
    private String name = null;
    private String state = null;
    /**
     * Holds the JSON text as a plain String. Nothing here parses or checks it, so malformed JSON
     * is stored exactly as given.
     */
    private String jsonValues = null;
    private String templateId = null;
    private String processMethod = null;

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getSceneGroup() {
        return sceneGroup;
    }

    public void setSceneGroup(String sceneGroup) {
        this.sceneGroup = sceneGroup;
    }

    /**
     * Implements the interface method and returns null until setRequestContext has been called.
     */
    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getJsonValues() {
        return jsonValues;
    }

    public void setJsonValues(String jsonValues) {
        this.jsonValues = jsonValues;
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
