/*
 * Shows an upgrade prompt built from cached upgrade data and handles its buttons. The static
 * showUpdateDialog decides whether to show it in three steps: the data must be valid, then either
 * the notification time has come or the upgrade is forced, and finally the offered version must be
 * newer than the installed one. The dialog's click listener is a new instance holding the same
 * UpgradeData, so the confirm button opens its url.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.business.upgrade.UpgradeData;
import com.aliyun.alink.utils.ALog;

public class UpgradeDialogListener implements View.OnClickListener {
    private UpgradeData upgradeData = null;

    public UpgradeDialogListener(UpgradeData d) {
        this.upgradeData = d;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Confirm opens the url with ACTION_VIEW from the application instance.
        // FLAG_ACTIVITY_NEW_TASK is required because that context is not an activity.
        if (id == ResourceIds3.DrawableIds.confirmButtonId) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeData.url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AlinkApplication.getInstance().startActivity(intent);
        } else if (id == ResourceIds3.DrawableIds.cancelButtonId) {
        }
    }

    /**
     * 根据缓存的升级信息弹出升级对话框
     * 
     * @param context 当前页面
     * @return 是否弹出了对话框
     */
    public static boolean showUpdateDialog(final Activity context) {
        if (null == context) {
            return false;
        }

        UpgradeData upgradeData = UpgradeNotifyStore.getCachedUpgradeData(context);
        if (!UpgradeData.valid(upgradeData)) {
            return false;
        }

        ALog.d("UpgradeDialogHolder", "showUpdateDialog(): f: " + upgradeData.force);
        if (UpgradeNotifyStore.isNotificationTime(context) || upgradeData.force) {
            AlinkApplication app = AlinkApplication.getInstance();
            // If the installed version cannot be read it stays 0, so any positive offered version
            // counts as newer.
            int versionCode = 0;
            try {
                PackageInfo packageInfo = app.getPackageManager().getPackageInfo(
                        app.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (Exception e) {
                ALog.e("UpgradeDialogHolder", "showGuide()", e);
            }
            ALog.d("UpgradeDialogHolder",
                    "showUpdateDialog(): d/c: " + upgradeData.versionCode + "/" + versionCode);
            // description format: 1st feature | 2nd feature | 3rd feature
            if (upgradeData.versionCode > 0 && upgradeData.versionCode > versionCode) {
                // The dialog is three quarters of the screen width, for example 810 px on a 1080
                // px screen.
                int dialogWidth = (int) (DisplayUtils.getScreenWidth(context) * 0.75);
                try {
                    // Turns each "|" separator into a paragraph break, for example "a|b" becomes
                    // "<P>a</P><P>b</P>".
                    upgradeData.changeLog = "<P>" + upgradeData.changeLog.replace("|", "</P><P>")
                            + "</P>";
                } catch (Exception e) {
                    ALog.e("UpgradeDialogHolder", "showUpdateDialog()", e);
                }
                upgradeData.changeLog = upgradeData.changeLog.replace("|", "</br>");

                Dialog dialog = DialogUtils.generateDialog_title_2button(context,
                        ASlideDialog.Gravity.Center, dialogWidth, RelativeLayout.LayoutParams.WRAP_CONTENT,
                        upgradeData.versionName, upgradeData.changeLog,
                        context.getString(ResourceIds3.StyleIds.confirmTextId),
                        context.getString(ResourceIds3.StyleIds.cancelTextId),
                        new UpgradeDialogListener(upgradeData));
                RedEnvelopDialogHolder.upDateNoEnvelop();
                dialog.show();

                // The stored notification time is updated only when a dialog was actually shown.
                // The early returns leave it untouched.
                UpgradeNotifyStore.updateNotificationTime(context);
                return true;
            }
        }
        return false;
    }

}
