/*
 * Opens the URL given under the "url" key with an ACTION_VIEW intent, but only after checking that
 * some installed activity can handle it; an empty URL or no handler yields a failed result without
 * starting anything.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.mobileim.gingko.plugin.action.OPENIM;

import java.util.List;
import java.util.Map;

public class UrlOpenAction {

    public UrlOpenAction() {
    }
    @OPENIM
    public ActionResult open(Context context, Map<String, String> params) {
        ActionResult actionResult = new ActionResult();
        String url = params.get("url");
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            boolean hasApp = hasIntentHandler(context, intent);
            if (hasApp) {
                actionResult.setSuccess(true);
                context.startActivity(intent);
            } else {
                actionResult.setSuccess(false);
            }
        } else {
            actionResult.setSuccess(false);
        }
        return actionResult;
    }

    public static boolean hasIntentHandler(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        // queryIntentActivities with flags 0 lists matching activities; an empty list means
        // startActivity would find no target and throw ActivityNotFoundException.
        return list.size() > 0;
    }
}
