/*
 * Describes the circle variant of the share target. It uses the same keys and installed-client
 * check as the one-to-one channel, but flags its handler for circle posting before registration
 * and returns circle share content. Its app name comes from the same string resource as the
 * one-to-one channel.
 */
package unnamed;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.weixin.media.CircleShareContent;

public class WeiXinCircleChannel extends SharePlatform {

    public WeiXinCircleChannel() {
        super(SHARE_MEDIA.WEIXIN_CIRCLE,
                AppResources.DrawableResources.dialog_share_item_weixin_circle,
                AppResources.StringRes.platform_weixin_circle);
    }

    @Override
    public boolean isContextReady(Context context) {
        WeiXinHandler weiXinSdk = new WeiXinHandler(context,
                ShareAppKeys.getWeiXinAppKey(context),
                ShareAppKeys.getWeiXinAppSecret(context));
        // Readiness is the same installed-client check as the one-to-one channel, with no
        // circle-specific test.
        return weiXinSdk.isClientInstalled();
    }

    @Override
    public void prepare(Context applicationContext) {
        WeiXinHandler weiXinSdk = new WeiXinHandler(applicationContext,
                ShareAppKeys.getWeiXinAppKey(applicationContext),
                ShareAppKeys.getWeiXinAppSecret(applicationContext));
        // The circle flag is set before addToSocialSDK, so the handler is registered already in
        // circle mode.
        weiXinSdk.setToCircle(true);
        weiXinSdk.addToSocialSDK();
    }

    @Override
    public BaseShareContent getShareContent() {
        return new CircleShareContent();
    }

    @Override
    public String getAppName(Context context) {
        // Shows the same app name as the one-to-one channel, because both read the same resource.
        return context.getString(AppResources.StringRes.app_name_weixin);
    }
}
