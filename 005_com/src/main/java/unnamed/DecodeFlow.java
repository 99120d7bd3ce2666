/*
 * Abstract base for the decode flows: it holds a flow name, the ScanController the flow works with
 * and the DecodeResultProcessor that receives results, and it declares decode, which each subclass
 * implements for one kind of code or image source. It also supplies centerRect, the shared helper
 * that picks the square region of a preview frame passed to the decoder.
 */
package unnamed;

import android.graphics.Rect;
import android.text.TextUtils;

public abstract class DecodeFlow {

    private String flowName;

    private ScanController scanController;

    private DecodeResultProcessor decodeResultProcesser;

    public DecodeFlow() {
    }


    public DecodeFlow(String flowName) {
        this.flowName = flowName;
    }

    public DecodeFlow(String flowName, ScanController scanController) {
        this.flowName = flowName;
        this.scanController = scanController;
    }

    public DecodeFlow(String flowName,ScanController scanController, DecodeResultProcessor decodeResultProcesser) {
        this.flowName = flowName;
        this.scanController = scanController;
        this.decodeResultProcesser = decodeResultProcesser;
    }

    /**
     * The generic return type lets subclasses narrow the result; the flows shown override it to
     * return DecodeResult.
     */
    public abstract <T> T decode(ImageFrame imageFrame);


    public DecodeResultProcessor getDecodeResultProcesser() {
        return decodeResultProcesser;
    }

    public void setDecodeResultProcesser(DecodeResultProcessor decodeResultProcesser) {
        this.decodeResultProcesser = decodeResultProcesser;
    }

    public ScanController getScanController() {
        return scanController;
    }

    public void setScanController(ScanController scanController) {
        this.scanController = scanController;
    }

    /**
     * A null or empty name reads back as the fixed placeholder "flowNoName", so callers never get
     * null here.
     */
    public String getFlowName() {
        return TextUtils.isEmpty(flowName)?"flowNoName":flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    /**
     * Builds a square whose side is the shorter frame edge rounded down to a multiple of 8,
     * anchored at the top edge and shifted right by half the difference between width and height.
     * Example: 1280x720 gives offSetX 280 and size 720, so Rect(280, 0, 1000, 720).
     */
    protected  Rect centerRect(int frameWidth,int frameHeight){
         int offSetX = Math.abs((frameWidth - frameHeight)/2);

         // Integer division followed by multiplication drops the remainder: a 100x50 frame gives
         // 50/8 = 6, times 8 = 48.
         int size = Math.min(frameWidth, frameHeight)/8*8;

         Rect rect = new Rect(offSetX,0, offSetX + size, 0 + size );

        return  rect;
    }
}
