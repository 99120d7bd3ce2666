/*
 * Collects the parameters for the setgoal call as an IMTopRequest bean. API name, version "1.0"
 * and two true flags are per-instance defaults. Seven request strings start as null: planDays,
 * requestContext, auid, goalType, lossWeight, finalWeight and goal. Every numeric-looking quantity
 * is held as a String, so the caller formats numbers before setting them. No setter checks a value
 * or relates one field to another.
 */
package cyvolor.mtop.alink.app.health;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppHealthSetgoalRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.app.health.setgoal";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * planDays is text; a count such as 30 must be set as "30", and no check rejects zero,
     * negatives or non-numeric input.
     */
    private String planDays=null;
    private String requestContext=null;
    private String auid=null;
    private String goalType=null;
    /**
     * lossWeight and finalWeight are stored independently, so nothing here checks that they agree
     * with each other or with the goal value.
     */
    private String lossWeight=null;
    private String finalWeight=null;
    /**
     * goal is free text held alongside goalType; the class does not interpret either one.
     */
    private String goal=null;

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
    
    public String getPlanDays(){
        return planDays;
    }

    public void setPlanDays(String planDays){
        this.planDays = planDays;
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
    
    public String getGoalType(){
        return goalType;
    }

    public void setGoalType(String goalType){
        this.goalType = goalType;
    }
    
    public String getLossWeight(){
        return lossWeight;
    }

    public void setLossWeight(String lossWeight){
        this.lossWeight = lossWeight;
    }
    
    public String getFinalWeight(){
        return finalWeight;
    }

    public void setFinalWeight(String finalWeight){
        this.finalWeight = finalWeight;
    }
    
    public String getGoal(){
        return goal;
    }

    public void setGoal(String goal){
        this.goal = goal;
    }
}
