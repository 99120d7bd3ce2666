/*
 * Shows decoded album codes as plain text, as RawProcessor does. When decoding fails, it shows a
 * no-QR-code dialog and reports the failure as consumed.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public class QrFromAlbumRawProcessor extends RawProcessor {

	/**
	 * 处理从相册获取的二维码结果<br>
	 * 只处理<br>
	 * 1.文本 2.失败情况
	 */

	private ScanResultDialogs qrDialogHelper;

	public QrFromAlbumRawProcessor(ScanController controller, FragmentActivity activity) {
		super(controller, activity);
		// This is a separate ScanResultDialogs from the one RawProcessor keeps privately.
		this.qrDialogHelper = new ScanResultDialogs(controller);
	}

	/**
	 * Return value indicates whether we consumed this failure
	 */
	@Override
	public boolean decodeFailed(Throwable e) {
		if (qrDialogHelper != null) {
			qrDialogHelper.showNoQRCodeFoundDialog(getFragmentActivity());
			return true;
		}

		return false;
	}
}
