/*
 * Holds the parameters of one request to add a reward task to a child plan. The request is
 * identified by the API name and version in its first two fields. Besides auid, requestContext,
 * planId and processMethod, it carries taskName and awardTime. It has no taskId, unlike the task
 * delete, perform and update requests. Every parameter starts as null and is stored unchecked by
 * its setter. The API name, version and flags are per-instance and mutable.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 新增奖励任务请求
 * 
 * 
 */
public class MtopAlinkRouterChildplanTaskAddRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.router.childplan.task.add";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * 设备auid
     */
    private String auid = null;

    /**
     * 网关交互参数信息
     */
    private String requestContext = null;

    /**
     * 计划id
     */
    private String planId = null;

    /**
     * 任务名称
     */
    private String taskName = null;

    /**
     * 处理方式。
     * 
     */
    private String processMethod = null;

    /**
     * 奖励时间
     */
    private String awardTime = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    /**
     * Replacing API_NAME here affects this instance only, because the field is not static.
     */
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

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    /**
     * The override of the IMTopRequest or supertype method. It returns the stored context, or null
     * before it is set.
     */
    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getTaskName() {
        return taskName;
    }

    /**
     * The task name is stored as given, with no length or empty-string check.
     */
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    public String getAwardTime() {
        return awardTime;
    }

    /**
     * awardTime is a String, so no number is parsed and no range is checked here.
     */
    public void setAwardTime(String awardTime) {
        this.awardTime = awardTime;
    }

}
