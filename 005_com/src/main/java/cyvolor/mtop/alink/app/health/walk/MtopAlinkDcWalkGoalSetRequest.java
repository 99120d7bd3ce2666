/*
 * Carries the arguments for the mtop.alink.dc.walk.goal.set call, version 1.0, as an IMTopRequest.
 * Besides the request context, it holds auid, an int goalType and planDays, a double goal and
 * dailyKcal, and a float targetWeight. Each is a mutable instance field with a plain getter and
 * setter. No setter validates its value, so negative, zero or NaN numbers are stored as given.
 */
package cyvolor.mtop.alink.app.health.walk;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkDcWalkGoalSetRequest implements IMTopRequest{
    private String API_NAME = "mtop.alink.dc.walk.goal.set";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String requestContext;

    private java.lang.String auid;

    private int goalType;

    private double goal;

    private int planDays;

    /**
     * A float, unlike the double goal and dailyKcal: a double such as 65.3 must be cast with
     * (float) before setTargetWeight accepts it, which keeps only about seven significant digits.
     */
    private float targetWeight;

    private double dailyKcal;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String api_name) {
        this.API_NAME = api_name;
    }

    public String getVERSION() { return VERSION; }

    public void setVERSION(String version) { this.VERSION = version; }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean need_ecode) {
        this.NEED_ECODE = need_ecode;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public void setRequestContext(String requestContext) { this.requestContext = requestContext; }

    public String getRequestContext() {
        return this.requestContext;
    }


    /**
     * Sets auid to null and every number to 0, as Java's defaults would, so a zero goal or
     * planDays cannot be told apart from one never set.
     */
    public MtopAlinkDcWalkGoalSetRequest() {
        this.requestContext = null;
        this.auid = null;
        this.goalType = 0;
        this.goal = 0;
        this.planDays = 0;
        this.targetWeight = 0;
        this.dailyKcal = 0;
    }

    public java.lang.String getAuid() {
        return this.auid;
    }

    public void setAuid(java.lang.String value) {
        this.auid = value;
    }

    public int getGoalType() {
        return this.goalType;
    }

    public void setGoalType(int value) {
        this.goalType = value;
    }

    public double getGoal() {
        return this.goal;
    }

    public void setGoal(double value) {
        this.goal = value;
    }

    public int getPlanDays() {
        return this.planDays;
    }

    public void setPlanDays(int value) {
        this.planDays = value;
    }

    public float getTargetWeight() {
        return this.targetWeight;
    }

    public void setTargetWeight(float value) {
        this.targetWeight = value;
    }

    public double getDailyKcal() {
        return this.dailyKcal;
    }

    public void setDailyKcal(double value) {
        this.dailyKcal = value;
    }

}
