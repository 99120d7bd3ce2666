/*
 * Carries the inputs of one mtop.alink.app.core.devices.index.query call in public fields that
 * callers read and write directly. Only requestContext also has accessors, and its getter is the
 * IMTopRequest override.
 */
package cyvolor.mtop.alink.app.core.devices.index.query;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDevicesIndexQueryRequest implements IMTopRequest {

    public String API_NAME = "mtop.alink.app.core.devices.index.query";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public String requestContext = null;
    public String account = null;

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }
}
