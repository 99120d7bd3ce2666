/*
 * Base for the scan dialog helpers, holding the ScanController that every restart and stop call is
 * forwarded to; each of these calls is a no-op when the controller is null. Dialogs are shown on
 * the UI thread. Before the show, any fragment with the same tag is removed and camera frames are
 * stopped, so callers get one dialog per tag. The default callbacks restart the camera afterwards.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.cyrarex.kakalib.views.IKaDialogCallback;
import com.cyrarex.kakalib.views.KaDialogFragment;
import com.pnf.dex2jar2;

/**
 * 扫描结果对话框基类； 实现了 1. 对话框结果后重启照相机 2. 停止照相 3. 根据传入的fragment显示对话框
 */
public class ScanResultBase {

    private ScanController scanController;

    public ScanController getScanController() {
        return scanController;
    }

    public ScanResultBase(ScanController scanController) {
        this.scanController = scanController;
    }

    /**
     * A null fragment is skipped. Otherwise the removal is committed with commitAllowingStateLoss,
     * so it does not throw after the activity's state was saved.
     */
    protected static void removeFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {
        if (fragment != null) {
            HuoYanLog.Logd("KakaLibBaseDialogHelper", "#####find fragment" + fragment);
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Does nothing when the activity or tag is null, or when no fragment carries the tag. Removal
     * is committed allowing state loss, like removeFragment.
     */
    protected void dismissDialogByTag(FragmentActivity activity, String tag) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (null != activity && tag != null) {

            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                HuoYanLog.Logd("KakaLibBaseDialogHelper", "#####find dialog" + tag);
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            }
        }
    }

    protected void restartPreview() {
        if (null != scanController) {
            scanController.restartPreviewMode();
        }
    }

    protected void restartPreviewAndRequestFrame() {
        if (null != scanController) {
            scanController.restartPreviewModeAndRequestOneFrame();
        }
    }

    /**
     * Default callbacks: a dismiss only restarts the preview, while a cancel also requests one
     * frame.
     */
    public void showDialogFragment(FragmentActivity activity, KaDialogFragment dialog, final String tag) {
        showDialogFragment(activity, dialog, tag, new IKaDialogCallback() {

            @Override
            public void onDismiss() {
                restartPreview();
            }

            @Override
            public void onCancel() {
                restartPreviewAndRequestFrame();
            }
        });

    }

    /**
     * 
     * @param activity
     *            nothing is shown if null
     * @param dialog
     *            nothing is shown if null
     * @param tag
     *            probable null
     * @param kaCallback
     *            probable null
     */
    public void showDialogFragment(final FragmentActivity activity, final KaDialogFragment dialog, final String tag,
            final IKaDialogCallback kaCallback) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (activity == null || dialog == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                if (null != activity) {
                    // The old dialog under this tag is removed first, and frames are stopped
                    // before the new dialog appears. With a null tag nothing is removed and the
                    // dialog is shown untagged.
                    dismissDialogByTag(activity, tag);
                    stopCameraFrame();
                    dialog.setKaCallback(kaCallback);
                    dialog.show(activity.getSupportFragmentManager(), tag);
                }
            }
        });
    }

    // 停止照相
    protected void stopCameraFrame() {
        if (null != scanController) {
            scanController.stopCameraFrame();
        }
    }

}
