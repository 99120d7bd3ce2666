/*
 * Decides whether to show an upgrade prompt and provides a click handler that opens the upgrade
 * link. showUpdateDialog reads the cached upgrade data and compares its version code with the
 * installed package's. When the app version string has changed, it resets the stored notify count
 * and time. It then shows a dialog from UpgradeDialogBuilder only if the store reports
 * notification time, and afterwards records that time and increments the show count.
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

public class UpgradeDialog implements View.OnClickListener {
    /**
     * Holds the url that onClick opens; it is set only by the constructor.
     */
    private UpgradeData upgradeData = null;
    
    public UpgradeDialog(UpgradeData upgradeData) {
        this.upgradeData = upgradeData;
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.ViewIds.button_adialog_right) {
            // The right button opens upgradeData.url in whatever app handles a view intent, and
            // the left button does nothing.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeData.url));
            // NEW_TASK is required because the activity is started from the application object,
            // not from an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AlinkApplication.getInstance().startActivity(i);
        } else if (id == ResourceIds.ViewIds.button_adialog_left) {
            //下次再说
        }
    }
    
    /**
     * Returns true only when a dialog was actually shown.
     */
    public static boolean showUpdateDialog(Activity activity) {
        boolean result = false;
        if (activity == null) {
            return result;
        }
        
        UpgradeData upgradeData = UpgradeNotifyStore.getCachedUpgradeData(activity);
        // Absent or invalid cached data ends here with false. Otherwise result is reset so that
        // every later path defaults to false.
        result = UpgradeData.valid(upgradeData);
        if (!result) {
            return result;
        } else {
            result = false;
        }
        
        AlinkApplication application = AlinkApplication.getInstance();
        
        // get current version code
        int versionCode = 0;
        // If the package lookup fails, versionCode stays 0, so any positive cached version counts
        // as newer.
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(
                    application.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception ex) {
            ALog.e("UpgradeDialogHolder", "showGuide()", ex);
        }
        
        ALog.d("UpgradeDialogHolder", "showUpdateDialog()" + ": d/c: " + upgradeData.versionCode
                + "/" + versionCode);
        
        // For example, cached 120 against installed 118 proceeds, while an equal or lower cached
        // code returns false.
        if (upgradeData.versionCode > 0 && upgradeData.versionCode > versionCode) {
            // 版本变化时保存当前版本号, 并重置提醒次数和提醒时间
            String currentVersion = AConfigure.getAppVersion();
            String cacheVersion = UpgradeNotifyStore.getCurrentVersion(application);
            
            // Comparing version strings rather than codes means the counters restart after each
            // app update.
            if (!TextUtils.equals(currentVersion, cacheVersion)) {
                UpgradeNotifyStore.saveCurrentVersion(application, currentVersion);
                UpgradeNotifyStore.resetNotifyTimes(application);
                UpgradeNotifyStore.resetLastNotifyUpgradeTime(application);
            }
            
            int count = UpgradeNotifyStore.isNotificationTime(application) ? 1 : 0;
            // Whether the upgrade is forced comes from the store, not from the upgrade data.
            boolean forceUpgrade = UpgradeNotifyStore.foreUpgrade(application);
            boolean betatest = 2 == upgradeData.type;
            
            if (count > 0) {
                int width = (int) (DisplayUtils.getScreenWidth(activity) * 0.75);

                try {
                    // Pipes become HTML line breaks for the builder's HTML rendering. A null
                    // changeLog throws here, but the dialog is still built.
                    upgradeData.changeLog = upgradeData.changeLog.replace("|", "<br/>");
                } catch (Exception ex) {
                    ALog.e("UpgradeDialogHolder", "showUpdateDialog()", ex);
                }

                UpgradeDialogBuilder builder = new UpgradeDialogBuilder();

                Dialog dialog = builder.build(activity, upgradeData.versionName,
                        upgradeData.changeLog, forceUpgrade, upgradeData.url, betatest);

                dialog.show();

                // 更新通知时间
                UpgradeNotifyStore.updateNotificationTime(activity);
                // increase show times
                UpgradeNotifyStore.increaseNotifyTimes(application);
                
                result = true;
            }
        }
        
        return result;
    }
    
}
