/*
 * Describes a mtop.alink.activity.get request. requestContext is kept private behind accessors,
 * while uuid, the API name, the version and the two flags are public fields that callers assign
 * directly.
 */
package cyvolor.mtop.alink.activity;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkActivityGetRequest implements IMTopRequest{
    public String API_NAME = "mtop.alink.activity.get";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    private String requestContext = null;
    public String uuid = null;

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }
}
