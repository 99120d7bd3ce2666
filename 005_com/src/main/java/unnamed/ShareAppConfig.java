/*
 * Reads the share platforms' app keys and secrets from string resources through the given context.
 */
package unnamed;

import android.content.Context;

public class ShareAppConfig {
    /**
     * Each getter reads one resource per call; nothing is cached.
     */
    public static String getWeiXinAppKey(Context context) {
        return context.getString(AppResources.StringRes.weixin_app_key);
    }

    public static String getWeiXinAppSecret(Context context) {
        return context.getString(AppResources.StringRes.weixin_app_secret);
    }

    public static String getLaiWangAppKey(Context context) {
        return context.getString(AppResources.StringRes.laiwang_app_key);
    }

    public static String getLaiWangAppSecret(Context context) {
        return context.getString(AppResources.StringRes.laiwang_app_secret);
    }
}
