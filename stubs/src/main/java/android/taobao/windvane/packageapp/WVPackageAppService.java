// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.packageapp;

public class WVPackageAppService {
    private static WVPackageAppConfig config;

    public static void registerWvPackageAppConfig(WVPackageAppConfig c) {
        config = c;
    }

    public static WVPackageAppConfig getWvPackageAppConfig() {
        return config;
    }
}
