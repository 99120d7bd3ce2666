/*
 * Carries the settings for one call to the mtop.alink.uc.home.qrcode.scan endpoint: a name,
 * version 1.0, two flags that start true, a qrkey and a request context. Every value is a
 * per-instance field with a plain accessor pair. The class implements IMTopRequest, so an instance
 * can be passed wherever that interface is expected.
 */
package cyvolor.mtop.alink.home.share;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 请求
 */
public class  MtopAlinkUcHomeQrcodeScanRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.uc.home.qrcode.scan";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * Stays null until setQrkey is called, and the setter stores the value unchanged, with no
     * trimming or checks.
     */
    private String qrkey = null;

    private String requestContext = null;

    public MtopAlinkUcHomeQrcodeScanRequest() {

    }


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

    public String getQrkey() {
        return qrkey;
    }

    public void setQrkey(String qrkey) {
        this.qrkey = qrkey;
    }

    /**
     * 请求的时候，可以携带一些请求信息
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
