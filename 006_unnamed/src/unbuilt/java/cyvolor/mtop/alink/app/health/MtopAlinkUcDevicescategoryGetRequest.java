/*
 * Carries the parameters for the devicescategory.get call as an IMTopRequest bean. The API name,
 * version "1.0" and two true flags are per-instance defaults that setters can replace. The auid,
 * bizType and requestContext fields start as null. Getters return the stored values with no
 * validation or conversion.
 */
package cyvolor.mtop.alink.app.health;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkUcDevicescategoryGetRequest implements IMTopRequest {
    /**
     * This uses the mtop.alink.uc prefix rather than the health prefix of the package's other
     * requests, and each instance can override it through setAPI_NAME.
     */
    private String API_NAME = "mtop.alink.uc.devicescategory.get";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String auid=null;
    /**
     * bizType is free text that this class never interprets; it stays null until setBizType runs.
     */
    private String bizType=null;
    private String requestContext=null;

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

    public String getAuid(){
        return auid;
    }

    public void setAuid(String auid){
        this.auid = auid;
    }

    public String getBizType(){
        return bizType;
    }

    public void setBizType(String bizType){
        this.bizType = bizType;
    }
    
    public String getRequestContext(){
        return requestContext;
    }

    public void setRequestContext(String requestContext){
        this.requestContext = requestContext;
    }
}
