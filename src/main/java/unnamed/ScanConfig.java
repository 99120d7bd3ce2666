package unnamed;

/** The scan page's switches, set by the page that starts a scan (scanning on, its sound, its guide). */
public class ScanConfig {
    public static boolean enabled;
    public static boolean playSound;
    public static boolean showGuide;
}
