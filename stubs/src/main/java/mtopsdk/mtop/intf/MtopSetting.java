// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.intf;

import java.util.HashMap;
import java.util.Map;

/** Per-instance settings given before an Mtop instance is made: app key slots and app version. */
public class MtopSetting {
    private static final Map<String, int[]> appKeyIndex = new HashMap<String, int[]>();
    private static final Map<String, String> appVersion = new HashMap<String, String>();

    public static synchronized void setAppKeyIndex(String instanceId, int onlineIndex, int dailyIndex) {
        appKeyIndex.put(instanceId, new int[] {onlineIndex, dailyIndex});
    }

    public static synchronized void setAppVersion(String instanceId, String version) {
        appVersion.put(instanceId, version);
    }

    static synchronized String getAppVersion(String instanceId) {
        return appVersion.get(instanceId);
    }

    private static volatile String xcmdVersion;

    /** The version of the last pushed command applied, which requests carry. */
    public static void setXcmdVersion(String version) {
        xcmdVersion = version;
    }

}
