/*
 * Shared animation lengths in milliseconds; they are public, non-final and read whenever an
 * animator is set up.
 */
package unnamed;

public class AnimDurations {
    public static int SHORT_DURATION = 180;
    public static int LONG_DURATION = 360;
}
