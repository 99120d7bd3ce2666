package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.aliyun.alink.business.share.ShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Runs one share: hands title, text, url and image url of the page's parameters to the client app
 * registered for the chosen platform (see register), and tells the listener how it went. A
 * platform whose client is not registered or not installed fails with -1000.
 */
public class ShareHandler {
    static final int REQUEST_CODE = 0x5a4e;
    public static final int ERROR_NO_CLIENT = -1000;

    private static final Map<SHARE_MEDIA, String> CLIENTS = new HashMap<>();

    private ShareListener pendingListener;
    private String pendingPlatform;

    /** Registers the client app package that takes shares of a medium. */
    static synchronized void register(SHARE_MEDIA media, String clientPackage) {
        CLIENTS.put(media, clientPackage);
    }

    static synchronized String clientOf(SHARE_MEDIA media) {
        return CLIENTS.get(media);
    }

    public void share(Activity activity, SharePlatform platform, Map<String, Object> params, ShareListener listener) {
        String name = platform.getMedia().name().toLowerCase(Locale.ENGLISH);
        String pkg = clientOf(platform.getMedia());
        if (pkg == null || !platform.isContextReady(activity) || !ClientApps.isInstalled(activity, pkg)) {
            listener.onShareError(name, ERROR_NO_CLIENT);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(pkg);
        String title = text(params, "title");
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        StringBuilder body = new StringBuilder();
        for (String key : new String[] {"content", "text", "url", "imageUrl"}) {
            String v = text(params, key);
            if (!TextUtils.isEmpty(v)) {
                body.append(body.length() > 0 ? " " : "").append(v);
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, body.length() > 0 ? body.toString() : title);
        try {
            if (platform.needListenOnActivityResultEvent()) {
                pendingListener = listener;
                pendingPlatform = name;
                activity.startActivityForResult(intent, REQUEST_CODE);
            } else {
                activity.startActivity(intent);
                listener.onShareSuccess(name);
            }
        } catch (ActivityNotFoundException e) {
            pendingListener = null;
            listener.onShareError(name, ERROR_NO_CLIENT);
        }
    }

    /** Completes a share that waits for the client's result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pendingListener == null) {
            return;
        }
        ShareListener listener = pendingListener;
        pendingListener = null;
        if (resultCode == Activity.RESULT_OK) {
            listener.onShareSuccess(pendingPlatform);
        } else {
            listener.onShareError(pendingPlatform, resultCode);
        }
    }

    private static String text(Map<String, Object> params, String key) {
        Object v = params != null ? params.get(key) : null;
        return v != null ? String.valueOf(v) : null;
    }
}
