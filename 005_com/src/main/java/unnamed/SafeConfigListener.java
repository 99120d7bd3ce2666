/*
 * Wraps a listener so that null or empty values are never delivered, and any exception the
 * listener throws is printed instead of reaching the caller, such as the fetcher thread.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.configmanager.SimpleConfigManager;

public class SafeConfigListener implements SimpleConfigManager.IOnConfigChangedListener {
    SimpleConfigManager.IOnConfigChangedListener listener;
    public SafeConfigListener(SimpleConfigManager.IOnConfigChangedListener listener) {
        this.listener = listener;
    }
    @Override
    public boolean needUIThread() {
        return listener.needUIThread();
    }

    @Override
    public void onConfigChanged(String config) {
        try {
            if(listener != null && !TextUtils.isEmpty(config)) {
                listener.onConfigChanged(config);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
