package unnamed;

import android.taobao.atlas.framework.Framework;
import android.taobao.atlas.runtime.RuntimeVariables;

import java.io.File;

/** Where bundle update packages are downloaded; cleared once an update is installed. */
public class PatchCache {
    private static final PatchCache INSTANCE = new PatchCache();

    public static PatchCache getInstance() {
        return INSTANCE;
    }

    public File getDir() {
        return new File(UpdateUtils.getStorePath(RuntimeVariables.androidApplication), "dynamicdeploy");
    }

    public void clearCache() {
        Framework.deleteDirectory(getDir());
    }
}
