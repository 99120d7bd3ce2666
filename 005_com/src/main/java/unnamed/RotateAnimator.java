/*
 * Config of type 1<<12 with public angles defaulting to 0 and 360.
 */
package unnamed;

public class RotateAnimator extends BaseAnimatorConfig{

    public int beginAngle = 0;//角
    public int endAngle = 360;
    @Override
    public int getAnimatorType() {
        return 1 << 12;
    }
}
