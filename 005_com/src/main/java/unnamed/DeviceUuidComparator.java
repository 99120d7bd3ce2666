/*
 * Orders scene devices by their uuid strings in natural order; a non-device argument throws
 * ClassCastException.
 */
package unnamed;

import com.aliyun.alink.scene.data.device.SceneSupportDevice;

import java.util.Comparator;

/**
 * 按 uuid 排序设备的比较器
 */
public class DeviceUuidComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return ((SceneSupportDevice) o1).uuid.compareTo(((SceneSupportDevice) o2).uuid);
    }
}
