/*
 * Models one MTOP call that adds a case from a template. It has a default API name and version,
 * two flags set true, and eight string parameters that all start null. Callers set the parameters
 * through setters and then hand the object on as an IMTopRequest. Nothing here checks, trims or
 * links the values; for example, jsonValues is stored as raw text and is never parsed in this
 * class.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseTemplateCaseAddRequest implements IMTopRequest {
    /**
     * The API name and version can be changed per instance through their setters. Changing them
     * leaves the parameter fields as they are.
     */
    private String API_NAME = "mtop.alink.case.template.case.add";
    private String VERSION = "1.0";
    /**
     * NEED_ECODE and NEED_SESSION start true and are only read and written through the is/set
     * pairs below.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * creator的类型：String
     */
    private String creator = null;

    /**
     * sceneGroup的类型：String
     */
    private String sceneGroup = null;

    /**
     * requestContext的类型：String
     */
    private String requestContext = null;

    /**
     * name的类型：String
     */
    private String name = null;

    /**
     * state is a plain String like the others and stays null until setState is called.
     */
    private String state = null;

    /**
     * jsonValues的类型：String
     */
    private String jsonValues = null;

    /**
     * templateId has no default either, so a request built without setTemplateId carries null
     * here.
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
     * This is the only IMTopRequest override in the class. It returns the stored context, or null
     * if none was set.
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

    /**
     * The JSON text is kept as given, so a malformed string is not rejected at this point.
     */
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
