/*
 * A 16-frame BaseFrameAnimation with equal 8-unit rise and fall phases that starts 3 frames into
 * its cycle.
 */
package unnamed;

/**
 * 等待动画，也就是中间部分的动画
 */
public class WaitingAnimation extends BaseFrameAnimation {
    public WaitingAnimation(int startLen, int midLen, int endLen) {
        super(startLen, midLen, endLen, frameUnit * 8, frameUnit * 8, 16);
        this.setFrameOffset(3);
    }
}
