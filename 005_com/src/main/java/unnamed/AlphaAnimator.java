/*
 * Holds the start and end alpha for an animation config whose type code is 1. The defaults give a
 * full fade-in from 0 to 255, and each setter keeps the last valid value.
 */
package unnamed;

public class AlphaAnimator extends BaseAnimatorConfig{

    private int beginAlpha = 0;
    private int endAlpha = 255;

    @Override
    public int getAnimatorType() {
        return 1;
    }

    /**
     * 设置开始指示器透明度
     * @param beginAlpha 开始透明度，范围：0~255
     */
    public void setBeginAlpha(int beginAlpha) {
        // Values outside 0..255, such as 300 or -1, are dropped rather than clamped.
        if (beginAlpha >= 0 && beginAlpha <= 255) {
            this.beginAlpha = beginAlpha;
        }
    }

    /**
     * 获得开始指示器透明度
     * @return 开始透明度，范围：0~255
     */
    public int getBeginAlpha() {
        return beginAlpha;
    }

    /**
     * 设置结束指示器透明度
     * @param endAlpha 结束透明度，范围：0~255
     */
    public void setEndAlpha(int endAlpha) {
        if (endAlpha >= 0 && endAlpha <= 255) {
            this.endAlpha = endAlpha;
        }
    }

    /**
     * 获得结束指示器透明度
     * @return 结束指示器透明度，范围：0~255
     */
    public int getEndAlpha() {
        return endAlpha;
    }

}
