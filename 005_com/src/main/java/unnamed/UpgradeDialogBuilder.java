/*
 * Builds the non-cancelable upgrade dialog. It renders the version name and change log as HTML and
 * swaps in a beta-test title when asked. The upgrade button dismisses the dialog, opens the url,
 * finishes the calling Activity if the upgrade is forced, and records a click event. The
 * later-update area is hidden when the upgrade is forced, so the upgrade button is then the only
 * control that closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

class UpgradeDialogBuilder {
    
    public Dialog build(final Context context, String versionName, String changeLog,
                        final boolean forceUpgrade, final String url, boolean betatest) {
        final Dialog dialog = new Dialog(context, ResourceIds.Style.ASlideDialog);
        // Back presses and outside touches do not close the dialog, so it closes only through its
        // own controls.
        dialog.setCancelable(false);
        View root = View.inflate(context, ResourceIds.Layout.dialog_home3_device_upgrade, null);
        dialog.setContentView(root);
        
        // 新版本信息
        TextView textView = (TextView) root
                .findViewById(ResourceIds.ViewIds.textview_home3_upgrade_version);
        CharSequence versionSpan = HtmlUtils.fromHtml(context, versionName);
        textView.setText(versionSpan);
        
        if (betatest) {
            textView = (TextView) root
                    .findViewById(ResourceIds.ViewIds.texview_home3_upgrade_title);
            // Only the beta case changes the title; otherwise the layout's own title text stays.
            textView.setText(ResourceIds.StringIds.home3_updatedialog_title_bate_test);
        }
        // 更新log
        textView = (TextView) root
                .findViewById(ResourceIds.ViewIds.textview_home3_upgrade_change_log);
        CharSequence change_log_span = HtmlUtils.fromHtml(context, changeLog);
        textView.setText(change_log_span);
        // 更新button
        Button button = (Button) root.findViewById(ResourceIds.ViewIds.button_home3_upgrade);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AlinkApplication.getInstance().startActivity(i);
                // Finishing applies only when the context is an Activity; with any other context a
                // forced upgrade just opens the link.
                if (forceUpgrade && context instanceof Activity) {
                    ((Activity) context).finish();
                }
                //马上升级事件
                TBS.Adv.ctrlClicked(CT.Button, "click-upgradeDialog-update");
            }
        });
        // 稍后更新liearlayout
        View hotlayout = root
                .findViewById(ResourceIds.ViewIds.liearlayout_home3_upgrade);
        // A forced upgrade removes the later-update area entirely, rather than only disabling its
        // click handler.
        if (forceUpgrade) {
            hotlayout.setVisibility(View.GONE);
        } else {
            hotlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    //稍后更新事件
                    TBS.Adv.ctrlClicked(CT.Button, "click-upgradeDialog-nextTime");
                }
            });
        }
        return dialog;
    }
    
}
