package unnamed;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The WeChat client as a share target: chats, or the moments timeline with setToCircle(true). */
public class WeiXinHandler {
    static final String CLIENT_PACKAGE = "com.tencent.mm";
    private final Context context;
    private final String appKey;
    private boolean toCircle;

    public WeiXinHandler(Context context, String appKey, String appSecret) {
        this.context = context;
        this.appKey = appKey;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public boolean isClientInstalled() {
        return ClientApps.isInstalled(context, CLIENT_PACKAGE);
    }

    /** Registers the target; without an app key WeChat takes no shares from this app. */
    public void addToSocialSDK() {
        if (appKey != null && !appKey.isEmpty()) {
            ShareHandler.register(toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN, CLIENT_PACKAGE);
        }
    }
}
