// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.common.util;

import com.taobao.wswitch.business.ConfigContainer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's settings that the config center pushes: the switch group's and the upload group's keys. */
public class RemoteConfig {
    static final String SWITCH_GROUP = "mtopsdk_android_switch";
    static final String UPLOAD_GROUP = "mtopsdk_upload_switch";
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public volatile String individualApiLockInterval;
    public volatile String includeApiList;
    public volatile String excludeApiList;
    public volatile String validateRespSignApiList;
    public volatile int tlogUploadThreshold = 5;
    public volatile boolean uploadSwitch = true;
    private final Map<String, Integer> segmentSizes = new ConcurrentHashMap<String, Integer>();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Reads the switch group's keys as the config center holds them now. */
    public void updateRemoteConfig() {
        ConfigContainer c = ConfigContainer.getInstance();
        individualApiLockInterval = c.getConfig(SWITCH_GROUP, "individualApiLockInterval", null);
        includeApiList = c.getConfig(SWITCH_GROUP, "includeApiList", null);
        excludeApiList = c.getConfig(SWITCH_GROUP, "excludeApiList", null);
        validateRespSignApiList = c.getConfig(SWITCH_GROUP, "validateRespSignApiList", null);
        try {
            tlogUploadThreshold = Integer.parseInt(c.getConfig(SWITCH_GROUP, "tlogUploadThreshold", "5"));
        } catch (NumberFormatException e) {
            TBSdkLog.w("mtopsdk.RemoteConfig", "tlogUploadThreshold is no number");
        }
    }

    /** Reads the upload group's switch. */
    public void updateUploadRemoteConfig() {
        uploadSwitch = !"false".equals(ConfigContainer.getInstance().getConfig(UPLOAD_GROUP, "uploadSwitch", "true"));
    }

    public void setSegmentSize(String network, Integer size) {
        segmentSizes.put(network, size);
    }
}
