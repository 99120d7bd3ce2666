/*
 * Refreshes config items on one background thread. Each fetch posts a task that asks the item's
 * requester for a value. When that value is non-empty and differs from the cached one, the task
 * stores it through SimpleConfigManager and notifies the listener. Tasks run one at a time in post
 * order.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.aliyun.alink.business.configmanager.SimpleConfigManager;

public class ConfigFetcher {
    HandlerThread fetcherThread;
    Handler fetchHandler;
    public ConfigFetcher() {
        fetcherThread = new HandlerThread("config_fetcher");
        fetcherThread.start();
        fetchHandler = new Handler(fetcherThread.getLooper());
    }

    public void fetch(ConfigItem item) {
        fetchHandler.post(new FetchTask(item));
    }

    public void onBackToFront() {
        // Coming back to the foreground refetches only the auto entries; device changes refetch
        // only the manual ones.
        for(ConfigItem item : SimpleConfigManager.instance.autoEntries) {
            fetch(item);
        }
    }

    public void onDeviceChanged () {
        for(ConfigItem item : SimpleConfigManager.instance.manualEntries) {
            fetch(item);
        }
    }

    static class FetchTask implements Runnable {
        ConfigItem item;
        public FetchTask(ConfigItem item) {
            this.item = item;
        }

        @Override
        public void run() {
            String newVal = item.requester.doRequest();

            if(!TextUtils.isEmpty(newVal) && !TextUtils.equals(item.cachedValue, newVal)) {
                SimpleConfigManager.instance.updateConfig(item.name, newVal);

                if(item.listener != null) {
                    // Listeners that need the UI thread go through the store's dispatcher; others
                    // are called right here on the fetcher thread.
                    if(item.listener.needUIThread()) {
                        SimpleConfigManager.instance.store.dispatch(item);
                    }else {
                        item.listener.onConfigChanged(newVal);
                    }
                }
            }
        }
    }
}
