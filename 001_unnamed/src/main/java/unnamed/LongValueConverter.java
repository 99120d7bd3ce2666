/*
 * Turns a raw result into a Long by parsing its string form; null stays null, and non-numeric text
 * such as "abc" throws NumberFormatException.
 */
package unnamed;

import com.alibaba.tcms.XPushManager;

public class LongValueConverter extends ResultConverter {
    final XPushManager manager;

    public LongValueConverter(XPushManager manager) {
        this.manager = manager;
    }

    @Override
    protected Object convertRaw(Object obj) {
        return this.asLong(obj);
    }

    protected Long asLong(Object obj) {
        return obj != null ? Long.valueOf(Long.parseLong(obj.toString())) : null;
    }
}
