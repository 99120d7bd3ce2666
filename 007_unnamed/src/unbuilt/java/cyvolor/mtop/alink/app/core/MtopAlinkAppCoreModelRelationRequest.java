/*
 * Represents a mtop.alink.app.core.model.relation request: four settings with fixed defaults and
 * three private parameters, requestContext, genericModel and specificModel, all null until set
 * through their setters. The two model fields are stored independently, and nothing here links or
 * compares them.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 通用型号与具体型号的关系
 */
public class MtopAlinkAppCoreModelRelationRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.app.core.model.relation";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    /**
     * genericModel and specificModel are separate fields. Setting one never fills in the other, so
     * a caller that needs both must set each.
     */
    private String genericModel = null;
    private String specificModel = null;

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

    /**
     * Required by IMTopRequest; returns the stored context, or null if it was never set.
     */
    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getGenericModel() {
        return genericModel;
    }

    public void setGenericModel(String genericModel) {
        this.genericModel = genericModel;
    }

    public String getSpecificModel() {
        return specificModel;
    }

    public void setSpecificModel(String specificModel) {
        this.specificModel = specificModel;
    }
}
