/*
 * Describes one call to mtop.alink.case.template.case.add as a mutable bean: an API name and
 * version, two flags that start true, and creator, sceneGroup, requestContext, name, state,
 * jsonValues, templateId and processMethod strings that start null. Each setter overwrites a
 * single field and each getter returns it unchanged. Nothing checks that required fields are
 * present or consistent, so a caller fills all the values the call needs before passing the object
 * on as an IMTopRequest.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseTemplateCaseAddRequest implements IMTopRequest {

    /**
     * Default API name for new instances; setAPI_NAME changes only this object.
     */
    private String API_NAME = "mtop.alink.case.template.case.add";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * The fields from creator to templateId are independent and start null; unset ones stay null,
     * since nothing fills in defaults.
     */
    private String creator = null;

    private String sceneGroup = null;

    private String requestContext = null;

    private String name = null;

    /**
     * Held as text rather than a number or enum, so any value, including null, is stored as given.
     */
    private String state = null;

    /**
     * Kept as a raw string; it is not parsed here, so malformed JSON is stored and returned
     * unchanged.
     */
    private String jsonValues = null;

    private String templateId = null;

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

    public void setCreator(String CREATOR) {
        this.creator = CREATOR;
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


    public String getName() {
        return this.name;
    }

    public void setName(String NAME) {
        this.name = NAME;
    }


    public String getState() {
        return this.state;
    }

    public void setState(String STATE) {
        this.state = STATE;
    }


    public String getJsonValues() {
        return this.jsonValues;
    }

    /**
     * Stores JSON_VALUES in jsonValues exactly as passed; setJsonValues("{}") makes
     * getJsonValues() return "{}".
     */
    public void setJsonValues(String JSON_VALUES) {
        this.jsonValues = JSON_VALUES;
    }


    public String getTemplateId() {
        return this.templateId;
    }

    public void setTemplateId(String TEMPLATE_ID) {
        this.templateId = TEMPLATE_ID;
    }

    /**
     * Shares the null starting value of the other optional strings; this class never reads it
     * itself.
     */
    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

}
