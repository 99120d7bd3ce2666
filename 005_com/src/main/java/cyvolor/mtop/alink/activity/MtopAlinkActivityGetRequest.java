/*
 * Carries the single device code for the activation code call in public fields that callers read
 * and write directly; only the request context goes through the two overridden methods, and it
 * starts null.
 */
package cyvolor.mtop.alink.activity;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 获取激活码
 */
public class MtopAlinkActivityGetRequest implements IMTopRequest {

    public String API_NAME = "mtop.alink.activity.get";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    //dsn码
    public String uuid;
    private String requestContext = null;
    @Override
    public String getRequestContext() {
        return requestContext;
    }
    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

}
