/*
 * Hands config-change notifications to the main thread: dispatch posts a callback to the main
 * looper, and that callback later calls the item's listener with the item's cached value.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.business.configmanager.SimpleConfigManager;

public class ConfigDispatcher {
    Handler handler = new Handler(Looper.getMainLooper());
    public void dispatch(ConfigItem item) {
        if(item.listener != null) {
            // The value is captured here, so later changes to the item don't alter what this post
            // delivers.
            handler.post(new MainThreadCallback(item.cachedValue, item.listener));
        }
    }

    static class MainThreadCallback implements Runnable {
        String key;
        SimpleConfigManager.IOnConfigChangedListener listener;
        MainThreadCallback(String key, SimpleConfigManager.IOnConfigChangedListener listener) {
            this.key = key;
            this.listener = listener;
        }
        @Override
        public void run() {
            listener.onConfigChanged(key);
        }
    }
}
