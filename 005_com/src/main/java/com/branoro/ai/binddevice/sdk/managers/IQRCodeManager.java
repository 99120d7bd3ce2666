/*
 * Declares a resettable, releasable check of whether a QR code string is recognized.
 */
package com.branoro.ai.binddevice.sdk.managers;

import com.branoro.ai.binddevice.sdk.common.IReset;
import com.branoro.ai.binddevice.sdk.utility.IRelease;

public interface IQRCodeManager extends IReset,IRelease {
    // 判断是否可以识别的二维码
    boolean checkValid(String qrCode);
}
