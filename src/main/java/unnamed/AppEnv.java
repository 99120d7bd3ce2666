package unnamed;

/** The app's network environment as the bundle update data reads it: downloads take the https address when one is given. */
public class AppEnv {
    public static boolean isUseHttps() {
        return true;
    }
}
