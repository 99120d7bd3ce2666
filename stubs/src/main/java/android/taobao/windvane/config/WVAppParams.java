// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.config;

/** Parameters of the hosting app, filled in by the app before {@code WindVaneSDK.init}. */
public class WVAppParams {
    public boolean zcacheType3;
    public String imei;
    public String imsi;
    public String deviceId;
    public String appKey;
    public String appSecret;
    public String[] ucsdkappkeySec;
    public String ttid;
    public String appTag;
    public String appVersion;
}
