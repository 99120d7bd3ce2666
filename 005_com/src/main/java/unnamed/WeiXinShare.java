/*
 * WeiXin chat share platform, matching WeiXinCircleShare without circle mode: isContextReady
 * builds a WeiXinHandler from the ShareAppKeys pair and reports whether the client is installed,
 * and prepare registers a fresh handler with the social SDK.
 */
package unnamed;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class WeiXinShare extends SharePlatform {
    public WeiXinShare() {
        super(SHARE_MEDIA.WEIXIN, R.drawable.dialog_share_item_weixin, R.string.platform_weixin);
    }

    @Override
    public boolean isContextReady(Context context) {
        // A new handler is built on each check, so nothing is kept between calls.
        WeiXinHandler weiXinHandler = new WeiXinHandler(context, ShareAppKeys.getWeiXinAppKey(context), ShareAppKeys.getWeiXinAppSecret(context));
        boolean supportWeiXin = weiXinHandler.isClientInstalled();
        return supportWeiXin;
    }

    @Override
    public void prepare(Context context) {
        WeiXinHandler weiXinHandler = new WeiXinHandler(context, ShareAppKeys.getWeiXinAppKey(context), ShareAppKeys.getWeiXinAppSecret(context));
        weiXinHandler.addToSocialSDK();
    }

    @Override
    public BaseShareContent getShareContent() {
        return new WeiXinShareContent();
    }

    @Override
    public String getAppName(Context context) {
        return context.getString(R.string.app_name_weixin);
    }
}
