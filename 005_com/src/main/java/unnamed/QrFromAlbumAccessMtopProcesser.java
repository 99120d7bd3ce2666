/*
 * Handles decoded album images the same way as AccessMtopProcesser. When decoding finds nothing,
 * it shows a no-QR-code dialog and returns true, where the inherited version returns false.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public class QrFromAlbumAccessMtopProcesser extends AccessMtopProcesser {

    private ScanResultDialogs dialogHelper2;

    public QrFromAlbumAccessMtopProcesser(ScanController scanController, FragmentActivity fragmentActivity) {
        super(scanController, fragmentActivity);
        dialogHelper2 = new ScanResultDialogs(scanController);
    }

    @Override
    public boolean decodeFailed(Throwable error) {
        // 相册查询未识别到时弹框
        boolean result = false;
        if (dialogHelper2 != null) {
            dialogHelper2.showNoQRCodeFoundDialog(getFragmentActivity());
            result = true;
        }
        return result;
    }
}
