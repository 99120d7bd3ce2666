package unnamed;

/**
 * These are read when each animator is set up, so a change takes effect only on the next setup.
 */
public class AnimationDurations {

    /**
     * the duration of the circle animator
     */
    public static int circleDuration = 180;

    /**
     * the duration of the check mark animator
     */
    public static int checkDuration = 360;
}
