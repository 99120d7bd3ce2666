package unnamed;

/**
 * The credentials a third-party app binds with: its access token, app key, app id and source.
 */
public class BaseBindInfo {
    public String accessToken;
    public String appKey;
    public String appId;
    public String src;

    public BaseBindInfo(String accessToken, String appKey, String appId, String src) {
        this.accessToken = accessToken;
        this.appKey = appKey;
        this.appId = appId;
        this.src = src;
    }

    @Override
    public String toString() {
        // token and key are masked, this text goes to the log
        return "accessToken='" + (accessToken == null ? null : "***") + "', appKey='"
                + (appKey == null ? null : "***") + "', appId='" + appId + "', src='" + src + "', ";
    }
}
