/*
 * QR-only preview flow: wraps the frame's raw bytes in a YuvImage, takes the centered square from
 * centerRect and decodes with 512 as yuvcodeDecode's third argument.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.YuvImage;

import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kaka.decode.KakaDecode;

public class QrDecodeFlow extends AllCodeDecodeFlow {

    public QrDecodeFlow() {
    }

    public QrDecodeFlow(String flowName, ScanController cameraController) {
        super(flowName,cameraController);
    }

    public QrDecodeFlow(String flowName) {
        super(flowName);
    }

    @Override
    public DecodeResult decode(ImageFrame imageFrame) {
        YuvImage temp = imageFrame.getYuvImageFromByteDatas();

        Rect rect = centerRect(temp.getWidth(), temp.getHeight());

        // Requires a frame with raw bytes and a positive format, width and height; the parent's
        // null-frame guard is not repeated here.
        DecodeResult result = KakaDecode.yuvcodeDecode(temp,rect, 512);

        return result;
    }

}
