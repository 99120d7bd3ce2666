/*
 * WeiXin circle share platform: it reports ready only when the WeiXin client is installed, checked
 * with a handler built from the key and secret in ShareAppKeys; prepare builds a new handler,
 * switches it to circle mode and registers it with the social SDK.
 */
package unnamed;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.weixin.media.CircleShareContent;

public class WeiXinCircleShare extends SharePlatform {
    public WeiXinCircleShare() {
        super(SHARE_MEDIA.WEIXIN_CIRCLE, R.drawable.dialog_share_item_weixin_circle, R.string.platform_weixin_circle);
    }

    @Override
    public boolean isContextReady(Context context) {
        WeiXinHandler weiXinHandler = new WeiXinHandler(context, ShareAppKeys.getWeiXinAppKey(context), ShareAppKeys.getWeiXinAppSecret(context));
        boolean supportWeiXinCircle = weiXinHandler.isClientInstalled();
        return supportWeiXinCircle;
    }

    @Override
    public void prepare(Context context) {
        WeiXinHandler weiXinHandler = new WeiXinHandler(context, ShareAppKeys.getWeiXinAppKey(context), ShareAppKeys.getWeiXinAppSecret(context));
        // Circle mode is set before registration; apart from this line, prepare matches
        // WeiXinShare.
        weiXinHandler.setToCircle(true);
        weiXinHandler.addToSocialSDK();
    }

    @Override
    public BaseShareContent getShareContent() {
        return new CircleShareContent();
    }

    @Override
    public String getAppName(Context context) {
        return context.getString(R.string.app_name_weixin);
    }
}
