/*
 * Static builders that pair each decode flow type with a fixed flow name and with the caller's
 * ScanController and DecodeResultProcessor: combined QR and barcode, QR only, express, barcode
 * only, QR from an album picture, and logo scanning. Each builder constructs the flow and then
 * attaches the processor through setDecodeResultProcesser, because the constructors used here take
 * no processor.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.cyrarex.kakalib.business.decodeflow.KakaLibScanLogoFlow;

public class DecodeFlowFactory {

    public DecodeFlowFactory() {
    }

    public static DecodeFlow buildDecodeQRAndBarCodeFlow(ScanController controller,DecodeResultProcessor resultProcesser){
        DecodeFlow decodeFlow = new AllCodeDecodeFlow("FLOW_NAME_PREVIEW_DECODE_QR_AND_BARCODE",controller);
        decodeFlow.setDecodeResultProcesser(resultProcesser);
        return decodeFlow;
    }

    public static DecodeFlow buildDecodeQROnlyFlow(ScanController controller,DecodeResultProcessor resultProcesser){
        DecodeFlow decodeFlow = new QrDecodeFlow("FLOW_NAME_PREVIEW_DECODE_QR_ONLY",controller);
        decodeFlow.setDecodeResultProcesser(resultProcesser);
        return decodeFlow;
    }

    public static DecodeFlow buildDecodeExpressOnlyFlow(ScanController controller,DecodeResultProcessor resultProcesser){
        DecodeFlow decodeFlow = new ExpressDecodeFlow("FLOW_NAME_PREVIEW_DECODE_EXPRESS_ONLY",controller);
        decodeFlow.setDecodeResultProcesser(resultProcesser);
        return decodeFlow;
    }

    public static DecodeFlow buildBarCodeDecodeFlow(ScanController controller,DecodeResultProcessor resultProcesser){
        DecodeFlow decodeFlow = new BarCodeDecodeFlow("FLOW_NAME_PREVIEW_DECODE_BARCODE_ONLY",controller);
        decodeFlow.setDecodeResultProcesser(resultProcesser);
        return decodeFlow;
    }

    /**
     * Returns the concrete AlbumQrDecodeFlow type, so callers need no cast; its decode reads the
     * frame's image path or bitmap instead of preview bytes.
     */
    public static AlbumQrDecodeFlow buildQRCodeFromAlbumDecodeFlow(ScanController controller,DecodeResultProcessor resultProcesser){
        AlbumQrDecodeFlow decodeFlow = new AlbumQrDecodeFlow("FLOW_NAME_ABOUT_QR_CODE_FROM_ALBUM",controller);
        decodeFlow.setDecodeResultProcesser(resultProcesser);
        return decodeFlow;
    }

    /**
     * Unlike the other builders, this one also needs the preview container size, the view that
     * shows decode tips and the preview rectangle, all passed straight to the KakaLibScanLogoFlow
     * constructor.
     */
    public static KakaLibScanLogoFlow buildScanLogoFlow(Point previewContainerSize,ScanController controller,View decodeTipLayout,Rect previewRect,DecodeResultProcessor resultProcesser){
        KakaLibScanLogoFlow decodeFlow = new KakaLibScanLogoFlow(previewContainerSize, decodeTipLayout, previewRect,"FLOW_NAME_ABOUT_PREVIEW_DECODE_LOGO", controller);
        decodeFlow.setDecodeResultProcesser(resultProcesser);
        return decodeFlow;
    }
}
