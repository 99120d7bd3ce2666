/*
 * Holds the inputs for the call named by the mtop.alink.app.product.detail.get string: an API name
 * and version, two boolean flags, and the string parameters requestContext, minFlg, isPublished,
 * model and id. It has no logic. Every method either returns a field or stores its argument
 * unchanged, so a caller fills an instance through the setters and other code reads the values
 * back through the getters.
 */
package com.aliyun.alink.page.adddevice.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppProductDetailGetRequest implements IMTopRequest {

    /**
     * API_NAME and VERSION are plain instance fields with defaults, so setAPI_NAME or setVERSION
     * changes only this one instance.
     */
    private String API_NAME = "mtop.alink.app.product.detail.get";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * Every parameter starts as null, and the setters store any value, null included, without
     * checks.
     */
    private String requestContext = null;
    private String minFlg = null;
    private String isPublished = null;
    private String model = null;
    private String id = null;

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

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getMinFlg() {
        return minFlg;
    }

    public void setMinFlg(String minFlg) {
        this.minFlg = minFlg;
    }

    public String getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(String isPublished) {
        this.isPublished = isPublished;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
