/*
 * Reads and writes whole files as UTF-8 text, and deletes single files or whole directory trees.
 * Failures are printed, then come back as a null read, a write that does nothing, or a false from
 * delete, and are not thrown.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public String readFile(File file) {
        String data = null;
        if (file != null && file.exists() && !file.isDirectory()) {
            try {
                final FileInputStream is = new FileInputStream(file);
                final BufferedInputStream bis = new BufferedInputStream(is);
                try {
                    // Takes the byte count from available() and reads exactly that many bytes; an
                    // empty file gives an empty string.
                    final int l = bis.available();
                    byte[] b = new byte[l];
                    int off = 0;
                    int count = 0;
                    // read may return fewer bytes than asked for, so the loop keeps reading until
                    // the buffer is full.
                    while (off < l) {
                        count = bis.read(b, off, l - off);
                        off += count;
                    }

                    data = new String(b, "utf-8");
                } finally {
                    bis.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public void saveFile(File file, String data) {
        // Skips null files, existing directories, and null or empty data, so writing empty text
        // never truncates an existing file.
        if (file != null && !(file.exists() && file.isDirectory()) && !TextUtils.isEmpty(data)) {
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                // FileOutputStream replaces any existing content rather than appending.
                final FileOutputStream fos = new FileOutputStream(file);
                final BufferedOutputStream bos = new BufferedOutputStream(fos);
                try {
                    bos.write(data.getBytes("utf-8"));
                    bos.flush();
                } finally {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean delete(File file) {
        // True only if the file or the whole tree was removed; a missing file returns false.
        boolean building = false;
        if (file != null && file.exists()) {
            try {
                if (file.isDirectory()) {
                    building = deleteRecursively(file);
                } else {
                    building = file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return building;
    }

    private boolean deleteRecursively(File file) {
        boolean delete = false;
        try {
            // listFiles returns null when a directory can't be listed; the NullPointerException
            // that follows is caught, and false is returned.
            for (File f : file.listFiles()) {
                if (f.isDirectory()) {
                    delete = deleteRecursively(f);
                } else {
                    delete = f.delete();
                }

                // Stops at the first child that can't be deleted, leaving the rest of the tree in
                // place.
                if (!delete)
                    return false;
            }
            // The directory itself is deleted last, since File.delete only removes empty
            // directories.
            return file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
