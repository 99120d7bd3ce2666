/*
 * A ring with equal 240 ms rising and falling phases over 16 frames of 30 ms at the default
 * unitDuration, starting three frames into its cycle.
 */
package unnamed;

public class SecondaryLoadingAnimation extends BaseRingAnimation
{
    public SecondaryLoadingAnimation(int startLen, int midLen, int endLen)
    {
        super(startLen, midLen, endLen, unitDuration * 8L, unitDuration * 8L, 16);
        setFrameOffset(3);
    }
}
