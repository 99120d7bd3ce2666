/*
 * Decides whether to show an upgrade prompt and handles its button clicks. showUpdateDialog reads
 * cached upgrade data and compares its version code with the installed package's. When the app's
 * version string has changed, it resets the store's notify counters. If the store says a
 * notification is due, it builds and shows the dialog, then records the time and count. The
 * holder's onClick opens the upgrade URL when the right button is pressed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.upgrade.UpgradeData;
import com.aliyun.alink.utils.ALog;

/**
 * Button listener whose constructor argument supplies the URL that the right button opens.
 */
public class UpgradeDialogHolder implements View.OnClickListener {

    private static final String TAG = "UpgradeDialogHolder";

    private UpgradeData upgradeData = null;

    public UpgradeDialogHolder(UpgradeData upgradeData)
    {
        this.upgradeData = upgradeData;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.ViewIds.button_adialog_right) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeData.url));
            // The activity is started from the application context rather than an Activity, which
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AlinkApplication mgr = AlinkApplication.getInstance();
            mgr.startActivity(intent);

        } else if (id == ResourceIds.ViewIds.button_adialog_left) {
        }
    }

    public static boolean showUpdateDialog(Activity activity){
        boolean bShow = false;
        if(activity != null){
            UpgradeData data = UpgradeNotifyStore.getCachedUpgradeData(activity);
            if(UpgradeData.valid(data)){
                AlinkApplication mgr = AlinkApplication.getInstance();
                // Stays 0 if the package lookup throws, so any positive cached code then counts as
                // newer.
                int localVersionCode = 0;
                try {
                    PackageInfo packageInfo = mgr.getPackageManager().getPackageInfo(mgr.getPackageName(), 0);
                    localVersionCode = packageInfo.versionCode;
                } catch (Exception e) {
                    ALog.e(TAG, "showGuide()", e);
                }

                ALog.d(TAG, "showUpdateDialog(): d/c: " + data.versionCode + "/" + localVersionCode);
                // For example, cached 120 against installed 118 passes, while a cached 0 or an
                // equal code skips the dialog.
                if((data.versionCode > 0) && (data.versionCode > localVersionCode)){
                    String currentVersion = AConfigure.getAppVersion();
                    // A new app version string restarts the notify count and last-notify time, so
                    // throttling begins afresh.
                    if(!TextUtils.equals(currentVersion, UpgradeNotifyStore.getCurrentVersion(mgr))){
                        UpgradeNotifyStore.saveCurrentVersion(mgr, currentVersion);
                        UpgradeNotifyStore.resetNotifyTimes(mgr);
                        UpgradeNotifyStore.resetLastNotifyUpgradeTime(mgr);
                    }
                    boolean isTime = UpgradeNotifyStore.isNotificationTime(mgr);
                    boolean isForceUpdate = UpgradeNotifyStore.foreUpgrade(mgr);
                    // type 2 marks a beta test build
                    boolean isForce = (2 == data.type);
                    if(isTime){
                        int screenWidth = (int) DensityUtils.getScreenWidth(activity);
                        int upgradeDialogWidth = (int) (screenWidth * 0.75);
                        try {
                            // Pipe separators become HTML line breaks; a null changeLog throws
                            // here, is logged and is left as it is.
                            data.changeLog = data.changeLog.replace("|","<br/>");
                        } catch (Exception e) {
                            ALog.e(TAG, "showUpdateDialog()", e);
                        }

                        UpgradeDialogBuilder builder = new UpgradeDialogBuilder();
                        Dialog dia = builder.build(activity, data.versionName, data.changeLog, isForceUpdate, data.url, isForce);
                        dia.show();

                        // Recorded after showing so later isNotificationTime checks see this
                        // prompt.
                        UpgradeNotifyStore.updateNotificationTime(activity);
                        UpgradeNotifyStore.increaseNotifyTimes(mgr);
                        bShow = true;
                    }
                }
            }
        }
        return bShow;
    }

}
