/*
 * Shows decoded album images as raw text, like RawProcesser. On a decode failure it shows a
 * no-QR-code dialog and reports true instead of the inherited false.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public class QrFromAlbumRawProcesser extends RawProcesser {

    private ScanResultDialogs dialogHelper;

    public QrFromAlbumRawProcesser(ScanController scanController, FragmentActivity fragmentActivity) {
        super(scanController, fragmentActivity);
        dialogHelper = new ScanResultDialogs(scanController);
    }

    @Override
    public boolean decodeFailed(Throwable error) {
        // 相册查询未识别到时弹框
        boolean result = false;
        if (dialogHelper != null) {
            dialogHelper.showNoQRCodeFoundDialog(getFragmentActivity());
            result = true;
        }
        return result;
    }
}
