/*
 * Describes one share target for the sharing library. It supplies the media type, icon and label,
 * checks whether the client app is installed, registers a handler with the social SDK, and returns
 * the matching share-content type. isContextReady and prepare each build their own handler, with
 * keys read from string resources on every call.
 */
package unnamed;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class WeiXinChannel extends SharePlatform {

    public WeiXinChannel() {
        super(SHARE_MEDIA.WEIXIN,
                AppResources.DrawableResources.dialog_share_item_weixin,
                AppResources.StringRes.platform_weixin);
    }

    @Override
    public boolean isContextReady(Context context) {
        // A fresh handler is built on every check, and readiness depends only on whether the
        // client app is installed.
        WeiXinHandler weiXinSdk = new WeiXinHandler(context,
                ShareAppKeys.getWeiXinAppKey(context),
                ShareAppKeys.getWeiXinAppSecret(context));
        return weiXinSdk.isClientInstalled();
    }

    @Override
    public void prepare(Context applicationContext) {
        WeiXinHandler weiXinSdk = new WeiXinHandler(applicationContext,
                ShareAppKeys.getWeiXinAppKey(applicationContext),
                ShareAppKeys.getWeiXinAppSecret(applicationContext));
        // Registration uses the context passed in, which the parameter name suggests is the
        // application context.
        weiXinSdk.addToSocialSDK();
    }

    @Override
    public BaseShareContent getShareContent() {
        return new WeiXinShareContent();
    }

    @Override
    public String getAppName(Context context) {
        return context.getString(AppResources.StringRes.app_name_weixin);
    }
}
