package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a picture the remote helper had taken as a JPEG under the pictures folder
 * (cchelper/IMG_millis.jpg); true when written.
 */
public class ImageSaver {

    public static boolean save(Bitmap bmp) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cchelper");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            SmartLog.logError("save picture " + e);
            return false;
        }
    }
}
