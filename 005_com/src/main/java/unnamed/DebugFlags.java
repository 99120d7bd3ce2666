/*
 * Holds one global on/off switch that starts off.
 */
package unnamed;

public class DebugFlags {
    public static boolean enabled = false;
}
