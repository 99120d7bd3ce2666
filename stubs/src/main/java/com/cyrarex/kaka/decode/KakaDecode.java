// Stand-in for the barcode/QR scanning library: only the members this project calls; the decoding is handed to ZXing.
package com.cyrarex.kaka.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Entry to the code decoder: finds a code in a camera frame (the luminance of its NV21 bytes inside
 * the given rectangle) or a picture. The kinds asked for: bit 512 QR codes, the lower bits product
 * bar codes. Null when none is found.
 */
public final class KakaDecode {
    private static final int QR = 512;

    private KakaDecode() {
    }

    /** Looks for codes of the kinds in typeMask inside rect of a camera frame; null when none is found. */
    public static DecodeResult yuvcodeDecode(YuvImage image, Rect rect, int typeMask) {
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, image.getWidth(), image.getHeight())) {
            return null;
        }
        return decode(new PlanarYUVLuminanceSource(image.getYuvData(), image.getWidth(), image.getHeight(),
                r.left, r.top, r.width(), r.height(), false), typeMask);
    }

    /** Looks for a QR code in the picture file at path; null when none is found. */
    public static DecodeResult codeDecodePictureWithQr(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : codeDecodePictureWithQr(bitmap);
    }

    /** Looks for a QR code in the bitmap; null when none is found. */
    public static DecodeResult codeDecodePictureWithQr(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return decode(new RGBLuminanceSource(w, h, pixels), QR);
    }

    private static DecodeResult decode(LuminanceSource source, int typeMask) {
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        if ((typeMask & QR) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if ((typeMask & 127) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.CODE_128);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        try {
            Result found = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            DecodeResult result = new DecodeResult();
            result.type = found.getBarcodeFormat() == BarcodeFormat.QR_CODE ? 1 : 0;
            result.strCode = found.getText();
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
