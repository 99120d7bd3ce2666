/*
 * Holds a begin and end scale for an animation config whose type code is not fixed. The type
 * starts at 1<<4 and can be switched to 1<<8. The scales default to 0 and 1, and only values from
 * 0 to 1 are accepted.
 */
package unnamed;

public class ScaleAnimator extends BaseAnimatorConfig{

    private float beginScale = 0f;
    private float endScale = 1f;
    private int animatorType = 1<<4;
    /**
     * 设置缩放动画类型
     * @param animatorType 动画类型，取值：1&lt;&lt;4 或 1&lt;&lt;8
     */
    public void setAnimatorType(int animatorType) {
        // Any other code, such as 1<<12, is ignored, and the previous type is kept.
        if(animatorType == (1<<4) || animatorType == (1<<8)) {
            this.animatorType = animatorType;
        }
    }

    @Override
    public int getAnimatorType() {
        return this.animatorType;
    }

    /**
     * 设置开始指示器缩放比例
     * @param beginScale 开始缩放比例，范围：0.0f<=beginScale<=1.0f
     */
    public void setBeginScale(float beginScale) {
        // Values outside 0..1, such as 1.5 or -0.2, are dropped rather than clamped.
        if (beginScale >= 0.0f && beginScale <=1.0f) {
            this.beginScale = beginScale;
        }
    }

    /**
     * 设置结束指示器缩放比例
     * @param endScale 结束缩放比例，范围：0.0f<=endScale<=1.0f
     */
    public void setEndScale(float endScale) {
        if (endScale >= 0.0f && endScale <=1.0f) {
            this.endScale = endScale;
        }
    }

    /**
     * 获得开始指示器缩放比例
     * @return 返回缩放比例，范围：0.0f<=beginScale<=1.0f
     */
    public float getBeginScale() {
        return this.beginScale;
    }

    /**
     * 获得结束指示器缩放比例
     * @return 返回缩放比例，范围：0.0f<=endScale<=1.0f
     */
    public float getEndScale() {
        return this.endScale;
    }
}
