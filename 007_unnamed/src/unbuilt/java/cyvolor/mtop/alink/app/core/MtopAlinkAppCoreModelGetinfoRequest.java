/*
 * Holds a mtop.alink.app.core.model.getinfo request with four settings at fixed defaults and two
 * parameters, requestContext and model. Each parameter is private, starts null and is exposed
 * through a plain getter and setter.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 获取型号信息
 */
public class MtopAlinkAppCoreModelGetinfoRequest implements IMTopRequest {
    /**
     * This default is per instance, so calling setAPI_NAME on one request leaves other instances
     * at this value.
     */
    private String API_NAME = "mtop.alink.app.core.model.getinfo";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    /**
     * Holds the model value as given. The setter neither trims nor checks it, so an empty or null
     * model is passed along unchanged.
     */
    private String model = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }


    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }


    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
