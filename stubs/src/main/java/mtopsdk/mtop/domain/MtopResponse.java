// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.domain;

/**
 * Transport-level result of one call: the ret code and message the server gave, the HTTP status and
 * the raw body bytes.
 */
public class MtopResponse {
    public static final String SUCCESS = "SUCCESS";
    public static final String NETWORK_ERROR = "ANDROID_SYS_NETWORK_ERROR";
    public static final String SESSION_EXPIRED = "FAIL_SYS_SESSION_EXPIRED";
    public static final String ILLEGAL_SIGN = "FAIL_SYS_ILLEGAL_SIGN";

    private String api;
    private String v;
    private String retCode;
    private String retMsg;
    private int responseCode;
    private byte[] bytedata;

    public MtopResponse() {
    }

    public MtopResponse(String api, String v, String retCode, String retMsg) {
        this.api = api;
        this.v = v;
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /** The answer's HTTP header fields: a call answered in this process has none. */
    public java.util.Map<String, java.util.List<String>> getHeaderFields() {
        return java.util.Collections.emptyMap();
    }

    public byte[] getBytedata() {
        return bytedata;
    }

    public void setBytedata(byte[] bytedata) {
        this.bytedata = bytedata;
    }

    public boolean isApiSuccess() {
        return SUCCESS.equals(retCode);
    }

    public boolean isNetworkError() {
        return NETWORK_ERROR.equals(retCode);
    }

    public boolean isSessionInvalid() {
        return SESSION_EXPIRED.equals(retCode);
    }

    public boolean isIllegelSign() {
        return ILLEGAL_SIGN.equals(retCode);
    }

    /** A 41x HTTP status: the server refused the session. */
    public boolean is41XResult() {
        return responseCode >= 410 && responseCode <= 419;
    }

    /** The "data" object of the answer's body, null when the body holds none. */
    public org.json.JSONObject getDataJsonObject() {
        try {
            return bytedata == null ? null : new org.json.JSONObject(new String(bytedata, "UTF-8")).optJSONObject("data");
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSystemError() {
        return retCode != null && retCode.startsWith("FAIL_SYS_") && !isSessionInvalid() && !isIllegelSign();
    }

    public boolean isExpiredRequest() {
        return "FAIL_SYS_EXPIRED_REQUEST".equals(retCode);
    }

    public boolean isApiLockedResult() {
        return responseCode == 420 || "FAIL_SYS_API_LOCKED".equals(retCode);
    }

    public boolean isMtopSdkError() {
        return retCode != null && retCode.startsWith("ANDROID_SYS_") && !isNetworkError();
    }
}
