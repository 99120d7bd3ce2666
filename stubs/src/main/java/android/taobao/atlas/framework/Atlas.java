// Stand-in for the bundle framework's entry: the settings the update SDK hands it, and its class-not-found hook.
package android.taobao.atlas.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * The bundle framework as the update SDK reaches it. Every bundle is built into this app, so the
 * framework only keeps the settings it is handed and the hook that would open a page of a bundle
 * not yet installed.
 */
public class Atlas {
    private static final Atlas INSTANCE = new Atlas();
    private final Map<String, String> config = new HashMap<String, String>();
    private ClassNotFoundInterceptorCallback classNotFoundCallback;

    /** What opens in place of a page whose bundle is missing. */
    public interface ClassNotFoundInterceptorCallback {
    }

    public static Atlas getInstance() {
        return INSTANCE;
    }

    public synchronized void onConfigUpdate(String key, String value) {
        config.put(key, value);
    }

    public void setClassNotFoundInterceptorCallback(ClassNotFoundInterceptorCallback callback) {
        classNotFoundCallback = callback;
    }
}
