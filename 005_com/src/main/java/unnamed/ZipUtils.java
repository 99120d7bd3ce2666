/*
 * Extracts each zip entry into a target folder, creating directories and copying file contents
 * through 1 KB buffers. IOExceptions are caught in unzip and reported as false; otherwise the
 * result is true.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    /**
     * A null zip or out throws NullPointerException, which isn't caught because only IOException
     * is handled.
     */
    public boolean unzip(File zip, File out) {
        boolean isSuccess = false;
        try {
            isSuccess = unzipFile(zip, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    private boolean unzipFile(File data, File out) throws IOException {
        boolean isSuccess = true;
        String dest = out.getPath() + File.separator;
        // The ZipFile is closed in the outer finally even when an entry fails partway.
        ZipFile zipFile = new ZipFile(data.getPath());
        try {
        for (Enumeration<?> entries = zipFile.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry) entries.nextElement();

            String name = entry.getName();
            // Any entry whose name contains ".." is skipped without error, including names such as
            // "a..b.txt".
            if (!TextUtils.isEmpty(name) && name.contains("..")) {
                continue;
            }

            if (entry.isDirectory()) {
                // 文件夹
                File file = new File(dest + name);
                file.mkdirs();
                continue;
            }

            BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
            try {

            File file = new File(dest + name);
            // 创建文件父目录
            File parent = file.getParentFile();
            // A file entry may come before its directory entry, or have none at all, so missing
            // parent folders are created here.
            if (parent != null && (!parent.exists())) {
                parent.mkdirs();
            }

            // An existing file at the same path is overwritten.
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos, 1024);
            try {
            int count = 0;
            byte data1[] = new byte[1024];
            // read returns -1 at the end of the entry. Each pass writes only count bytes, so a
            // short final read is not padded.
            while ((count = bis.read(data1, 0, 1024)) != -1) {
                bos.write(data1, 0, count);
            }
            bos.flush();
            } finally {
                bos.close();
            }
            } finally {
                bis.close();
            }

        }

        } finally {
            zipFile.close();
        }
        return isSuccess;
    }

}
