package cyvolor.mtop.alink.app.cchelper;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * Files a feedback ticket for the remote-help session; the answer's "id" is the session's service id.
 */
public class MtopAlinkAppSupportFeedbackCreateRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.app.support.feedback.create";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;

    /** The device model the help is about. */
    private String model;
    /** The device's id, when one is concerned. */
    private String uuid;
    /** The user's nick. */
    private String account;
    /** The user's id. */
    private String accountID;
    /** APP_ISSUE or NETCFG_EXCEPTION. */
    private String type;
    /** The page that asked for help. */
    private String fromAppPanelType;
    /** The Android release. */
    private String os;
    /** The app's version name. */
    private String appVersion;
    /** The screen, width x height. */
    private String resolution;
    /** The phone's model. */
    private String phone;
    /** True when a remote-help session goes with the feedback. */
    private boolean remoteAssistanceFlg;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFromAppPanelType() {
        return fromAppPanelType;
    }

    public void setFromAppPanelType(String fromAppPanelType) {
        this.fromAppPanelType = fromAppPanelType;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isRemoteAssistanceFlg() {
        return remoteAssistanceFlg;
    }

    public void setRemoteAssistanceFlg(boolean remoteAssistanceFlg) {
        this.remoteAssistanceFlg = remoteAssistanceFlg;
    }
}
