/*
 * Describes one call to mtop.alink.message.history.action as a mutable bean: an API name, version
 * and two flags that start true, plus requestContext, index, action and processMethod strings that
 * start null. Getters only return stored values and setters only overwrite them, so the object
 * holds no rules of its own. A caller sets index and action before handing the object on.
 */
package cyvolor.mtop.alink.app.message;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMessageHistoryActionRequest implements IMTopRequest {

    /**
     * Starts as the history action API name; the setter can change it per instance.
     */
    private String API_NAME = "mtop.alink.message.history.action";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String requestContext = null;

    /**
     * Held as a String, so a numeric index has to be turned into text by the caller; nothing is
     * parsed or range-checked here.
     */
    private String index = null;

    /**
     * Free text with no allowed-value list; a null action stays null.
     */
    private String action = null;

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
 
    public String getRequestContext() {
        return this.requestContext;
    }

    public void setRequestContext(String ext_data) {
        this.requestContext = ext_data;
    }


    public String getIndex() {
        return this.index;
    }

    /**
     * Stores IDX in the index field unchanged, so setIndex("3") makes getIndex() return "3".
     */
    public void setIndex(String IDX) {
        this.index = IDX;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String ACT) {
        this.action = ACT;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

}
