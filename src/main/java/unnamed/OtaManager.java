package unnamed;

import com.aliyun.alink.business.ota.OTAChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * The firmware update channels by name ("wifi", "bluetooth", "ixbenix"); the OTA bundle registers
 * them when it starts and the firmware page picks one for a device.
 */
public class OtaManager {
    private static final OtaManager INSTANCE = new OtaManager();

    private final Map<String, OTAChannel> channels = new HashMap<String, OTAChannel>();

    public static OtaManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerChannel(String name, OTAChannel channel) {
        channels.put(name, channel);
    }

    /** The channel registered under this name, or null. */
    public synchronized OTAChannel getOTAChannel(String name) {
        return name == null ? null : channels.get(name);
    }
}
