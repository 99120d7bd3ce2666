/*
 * Carries the setuserkpi call parameters as an IMTopRequest bean with replaceable name and version
 * strings and two flags defaulting to true. It holds requestContext, auid and indexCodeList, all
 * null until set. Accessors are direct field reads and writes.
 */
package cyvolor.mtop.alink.app.health;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppHealthSetuserkpiRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.app.health.setuserkpi";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext=null;
    private String auid=null;
    /**
     * indexCodeList is a single String, not a List, so several codes must already be joined or
     * encoded by the caller before setIndexCodeList; the class stores the text unchanged.
     */
    private String indexCodeList=null;

    public String getAPI_NAME(){
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME){
        this.API_NAME = API_NAME;
    }

    public String getVERSION(){
        return VERSION;
    }

    public void setVERSION(String VERSION){
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE(){
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE){
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION(){
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION){
        this.NEED_SESSION = NEED_SESSION;
    }
    
    public String getRequestContext(){
        return requestContext;
    }

    public void setRequestContext(String requestContext){
        this.requestContext = requestContext;
    }
    
    public String getAuid(){
        return auid;
    }

    public void setAuid(String auid){
        this.auid = auid;
    }
    
    public String getIndexCodeList(){
        return indexCodeList;
    }

    public void setIndexCodeList(String indexCodeList){
        this.indexCodeList = indexCodeList;
    }
}
