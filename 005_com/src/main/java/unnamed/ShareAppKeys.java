/*
 * Static accessors that read the WeiXin and LaiWang app key and secret from the given Context's
 * string resources; the WeiXin share classes pass the WeiXin pair into WeiXinHandler.
 */
package unnamed;

import android.content.Context;

/**
 * 分享APP密钥
 */
public class ShareAppKeys {
    public static String getWeiXinAppKey(Context context) {
        return context.getString(R.string.weixin_app_key);
    }

    public static String getWeiXinAppSecret(Context context) {
        return context.getString(R.string.weixin_app_secret);
    }

    public static String getLaiWangAppKey(Context context) {
        return context.getString(R.string.laiwang_app_key);
    }

    public static String getLaiWangAppSecret(Context context) {
        return context.getString(R.string.laiwang_app_secret);
    }
}
