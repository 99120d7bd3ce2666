package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * process the result as you need
 *
 */
public abstract class DecodeResultProcessor {

    private FragmentActivity fragmentActivity;

    private ScanController scanController;

    public DecodeResultProcessor(ScanController scanController,FragmentActivity fragmentActivity) {
       this.scanController = scanController;
       this.fragmentActivity = fragmentActivity;
    }

    public ScanController getScanController() {
        return scanController;
    }

    public void setScanController(ScanController scanController) {
        this.scanController = scanController;
    }

    public FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * handles the decode result together with the frame it came from
     * @param decodeResult decode result
     * @param imageFrame imageframe data
     */
    public abstract <T> boolean handleDecodeResult(T decodeResult, ImageFrame imageFrame);


    /**
     * called when decoding fails
     *
     * @param throwable the failure
     */
    public abstract boolean decodeFailed(Throwable throwable);


    /**
     * Defaults: decodePrepare returns false, while the success sound and the success animation are
     * both enabled.
     */
    public boolean decodePrepare(){
        return false;
    }

    public boolean needPlayDecodeSuccessSound() {
        return true;
    }


    public boolean needShowDecodeSuccessAnimation() {
        return true;
    }

    /**
     * Drops the activity and controller references; afterwards both getters return null.
     */
    public void destory(){
        this.fragmentActivity = null;
        this.scanController = null;
    }
}
