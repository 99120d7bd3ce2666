/*
 * Share-platform entry for the SHARE_MEDIA.SINA target, with its icon, label and app name taken
 * from AppResources. prepare() registers a SinaHandler with the social SDK only when its client
 * app is installed, and the platform asks to receive activity results. isContextReady always
 * reports true, and each getShareContent call returns a new SinaShareContent.
 */
package unnamed;

import android.content.Context;

import com.pnf.dex2jar4;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.SinaShareContent;

public class SinaSharePlatform extends SharePlatform {

    public SinaSharePlatform(){
        super(SHARE_MEDIA.SINA, AppResources.DrawableResources.dialog_share_item_weibo,AppResources.StringRes.platform_weibo);
    }

    @Override
    public String getAppName(Context context) {
        return context.getString(AppResources.StringRes.app_name_weibo);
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
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        SinaHandler weiboObj = new SinaHandler(context);
        if(weiboObj.isClientInstalled()){
            weiboObj.addToSocialSDK();
        }
    }

    @Override
    public BaseShareContent getShareContent() {
        return new SinaShareContent();
    }
}
