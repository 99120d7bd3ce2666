package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

/**
 * One share target of the share dialog: its medium, icon and label, whether its client can take a
 * share here, how to register it, and the content type it takes.
 */
public abstract class SharePlatform {
    private final SHARE_MEDIA media;
    private final int imageRes;
    private final int nameRes;

    protected SharePlatform(SHARE_MEDIA media, int imageRes, int nameRes) {
        this.media = media;
        this.imageRes = imageRes;
        this.nameRes = nameRes;
    }

    public SHARE_MEDIA getMedia() {
        return media;
    }

    public Bitmap getImage(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), imageRes);
    }

    public String getName(Context context) {
        return context.getString(nameRes);
    }

    /** Whether the share result comes back through onActivityResult. */
    public boolean needListenOnActivityResultEvent() {
        return false;
    }

    public abstract boolean isContextReady(Context context);

    public abstract void prepare(Context context);

    public abstract BaseShareContent getShareContent();

    /** Name of the client app, for "not installed" messages. */
    public abstract String getAppName(Context context);
}
