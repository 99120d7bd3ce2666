/*
 * Draws an arc from a 12-frame BaseFrameAnimation whose lengths fill ArcState.lens. It also
 * produces a position that moves linearly from a second start value to endLen2 as the animation
 * runs. In frames 0, 1 and 2 the last three, two and then one slots are set to -1, so the arc
 * grows in.
 */
package unnamed;

import android.view.animation.Transformation;

public class ArcAnimation extends BaseFrameAnimation{

    /**
     * Shadows the parent's private startLen and holds startLen2, the position's starting value.
     */
    private int startLen;
    private int endLen2;

    public ArcAnimation(int startLen, int midLen, int endLen, int startLen2, int endLen2) {
        // The rise takes 3 of 12 units, so it covers the first quarter of the cycle.
        super(startLen, midLen, endLen, frameUnit * 3, frameUnit * 9, 12);
        this.setFrameOffset(1);
        this.startLen = startLen2;
        this.endLen2 = endLen2;
    }

    public boolean getTransformation(long time, ArcState state) {
        Transformation t = new Transformation();
        if(super.getTransformation(time, t)) {
            // 调用父类方法获取弧度的每一个点的弧度长度
            this.computeLens(time, state.lens, state.reversed, t);
            int curFrame = this.getCurrentFrame();
            int[] lens = state.lens;
            int len = lens.length;
            // The lens array needs at least three entries.
            if (curFrame == 0) {
                lens[len - 1] = -1;
                lens[len - 2] = -1;
                lens[len - 3] = -1;
            }
            if (curFrame == 1) {
                lens[len - 1] = -1;
                lens[len - 2] = -1;
            }
            if (curFrame == 2) {
                lens[len - 1] = -1;
            }
            // 位置随动画进度插值
            state.position = startLen + (int)(t.getAlpha() * (endLen2 - startLen));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void start() {
        super.start();
    }

    public static class ArcState {
        public int position;
        public int[] lens;
        public boolean reversed;

        {
            position = -1;
        }
    }

}
