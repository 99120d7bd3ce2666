/*
 * Sina Weibo share platform: it passes its media type, icon and label to SharePlatform, always
 * reports itself ready, and in prepare registers a Sina handler with the social SDK only when the
 * client app is installed.
 */
package unnamed;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.SinaShareContent;

public class SinaShare extends SharePlatform {
    public SinaShare() {
        super(SHARE_MEDIA.SINA, R.drawable.dialog_share_item_weibo, R.string.platform_weibo);
    }

    @Override
    public boolean needListenOnActivityResultEvent() {
        return true;
    }

    @Override
    public boolean isContextReady(Context context) {
        return true;
    }

    @Override
    public void prepare(Context context) {
        SinaHandler sinaHandler = new SinaHandler(context);
        // Without the client installed, prepare registers nothing, yet isContextReady still
        // returns true.
        if (sinaHandler.isClientInstalled()) {
            sinaHandler.addToSocialSDK();
        }
    }

    @Override
    public BaseShareContent getShareContent() {
        return new SinaShareContent();
    }

    @Override
    public String getAppName(Context context) {
        return context.getString(R.string.app_name_weibo);
    }
}
