package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * The IM library's files on the phone: a new voice recording's file in the IM folder.
 */
public class BitmapDecoder {

    /** A new, empty AMR file in the folder (made if missing), named by the time; null when it can't be made. */
    public static File createAudioFile(String dir) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        try {
            return File.createTempFile(String.valueOf(System.currentTimeMillis()), ".amr", folder);
        } catch (IOException e) {
            return null;
        }
    }
}
