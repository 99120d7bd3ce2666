/*
 * Handles the update dialog's button. The click does nothing if the activity is missing or
 * finishing. With useSystemBrowser set, it opens buttonUrl through a standard VIEW intent.
 * Otherwise it opens the url through the app's web navigation action, with bridge, loading and
 * navigation bar options in the "PARAMS" extra.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.taobao.windvane.webview.ParamsParcelable;
import android.text.TextUtils;

import com.aliyun.alink.page.ipc.appupdate.UpdateHelper;

public class UpdateDialogClickListener
    implements DialogInterface.OnClickListener
{
    final UpdateHelper helper;
    final Activity activity;
    final UpdateInfo info;

    public UpdateDialogClickListener(UpdateHelper helper, Activity activity, UpdateInfo info) {
        this.helper = helper;
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Checked first, so a click arriving after the activity starts finishing launches nothing.
        if ((activity == null) || (activity.isFinishing())) {
            return;
        }
        if (info.useSystemBrowser) {
            try {
                // An empty url launches nothing. Any exception from the launch, such as no
                // matching activity, is swallowed.
                if (!TextUtils.isEmpty(info.buttonUrl)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(info.buttonUrl);
                    intent.setData(content_url);
                    activity.startActivity(intent);
                }
            }
            catch (Exception e)
            {
            }
        } else {
            Uri uri = Uri.parse(info.buttonUrl);
            Intent intent = new Intent("com.aliyun.alink.action.navigation.web", uri);

            // Enables the JS bridge, the loading indicator and the navigation bar for the opened
            // page.
            ParamsParcelable params = new ParamsParcelable();
            params.setJsbridgeEnabled(true);
            params.setShowLoading(true);
            params.setNavBarEnabled(true);
            intent.putExtra("PARAMS", params);

            activity.startActivity(intent);
        }
    }
}
