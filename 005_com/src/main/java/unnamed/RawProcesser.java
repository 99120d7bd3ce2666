/*
 * Shows any DecodeResult as text through its own ScanResultDialogs, without checking its type or
 * making a network call. Anything else, null included, restarts the preview and requests one
 * frame. Both methods return false, and a decode failure shows nothing.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.cyrarex.kaka.decode.DecodeResult;

/**
 * 如果你想自己处理扫描结果，就用这个解码
 */
public class RawProcesser extends DecodeResultProcessor {

    private ScanResultDialogs dialogHelper;

    public RawProcesser(ScanController scanController, FragmentActivity fragmentActivity) {
        super(scanController, fragmentActivity);
        dialogHelper = new ScanResultDialogs(scanController);
    }

    @Override
    public <T> boolean handleDecodeResult(T decodeResult, ImageFrame previewFrame) {
        if (dialogHelper != null) {
            if (decodeResult instanceof DecodeResult) {
                DecodeResult dr = (DecodeResult) decodeResult;
                dialogHelper.showQRText(getFragmentActivity(), dr);
            } else {
                getScanController().restartPreviewModeAndRequestOneFrame();
            }
        }
        return false;
    }

    @Override
    public boolean decodeFailed(Throwable error) {
        return false;
    }

}
