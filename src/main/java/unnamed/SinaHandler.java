package unnamed;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The Weibo client as a share target. */
public class SinaHandler {
    static final String CLIENT_PACKAGE = "com.sina.weibo";
    private final Context context;

    public SinaHandler(Context context) {
        this.context = context;
    }

    public boolean isClientInstalled() {
        return ClientApps.isInstalled(context, CLIENT_PACKAGE);
    }

    public void addToSocialSDK() {
        ShareHandler.register(SHARE_MEDIA.SINA, CLIENT_PACKAGE);
    }
}
