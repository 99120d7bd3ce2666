package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class StorageUtils {
    /**
     * file is exist?
     * @param fullPath
     * @return true:exist
     *          false:noexist
     */
    public static boolean isExist(String fullPath){
        if (TextUtils.isEmpty(fullPath)){return false; }
        File file = new File(fullPath);
        return file.exists();
    }


    /**
     * file is exist at SD card?
     * @param fullPath path relative to the SD card root
     * @return true:file exists on sdcard
     *          false:file no exists on sdcard
     */
    public static boolean isExistSDCard(String fullPath){
        if (TextUtils.isEmpty(fullPath)){ return false; }
        // The path is resolved under the external storage root, not under the app's own
        // directories.
        File sdcard_file = Environment.getExternalStorageDirectory();
        File file = new File(sdcard_file,fullPath);
        return isExist(file.getPath());
    }

    /**
     * SD card is exist and ready?
     * @return true:can use to write/read
     *          false:cannot use to write/read
     */
    public static boolean isReadySDCard(){
        String sdcard = Environment.getExternalStorageState();
        // Only the fully mounted state counts as ready; read-only media does not.
        return !TextUtils.isEmpty(sdcard) && sdcard.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * get cache file folder
     * @param context
     * @return File
     */
    public static File getCacheDir(Context context) {
        // Falls back to internal cache when external storage is not mounted.
        return isReadySDCard() ? context.getExternalCacheDir() : context.getCacheDir();
    }
}
