/*
 * Gathers the identifiers for registering a device for the user: model, serial number, barcode and
 * MAC address, each a string that stays null until its setter runs, plus a call name, version and
 * two flags set by field defaults. All accessors are single-field reads and writes. None of them
 * checks the format of the MAC or serial number, or requires any field to be set.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 注册设备
 */
public class MtopAlinkAppCoreDeviceRegisterByuserRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.app.core.device.register.byuser";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;


    //设备model
    private String model;

    //设备序列号
    private String sn;
    /**
     * Null at construction; the two overridden methods below hold it for the IMTopRequest
     * interface.
     */
    private String requestContext = null;

    //设备条码
    private String barcode;

    //设备mac地址
    private String mac;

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

    /**
     * Keeps the address text exactly as passed, so separators and letter case are not normalized.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }
}
