/*
 * Checks scanned QR code text and derives an access point name from it. reset only reports success
 * and release does nothing, so the class keeps no state between calls.
 */
package unnamed;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.IQRCodeManager;

public class QrCodeManagerImpl implements IQRCodeManager {

	public QrCodeManagerImpl() {

	}

	/**
	 * 检查二维码合法性
	 * 
	 * @param QRCode 二维码内容
	 * @return true or false
	 */
	@Override
	public boolean checkValid(String QRCode) {
		if (QRCode == null || QRCode.equals("")) {
			LogUtil3.d("QRCodeManager", "check valid failed : QRCode is null");
			return false;
		} else {
			return isValidQrCode(QRCode);
		}
	}

	/**
	 * 检查二维码是否合法：长度须为22、106、64、109、70或69；
	 * 含"http:"时须含"cd="或"id=info"，否则长度须为22
	 * 
	 * @param qrCode 二维码内容
	 * @return true or false
	 */
	private boolean isValidQrCode(String qrCode) {
		int mMatchLength[] = { 22, 106, 64, 109, 70, 69 };
		boolean isValid = false;
		if (qrCode != null) {
			int length = qrCode.length();
			// Example: a 64-character text passes this length loop, but it still needs "http:"
			// together with one of the markers, because only length 22 is accepted without
			// "http:".
			for (int i : mMatchLength) {
				if (length == i) {
					isValid = true;
					break;
				}
			}
			if (!isValid) {
				return false;
			}
			isValid = false;
			if (qrCode.contains("http:")) {
				if (qrCode.contains("cd=") || qrCode.contains("id=info")) {
					isValid = true;
				}
			} else {
				if (length == 22) {
					isValid = true;
				}
			}
		}
		return isValid;
	}

	/**
	 * getSSID does not call checkValid. A length outside the six valid ones gives an empty string.
	 * Example: a 22-character code gives the fixed prefix plus its last 4 characters, and a
	 * 106-character code gives its last 13 characters.
	 */
	public String getSSID(String QRCode) {
		String result = "";
		if (QRCode.length() == 22 || QRCode.length() == 64 || QRCode.length() == 70
				|| QRCode.length() == 69) {
			result = "midea_ac_";
			result += QRCode.substring(QRCode.length() - 4, QRCode.length());
		} else if (QRCode.length() == 106 || QRCode.length() == 109) {
			result = QRCode.substring(QRCode.length() - 13, QRCode.length());
		}
		return result;
	}

	@Override
	public void reset(BindCallBack<Void> callback) {
		if (callback != null) {
			callback.onSuccess(null);
		}
		LogUtil3.d("QRCodeManager", "reset success");
	}

	@Override
	public void release() {
	}

}
