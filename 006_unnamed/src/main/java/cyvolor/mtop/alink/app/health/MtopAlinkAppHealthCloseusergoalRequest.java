/*
 * Holds the parameters for one closeusergoal call as a plain mutable bean that implements
 * IMTopRequest. Four settings start with per-instance defaults: the API name string, version
 * "1.0", and both flags true. The three request strings start as null. Every getter returns
 * exactly what its setter last stored, with no validation or conversion. Nothing in the class
 * fills auid or goalId, so they stay null until their setters run.
 */
package cyvolor.mtop.alink.app.health;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppHealthCloseusergoalRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.app.health.closeusergoal";
    private String VERSION = "1.0";
    /**
     * Both flags are instance fields, so turning one off through its setter affects only this
     * object.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext=null;
    private String auid=null;
    /**
     * goalId is an opaque String that passes through unchecked, so an empty or malformed id is
     * accepted here as readily as a valid one.
     */
    private String goalId=null;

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
    
    public String getGoalId(){
        return goalId;
    }

    public void setGoalId(String goalId){
        this.goalId = goalId;
    }
}
