package unnamed;

import java.util.Locale;

/** The address of the base bundle that React Native pages run on, in the H5 environment ("test" and "alpha" have their own). */
public class BundleUrlProvider {
    public String getBaseJsUrl() {
        String env = RNConfig.getH5Env();
        if (!"test".equalsIgnoreCase(env) && !"alpha".equalsIgnoreCase(env)) {
            env = "release";
        }
        return String.format(Locale.ENGLISH, "https://gaic.alicdn.com/aic/h5/%s/bone-base/base.android.js", env);
    }
}
