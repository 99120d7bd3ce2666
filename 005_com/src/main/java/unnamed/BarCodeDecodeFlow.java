/*
 * Barcode-only preview flow: the same pipeline as the parent (a YuvImage from the raw bytes, a
 * centered square from centerRect, then KakaDecode.yuvcodeDecode) but with 127 as the decoder's
 * third argument.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.YuvImage;

import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kaka.decode.KakaDecode;

/**
 * decode flow only for barcode
 *
 */
public class BarCodeDecodeFlow extends  AllCodeDecodeFlow {

    public BarCodeDecodeFlow() {
    }

    public BarCodeDecodeFlow(String flowName, ScanController cameraController) {
        super(flowName,cameraController);
    }

    public BarCodeDecodeFlow(String flowName) {
        super(flowName);
    }

    @Override
    public DecodeResult decode(ImageFrame imageFrame) {

        YuvImage temp = imageFrame.getYuvImageFromByteDatas();

        Rect rect = centerRect(temp.getWidth(), temp.getHeight());

        // Requires a frame with raw bytes and a positive format, width and height; the parent's
        // null-frame guard is not repeated here.
        DecodeResult result = KakaDecode.yuvcodeDecode(temp,rect, 127);

        return result;
    }
}
