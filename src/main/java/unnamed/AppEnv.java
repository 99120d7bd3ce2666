package unnamed;

import android.taobao.atlas.runtime.RuntimeVariables;

import java.io.File;

/** The app's environment as the update classes read it: downloads take the https address when one is given; debug build, free space, strings. */
public class AppEnv {
    public static boolean isUseHttps() {
        return true;
    }

    public static boolean isDebug() {
        return UpdateUtils.isDebug(RuntimeVariables.androidApplication);
    }

    public static long getUsableSpace(File dir) {
        return dir.getUsableSpace();
    }

    public static String getString(int id) {
        return RuntimeVariables.androidApplication.getString(id);
    }
}
