/*
 * Process-wide holder for a single PushTypeMessageListener, reached through the eagerly created
 * instance.
 */
package unnamed;

import com.alibaba.tcms.PushTypeMessageListener;

public class PushTypeListenerHolder {
    private static PushTypeListenerHolder instance = new PushTypeListenerHolder();
    /**
     * Null until setPushTypeMessageListener is called, so callers of the getter must handle null.
     */
    private PushTypeMessageListener pushTypeMessageListener;

    public static PushTypeListenerHolder getInstance() {
        return instance;
    }

    public PushTypeMessageListener getPushTypeMessageListener() {
        return pushTypeMessageListener;
    }

    public void setPushTypeMessageListener(PushTypeMessageListener pushTypeMessageListener) {
        this.pushTypeMessageListener = pushTypeMessageListener;
    }
}
