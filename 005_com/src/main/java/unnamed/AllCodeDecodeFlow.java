/*
 * Default decode flow for camera preview frames: the frame's raw bytes are wrapped as a YuvImage,
 * centerRect cuts a centered square from it, and both go to KakaDecode.yuvcodeDecode with 639 as
 * the third argument.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.YuvImage;

import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kaka.decode.KakaDecode;

/**
 * default decode flow,try to decode all type barcode
 *
 */
public class AllCodeDecodeFlow extends DecodeFlow {

    public AllCodeDecodeFlow() {
    }

    public AllCodeDecodeFlow(String flowName) {
        super(flowName);
    }

    public AllCodeDecodeFlow(String flowName, ScanController scanController) {
        super(flowName, scanController);
    }

    @Override
    public DecodeResult decode(ImageFrame imageFrame) {
        DecodeResult decodeResult = null;
        // A null frame yields a null result instead of an exception; the QR, barcode and express
        // subclasses make the same call with 512, 127 and 48.
        if(imageFrame != null) {
            YuvImage temp = imageFrame.getYuvImageFromByteDatas();
            Rect rect = centerRect(temp.getWidth(),temp.getHeight());
            decodeResult = KakaDecode.yuvcodeDecode(temp, rect, 639);
        }
        return decodeResult;
    }
}
