package unnamed;

import android.content.Context;

/**
 * What the update classes share: the application context and the adapter that reads the update
 * settings (the remote configuration group UpdateConstants.UPDATE_CONFIG_GROUP).
 */
public class UpdateEnvironment {
    public static Context sContext;
    public static UpdateAdapter sUpdateAdapter = new UpdateAdapter();

    public static class UpdateAdapter {
        public String getConfig(String key, String defaultValue) {
            return RemoteConfig.getInstance().getConfig(UpdateConstants.UPDATE_CONFIG_GROUP, key, defaultValue);
        }
    }
}
