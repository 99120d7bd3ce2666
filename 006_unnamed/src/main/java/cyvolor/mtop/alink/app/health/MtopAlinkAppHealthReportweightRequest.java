/*
 * Holds the inputs for the reportweight call as an IMTopRequest bean. The name, version and two
 * true flags are defaults that setters can replace per instance. The five request strings start as
 * null: requestContext, auid, when, indexValue and uuid. All values, including the time and the
 * measured value, are Strings, so the caller does any number or date formatting before setting
 * them.
 */
package cyvolor.mtop.alink.app.health;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppHealthReportweightRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.app.health.reportweight";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext=null;
    private String auid=null;
    private String when=null;
    /**
     * indexValue is stored as text; a value such as 65.5 must already be rendered by the caller,
     * for example as "65.5", since no parsing or range check happens here.
     */
    private String indexValue=null;
    /**
     * uuid is stored independently of auid; nothing links or checks the two.
     */
    private String uuid=null;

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
    
    public String getWhen(){
        return when;
    }

    public void setWhen(String when){
        this.when = when;
    }
    
    public String getIndexValue(){
        return indexValue;
    }

    public void setIndexValue(String indexValue){
        this.indexValue = indexValue;
    }
    
    public String getUuid(){
        return uuid;
    }

    public void setUuid(String uuid){
        this.uuid = uuid;
    }
}
