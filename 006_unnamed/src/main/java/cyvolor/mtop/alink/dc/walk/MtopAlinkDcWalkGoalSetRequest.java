/*
 * Holds the parameters for setting a walking goal as a mutable bean that implements IMTopRequest.
 * Alongside the usual API name, version, flags, request context and auid, it carries a goal type
 * and four goal values. Each getter and setter touches only its own field and does no checking, so
 * values that must agree with each other, such as the goal type and the goal, are kept consistent
 * only by the caller.
 */
package cyvolor.mtop.alink.dc.walk;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 设置计步目标Request
*/
public class MtopAlinkDcWalkGoalSetRequest implements IMTopRequest {
	
	/**
	 * The defaults match those of the goal-get request except for the API name; the setters can
	 * still override any of them per instance.
	 */
	private String API_NAME = "mtop.alink.dc.walk.goal.set";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	private String requestContext = null;
	
	private String auid = null;
	
	/**
	 * Like every numeric field below, goalType starts at the Java default of 0, and a request sent
	 * without setting it carries that zero.
	 */
	private int goalType;

	// 具体目标数值
	private double goal;
	// 计划天数
	private int planDays;
	// 目标体重
	private float targetWeight;
	// 每天卡路里数
	private double dailyKcal;

	
	public String getAPI_NAME() {
		return API_NAME;
	}

	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean nEED_ECODE) {
		NEED_ECODE = nEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean nEED_SESSION) {
		NEED_SESSION = nEED_SESSION;
	}

	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getAuid() {
		return auid;
	}

	public void setAuid(String auid) {
		this.auid = auid;
	}

	public int getGoalType() {
		return goalType;
	}

	public void setGoalType(int goalType) {
		this.goalType = goalType;
	}

	public double getGoal() {
		return goal;
	}

	public void setGoal(double goal) {
		this.goal = goal;
	}

	public int getPlanDays() {
		return planDays;
	}

	/**
	 * Zero or negative day counts are stored unchanged; nothing here rejects them.
	 */
	public void setPlanDays(int planDays) {
		this.planDays = planDays;
	}

	public float getTargetWeight() {
		return targetWeight;
	}

	/**
	 * targetWeight is a float while goal and dailyKcal are doubles, so a value stored here keeps
	 * only float precision of about seven significant digits.
	 */
	public void setTargetWeight(float targetWeight) {
		this.targetWeight = targetWeight;
	}

	public double getDailyKcal() {
		return dailyKcal;
	}

	public void setDailyKcal(double dailyKcal) {
		this.dailyKcal = dailyKcal;
	}

}
