/*
 * Decodes a QR code from a still picture instead of a preview frame: an ImageFrame built from a
 * file path or a Bitmap goes to KakaDecode.codeDecodePictureWithQr, and the raw-byte path of the
 * parent is not used.
 */
package unnamed;

import android.text.TextUtils;

import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kaka.decode.KakaDecode;

/**
 * decode qrcode from album or local
 *
 */
public class AlbumQrDecodeFlow extends AllCodeDecodeFlow {

    public AlbumQrDecodeFlow() {
    }

    public AlbumQrDecodeFlow(String flowName, ScanController ScanController) {
        super(flowName, ScanController);
    }

    public AlbumQrDecodeFlow(String flowName) {
        super(flowName);
    }

    @Override
    public DecodeResult decode(ImageFrame imageFrame) {

        DecodeResult decodeResult = null;

        // A non-empty path wins over a bitmap, so a frame that carries both is decoded from the
        // file.
        if(!TextUtils.isEmpty(imageFrame.getImagePath())){

            decodeResult = KakaDecode.codeDecodePictureWithQr(imageFrame.getImagePath());

        }else if (imageFrame.getBitmapData()!=null){//bitmap data

            decodeResult = KakaDecode.codeDecodePictureWithQr(imageFrame.getBitmapData());
        }else{

            // With neither source present, only an error is logged and the null result falls
            // through to the return.
            HuoYanLog.Loge("KakaLibDecodeFlow", "相册取图界面模式，传入的 图片路径或者bitmap均为空");
        }


        return decodeResult;
    }
}
