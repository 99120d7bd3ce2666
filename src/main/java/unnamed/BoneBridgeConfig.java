package unnamed;

/** Settings of the Bone JS bridge. */
public class BoneBridgeConfig {
    /** Whether the bridge runs in debug mode; the app start turns it off. */
    public static boolean debuggable;
}
