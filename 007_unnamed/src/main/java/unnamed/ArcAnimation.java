/*
 * A ring segment animation that adds a progress-driven alpha to BaseRingAnimation. In the first
 * three frames it blanks trailing segments (sets them to -1) so they appear one by one. ArcState
 * carries the segment lengths, direction and alpha to the caller.
 */
package unnamed;

import android.view.animation.Transformation;

public class ArcAnimation extends BaseRingAnimation
{
    private int startLen;
    private int endLen3;

    public ArcAnimation(int startLen, int midLen, int endLen, int startLen2, int endLen2)
    {
        // 90 ms rising and 270 ms falling over 12 frames, giving 30 ms per frame at the default
        // unitDuration. The phase starts one frame in.
        super(startLen, midLen, endLen, unitDuration * 3L, unitDuration * 9L, 12);
        setFrameOffset(1);

        this.startLen = startLen2;
        endLen3 = endLen2;
    }

    public boolean getTransformation(long currentTime, ArcState transformation) {
        boolean result = true;
        Transformation tran = new Transformation();
        // When the base animation has ended, ArcState is left untouched and false is returned.
        if (super.getTransformation(currentTime, tran)) {
            computeFrameLens(currentTime, transformation.lengths, transformation.reversed, tran);
            int frame = getCurrentFrame();
            int[] lens = transformation.lengths;
            int len = lens.length;
            int i;
            // Frame 0 blanks the last three lengths, frame 1 the last two and frame 2 the last
            // one.
            if (frame == 0) {
                for (i = 0; i < 3; i++) {
                    lens[(len - i - 1)] = -1;
                }
            }
            if (frame == 1) {
                for (i = 0; i < 2; i++) {
                    lens[(len - i - 1)] = -1;
                }
            }
            if (frame == 2) {
                lens[(len - 1)] = -1;
            }
            // Linear over the whole run. For example, with startLen2 0 and endLen2 255, halfway
            // gives 0 + (int)(0.5 * 255) = 127.
            transformation.alpha = (this.startLen + (int)(tran.getAlpha() * (endLen3 - this.startLen)));
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void start()
    {
        super.start();
    }

    public static class ArcState
    {
        public int[] lengths;
        public boolean reversed;
        public int alpha = -1;
    }
}
