/*
 * Shows every decode result as text, with no network lookup: a DecodeResult goes straight to a
 * ScanResultDialogs text dialog, and anything else restarts preview for a new frame.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.cyrarex.kaka.decode.DecodeResult;

public class RawProcessor extends DecodeResultProcessor{


    private ScanResultDialogs qrDialogHelper;

    // ////////////////////////////////////// 构造 ////////////////////////////////////////////////
    public RawProcessor(ScanController controller, FragmentActivity activity) {
        super(controller, activity);
        this.qrDialogHelper = new ScanResultDialogs(controller);
    }

    // ////////////////////////////////////// 公共public 方法 ////////////////////////////////////////
    @Override
    public <T> boolean handleDecodeResult(T o, ImageFrame frame) {
        if(this.qrDialogHelper != null) {
            // A null result also fails instanceof, so it too restarts preview and requests one
            // frame.
            if(o instanceof DecodeResult) {
                qrDialogHelper.showQRText(getFragmentActivity(), (DecodeResult) o);
            } else {
                // 任何不认识的类型重新启动一次预览模式并要求拿取一帧
                getScanController().restartPreviewModeAndRequestOneFrame();
            }
        }
        return false;
    }


    /**
     * Return value indicates whether we consumed this failure
     */
    @Override
    public boolean decodeFailed(Throwable e) {
        // Failures are never consumed here; the album subclasses override this to show a dialog.
        return false;
    }

}
