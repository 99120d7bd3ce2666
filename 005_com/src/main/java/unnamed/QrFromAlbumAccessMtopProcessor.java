/*
 * Handles codes decoded from an album picture with the full lookup behaviour of
 * AccessMtopProcessor. It adds one failure case: when nothing decodes, a no-QR-code dialog
 * appears.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public class QrFromAlbumAccessMtopProcessor extends AccessMtopProcessor{

    /**
     * 处理从相册获取的二维码结果<br>
     * 只处理<br>
     * 1.失败情况<br>
     * 2.二维码类并提供URL检查接口
     */


    private ScanResultDialogs qrDialogHelper2;

    public QrFromAlbumAccessMtopProcessor(ScanController controller, FragmentActivity activity) {
        super(controller, activity);
        this.qrDialogHelper2 = new ScanResultDialogs(controller);
    }

    // ////////////////////////////////////// 公共public 方法 ////////////////////////////////////////




    /**
     * Return value indicates whether we consumed this failure
     */
    @Override
    public boolean decodeFailed(Throwable e) {
        // The helper is created in the constructor, so after construction the failure is shown and
        // reported as consumed.
        if(qrDialogHelper2 != null) {
            qrDialogHelper2.showNoQRCodeFoundDialog(getFragmentActivity());
            return true;
        }

        return false;
    }
}
