/*
 * Holds the inputs for the mtop.alink.home.house.bind call, whose main parameter is the QR content
 * in qrStr, together with the API name, version, two flags, request context and processMethod.
 * Every member is a plain getter or setter over a private field, so the object keeps no state
 * beyond those fields.
 */
package cyvolor.mtop.alink.home.bind;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 通过二维码绑定房屋
 */
public class MtopAlinkHomeHouseBindRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.home.house.bind";
    private String VERSION = "1.0";
    /**
     * Both flags start true and change only through their setters.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    private String processMethod = null;
    // @desc 二维码内容
    private String qrStr = null;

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

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    public String getQrStr() {
        return qrStr;
    }

    public void setQrStr(String qrStr) {
        this.qrStr = qrStr;
    }

}
