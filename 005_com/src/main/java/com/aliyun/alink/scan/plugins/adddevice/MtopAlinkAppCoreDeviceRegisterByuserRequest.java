/*
 * Request bean for the mtop.alink.app.core.device.register.byuser API. It holds the endpoint name,
 * version and two flags, plus the model, sn, barcode and mac parameters, all exposed through
 * getters and setters.
 */
package com.aliyun.alink.scan.plugins.adddevice;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDeviceRegisterByuserRequest implements IMTopRequest {
    /**
     * Name and version are plain fields with setters, so they are not fixed once the bean exists;
     * both flags default to true.
     */
    private String API_NAME = "mtop.alink.app.core.device.register.byuser";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * All parameters start null; mtopRegisterDeviceByUser always sets model, sets mac or sn only
     * when non-empty, and never sets barcode.
     */
    private String model = null;
    private String sn = null;
    private String requestContext = null;
    private String barcode = null;  // 条形码
    private String mac = null;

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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * requestContext comes from the IMTopRequest interface and stays null until set.
     */
    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

}
