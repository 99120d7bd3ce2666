/*
 * Checks files and external storage state and picks a cache directory. getCacheDir prefers the
 * external cache when isReadySDCard sees storage mounted and falls back to the internal cache
 * otherwise. isExistSDCard resolves a name against the external storage root and then delegates to
 * isExist.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtils2 {
    /**
     * @Description: 文件是否存在
     */
    public static boolean isExist(String filePath) {
        // A null or empty path reports false without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File mFile = new File(filePath);
        if (!mFile.exists()) {
            return false;
        }
        return true;
    }

    /**
     * @Description: SD卡目录下 存在
     */
    public static boolean isExistSDCard(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        File f = new File(Environment.getExternalStorageDirectory(),
                fileName);
        return isExist(f.getPath());
    }

    /**
     * @return boolean
     * @Description: SD卡是否准备完成
     */
    public static boolean isReadySDCard() {
        String state = Environment.getExternalStorageState();
        // Only the fully mounted state counts; storage mounted read-only is treated as not ready.
        return !TextUtils.isEmpty(state) && state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * @param context Context
     * @return File
     * @Description:获取 缓存目录 File
     */
    public static File getCacheDir(Context context) {
        if (FileUtils2.isReadySDCard()) {
            return context.getExternalCacheDir();
        } else {
            return context.getCacheDir();
        }
    }
}
