package unnamed;

/**
 * What the step counter needs of the app: its keys, device id, ttid and server environment
 * (0 online, 1 pre-release, 2 daily). StepController checks them before it starts.
 */
public class AppConfig2 {
    public final String appKey;
    public final String appSecret;
    public final String deviceId;
    public final String ttid;
    public final int environment;

    public AppConfig2(String appKey, String appSecret, String deviceId, String ttid, int environment) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.deviceId = deviceId;
        this.ttid = ttid;
        this.environment = environment;
    }
}
