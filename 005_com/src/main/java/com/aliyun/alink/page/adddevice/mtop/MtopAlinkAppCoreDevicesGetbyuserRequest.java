package com.aliyun.alink.page.adddevice.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * Parameters for fetching a user's devices. Only processMethod and requestContext are carried.
 */
public class MtopAlinkAppCoreDevicesGetbyuserRequest implements IMTopRequest {
    /**
     * The API name and version are mutable per instance through their setters.
     */
    private String API_NAME = "mtop.alink.app.core.devices.getbyuser";
    private String VERSION = "1.0";
    /**
     * Both flags start true and change only through their setters.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * processMethod is free text; no set of allowed values is enforced here.
     */
    private String processMethod = null;
    private String requestContext = null;

    /**
     * 获取 接口名
     *
     * @return 接口名
     */
    public String getAPI_NAME() {
        return API_NAME;
    }

    /**
     * 设置 接口名
     *
     * @param API_NAME 接口名
     */
    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    /**
     * 获取 版本号
     *
     * @return 版本号
     */
    public String getVERSION() {
        return VERSION;
    }

    /**
     * 设置 版本号
     *
     * @param VERSION 版本号
     */
    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    /**
     * 获取 NEED_ECODE
     *
     * @return true or false
     */
    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    /**
     * 设置 NEED_ECODE
     *
     * @param NEED_ECODE true or false
     */
    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    /**
     * 获取 NEED_SESSION
     *
     * @return true or false
     */
    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    /**
     * 设置 NEED_SESSION
     *
     * @param NEED_SESSION true or false
     */
    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    /**
     * 获取 请求上下文 参数数据
     *
     * @return 请求上下文
     */
    @Override
    public String getRequestContext() {
        return requestContext;
    }

    /**
     * 设置 请求上下文 参数数据
     *
     * @param requestContext 请求上下文
     */
    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }
}
