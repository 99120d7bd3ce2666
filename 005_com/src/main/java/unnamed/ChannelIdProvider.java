/*
 * Hands out increasing channel IDs from 8193 upward under a lock, with 4096 as the fixed broadcast
 * ID.
 */
package unnamed;

import com.aliyun.alink.sdk.abus.IChannelIDProvider;
import com.aliyun.alink.utils.ALog;

public class ChannelIdProvider implements IChannelIDProvider {

    private int channelCounter = 0;

    public ChannelIdProvider() {
    }

    @Override
    public int generateChannelID() {
        synchronized (this) {
            channelCounter++;
            // From the 4095th call on, every call logs a warning, yet the IDs still keep
            // increasing.
            if (4095 <= channelCounter) {
                ALog.w("ChannelIDProvider", "generateChannelID(): to much channel: " + channelCounter);
            }

            return 8192 + channelCounter;
        }
    }

    @Override
    public int getBroadcastChannelID() {
        return 4096;
    }
}
