package unnamed;

import com.aliyun.alink.page.soundbox.thomas.common.models.SingleValue;

/**
 * A simple device property of the speaker (value and when it was set), under the name the douglas
 * pages give it.
 */
public class DeviceProperty extends SingleValue {
}
