/*
 * Orders SceneSupportDevice objects by the natural String order of uuid; other types fail the
 * cast.
 */
package unnamed;

import com.aliyun.alink.scene.data.device.SceneSupportDevice;

import java.util.Comparator;

/**
 * 类描述：排序规则，根据uuid排序
 */

public class SupportDeviceComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return ((SceneSupportDevice) lhs).uuid.compareTo(((SceneSupportDevice) rhs).uuid);
    }
}
