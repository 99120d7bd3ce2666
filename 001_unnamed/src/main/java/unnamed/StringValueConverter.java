/*
 * Turns a raw result into its string form via toString; null stays null, so a number 5 yields "5".
 */
package unnamed;

import com.alibaba.tcms.XPushManager;

public class StringValueConverter extends ResultConverter {
    final XPushManager manager;

    public StringValueConverter(XPushManager manager) {
        this.manager = manager;
    }

    @Override
    protected Object convertRaw(Object obj) {
        return this.asString(obj);
    }

    protected String asString(Object obj) {
        return obj != null ? obj.toString() : null;
    }
}
