package unnamed;

public class AppConfig {

    /**
     * Global mutable flags read across the app; they are not synchronized.
     */
    public static boolean debugEnabled = true;

    public static String getFEEDBACKURL() {
        return "alink://p.app.example/feedback.deviceBindFeedback?from=NETCFG_APP_PANEL";
    }
    public static boolean mockMode          = false;
    public static boolean verboseLogging    = false;
    public static String  testAccount       = null;
    public static boolean cloudEnabled      = true;

    public static String testToken = null;

    public static boolean analyticsEnabled = true;

    public static String analyticsKey       = null;

    public static boolean offlineMode       = false;

    /** Set-up through the router: the test switch and whether the device in hand supports it. */
    public static boolean testDeviceWifiMode = false;
    public static boolean aliRouterEnabled   = false;

    /**
     * The IM app id used when none is given or loaded; 0 stands for "not known yet", so the id
     * is then derived from the app key.
     */
    public static class AppIdHolder {
        public static int appId = 0;
    }
}
