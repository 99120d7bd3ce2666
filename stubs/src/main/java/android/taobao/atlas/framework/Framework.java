// Stand-in for the bundle framework's file helper: deleting a directory tree.
package android.taobao.atlas.framework;

import java.io.File;

public class Framework {
    /** Deletes the directory and everything under it (a plain file is deleted too). */
    public static void deleteDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        dir.delete();
    }
}
