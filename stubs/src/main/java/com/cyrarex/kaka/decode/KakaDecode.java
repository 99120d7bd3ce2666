// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kaka.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

/**
 * Entry to the native code decoder. The decoding engine is native code that is not part of this
 * build, so every call reports that no code was found (null), and the scan flows carry on with the
 * next frame.
 */
public final class KakaDecode {
    private KakaDecode() {
    }

    /** Looks for codes of the kinds in typeMask inside rect of a camera frame; null when none is found. */
    public static DecodeResult yuvcodeDecode(YuvImage image, Rect rect, int typeMask) {
        return null;
    }

    /** Looks for a QR code in the picture file at path; null when none is found. */
    public static DecodeResult codeDecodePictureWithQr(String path) {
        return null;
    }

    /** Looks for a QR code in the bitmap; null when none is found. */
    public static DecodeResult codeDecodePictureWithQr(Bitmap bitmap) {
        return null;
    }
}
