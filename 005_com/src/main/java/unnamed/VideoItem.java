package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Identity is productKey, deviceName and deviceId only. enabled and extras play no part in equals
 * or hashCode.
 */
public class VideoItem {
    public String productKey;
    public String deviceName;
    public String deviceId;
    public boolean enabled;
    /**
     * Free-form extra values. A key added twice keeps the last value. getValue returns null for an
     * unknown key.
     */
    private Map<String, Object> extras = new HashMap<String, Object>();

    public VideoItem() {
        this(false);
    }

    public VideoItem(boolean enabled) {
    }

    public void addKeyValue(String key, Object value) {
        this.extras.put(key, value);
    }

    public Object getValue(String key) {
        return this.extras.get(key);
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) {
            return true;
        } else if (another == null || getClass() != another.getClass()) {
            return false;
        } else {
            // Each field is compared null-safely. Two nulls count as equal; null against a value
            // does not.
            VideoItem item = (VideoItem) another;

            boolean equalsProdKey = false;
            if (productKey == null && item.productKey == null) {
                equalsProdKey = true;
            } else if (productKey != null && productKey.equals(item.productKey)) {
                equalsProdKey = true;
            }

            boolean equalsDeviceName = false;
            if (deviceName == null && item.deviceName == null) {
                equalsDeviceName = true;
            } else if (deviceName != null && deviceName.equals(item.deviceName)) {
                equalsDeviceName = true;
            }

            boolean equalsDeviceId = false;
            if (deviceId == null && item.deviceId == null) {
                equalsDeviceId = true;
            } else if (deviceId != null && deviceId.equals(item.deviceId)) {
                equalsDeviceId = true;
            }

            return (equalsProdKey && equalsDeviceName && equalsDeviceId);
        }
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal items hash alike. With all three null the
        // result is 0.
        int result = (productKey != null ? productKey.hashCode() : 0);
        result = 31 * result + (deviceName != null ? deviceName.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        return result;
    }
}
