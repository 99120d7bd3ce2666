/*
 * Collects the parameters for the walkrecord.query call as an IMTopRequest bean. Name, version and
 * two flags default per instance and may be replaced. Six request strings start as null:
 * startTime, requestContext, auid, uuid, walkDataType and endTime. The two time bounds are
 * independent Strings, so any ordering or format rule between them is left to the caller.
 */
package cyvolor.mtop.alink.app.health;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppHealthWalkrecordQueryRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.app.health.walkrecord.query";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * startTime and endTime are set separately with no check, so a start after the end, or only
     * one bound being set, is stored as given.
     */
    private String startTime=null;
    private String requestContext=null;
    private String auid=null;
    private String uuid=null;
    /**
     * walkDataType is unchecked text; any value, null included, is returned unchanged by its
     * getter.
     */
    private String walkDataType=null;
    private String endTime=null;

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
    
    public String getStartTime(){
        return startTime;
    }

    public void setStartTime(String startTime){
        this.startTime = startTime;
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
    
    public String getUuid(){
        return uuid;
    }

    public void setUuid(String uuid){
        this.uuid = uuid;
    }
    
    public String getWalkDataType(){
        return walkDataType;
    }

    public void setWalkDataType(String walkDataType){
        this.walkDataType = walkDataType;
    }
    
    public String getEndTime(){
        return endTime;
    }

    public void setEndTime(String endTime){
        this.endTime = endTime;
    }
}
