package unnamed;

/** The address of the bundle that the React Native page in front runs. */
public class NativeBundleHolder {
    private static String nativeBundleURL;

    public static void setNativeBundleURL(String url) {
        nativeBundleURL = url;
    }
}
