/*
 * Converts a raw result into a Boolean via convertRaw from its string form: null stays null,
 * "true" ignoring case gives true, anything else such as "0" false.
 */
package unnamed;

import com.alibaba.tcms.XPushManager;

public class BooleanValueConverter extends ResultConverter {
    final XPushManager manager;

    public BooleanValueConverter(XPushManager manager) {
        this.manager = manager;
    }

    @Override
    protected Object convertRaw(Object obj) {
        return this.asBoolean(obj);
    }

    protected Boolean asBoolean(Object obj) {
        return obj != null ? Boolean.valueOf(Boolean.parseBoolean(obj.toString())) : null;
    }
}
