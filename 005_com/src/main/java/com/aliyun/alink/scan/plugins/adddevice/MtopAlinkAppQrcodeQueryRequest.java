/*
 * Request bean for the mtop.alink.app.qrcode.query API, carrying the endpoint name, version, two
 * flags that default to true, and one code parameter.
 */
package com.aliyun.alink.scan.plugins.adddevice;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppQrcodeQueryRequest implements IMTopRequest{

    /**
     * Name and version have setters, so they are not fixed once the bean exists.
     */
    private String API_NAME = "mtop.alink.app.qrcode.query";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * code is the only query parameter and starts null until a caller sets it.
     */
    private String code = null;
    private String requestContext = null;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Required by IMTopRequest and null until set.
     */
    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }
}
