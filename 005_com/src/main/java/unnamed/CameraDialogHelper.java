/*
 * Shows the camera dialogs: an open-failure message that finishes the activity when dismissed, a
 * scan help dialog, and an opening animation dialog. The opening dialog is held in initAnimDialog.
 * showOpenCameraDialog creates and shows it under a lock. dismissOpenCameraDialog animates it out
 * on the UI thread and clears the field once it reports dismissal.
 * dismissOpenCameraDialogWithOutAnim removes it at once and clears the field. While the field
 * holds a dialog that is still showing or visible, no second one is created.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.aliyun.alink.R;
import com.cyrarex.kakalib.views.IKaDialogCallback;
import com.cyrarex.kakalib.views.KakaLibInitAnimDialogFragment;
import com.cyrarex.kakalib.views.KakaLibScanHelpDialogFragment;
import com.cyrarex.kakalib.views.KakaLibTextDialogFragment;
import com.pnf.dex2jar2;

/**
 * 相机对话框助手； 集中处理 相机报错，相机打开中，显示相机使用指南 等对话框
 */
public class CameraDialogHelper extends ScanResultBase {

    public CameraDialogHelper(ScanController scanController) {
        super(scanController);
    }

    /**
     * 显示相机错误对话框
     * 
     */
    public void showOpenCameraErrorDialog(final FragmentActivity activity) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        KakaLibTextDialogFragment openCameraErrorDialog = KakaLibTextDialogFragment.newInstance(activity
                .getString(ResourceIdHelper.getStringIdByName(activity, "kakalib_msg_camera_framework_bug",
                        R.string.kakalib_msg_camera_framework_bug)));
        // onDismiss finishes the activity, so the screen closes after the message. onCancel is
        // empty, so a cancel leaves the activity open.
        showDialogFragment(activity, openCameraErrorDialog, "CAMERA_OPENING_ERROR", new IKaDialogCallback() {

            @Override
            public void onDismiss() {
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 显示使用帮助对话框
     * 
     * @param mainActivity
     */
    public void showScanHelpDialog(FragmentActivity mainActivity) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        showDialogFragment(mainActivity, KakaLibScanHelpDialogFragment.newInstance(), "CAMERA_HELP");
    }

    /** camera OPENING */
    private KakaLibInitAnimDialogFragment initAnimDialog;

    /**
     * 显示开启照相机等待对话框
     */
    public void showOpenCameraDialog(FragmentManager fm) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        synchronized (this) {
            // A new dialog is made only when none exists, or when the old one is neither showing
            // nor visible; the lock keeps two callers from both passing this check. Example: a
            // second call while the first dialog is up does nothing.
            if (initAnimDialog == null || (!initAnimDialog.isShow() && !initAnimDialog.isVisible())) {
                // It is shown straight on the FragmentManager, not through showDialogFragment, so
                // no tagged dialog is cleared and camera frames are not stopped;
                // setCancelable(false) keeps the user from dismissing it.
                initAnimDialog = new KakaLibInitAnimDialogFragment();
                initAnimDialog.setCancelable(false);
                initAnimDialog.setKaCallback(null);
                initAnimDialog.show(fm, "CAMERA_OPENING");
            }
        }

    }

    public void dismissOpenCameraDialog(FragmentActivity fm) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        AppLogger.Logd("MainViewHelper", "dismissOpenCameraDialog");
        fm.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                AppLogger.Logd("MainViewHelper", "dismissOpenCameraDialog ,inintCameraDialogFragment ="
                        + initAnimDialog);
                if (initAnimDialog != null) {
                    // The callback is swapped in just before the animation, so the field is
                    // cleared only when the dialog actually reports its dismissal.
                    initAnimDialog.setKaCallback(new IKaDialogCallback() {

                        @Override
                        public void onDismiss() {
                            dex2jar2.b(dex2jar2.a() ? 1 : 0);
                            initAnimDialog = null;
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    initAnimDialog.startAnimAndDismisDialog();
                }
            }
        });

    }

    /**
     * 移除开启相机dailog
     * 
     */
    @SuppressLint("CommitTransaction")
    public void dismissOpenCameraDialogWithOutAnim(FragmentManager fm) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        AppLogger.Logd("MainViewHelper", "dismissOpenCameraDialogWithOutAnim ,inintCameraDialogFragment ="
                + initAnimDialog);
        // With a null fm nothing happens and the field keeps its dialog. Otherwise removeFragment
        // commits, allowing state loss, and the field is cleared right away with no callback
        // involved.
        if (initAnimDialog != null && fm != null) {
            FragmentTransaction beginTransaction = fm.beginTransaction();
            removeFragment(beginTransaction, initAnimDialog);
            initAnimDialog = null;
        }

    }
}
