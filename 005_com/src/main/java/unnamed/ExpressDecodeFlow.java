/*
 * Express preview flow: converts the frame's raw bytes to a YuvImage, takes the centered square
 * from centerRect and decodes with 48 as yuvcodeDecode's third argument, which is the only
 * difference from the QR and barcode flows.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.YuvImage;

import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kaka.decode.KakaDecode;

public class ExpressDecodeFlow extends AllCodeDecodeFlow {

    public ExpressDecodeFlow() {
    }

    public ExpressDecodeFlow(String flowName, ScanController cameraController) {
        super(flowName,cameraController);
    }

    public ExpressDecodeFlow(String flowName) {
        super(flowName);
    }

    @Override
    public DecodeResult decode(ImageFrame imageFrame) {
        YuvImage temp = imageFrame.getYuvImageFromByteDatas();

        Rect rect = centerRect(temp.getWidth(), temp.getHeight());

        // The frame must hold raw bytes with a valid size and format; otherwise
        // getYuvImageFromByteDatas returns null.
        DecodeResult result = KakaDecode.yuvcodeDecode(temp,rect, 48);

        return result;
    }

}
