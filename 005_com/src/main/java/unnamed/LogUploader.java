package unnamed;

import com.taobao.tao.log.TLogInitializer;
import com.taobao.tao.log.collect.FileUploadListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Base for log uploaders: subclasses supply the transport, this class only decides whether a
 * zipped copy or the original file is sent.
 */
public abstract class LogUploader {

    /** Reports one log record (the network layer's exception report) to the remote log, as one line. */
    public static void uploadLogFile(android.content.Context context, java.util.Map<String, Object> log) {
        com.taobao.tao.log.TLog.userOptionLog("mtopsdk", "NetworkLogReport", null, new org.json.JSONObject(log).toString());
    }

    /**
     * Start upload one log file:
     * 
     * @param filePath
     *            the absolute file path
     * @param uploadListener
     *            , called when upload complete.
     */
    public void startUpload(String filePath, FileUploadListener uploadListener) {
        // create zip file
        String zipFilePath = zipFile(filePath);
        // A null path means no log directory was set or zipping threw, so the raw file is sent
        // instead and the listener still gets a result.
        if (zipFilePath != null) {
            upload(zipFilePath, uploadListener);
        } else {
            upload(filePath, uploadListener);
        }

    }

    /**
     * upload the file
     * 
     * @param filePath
     *            the upload file path
     * @param uploadListener
     *            the upload listener
     */
    public abstract void upload(String filePath, FileUploadListener uploadListener);

    /**
     * cancel all the upload sessions
     */
    public abstract void cancel();

    /**
     * Create corresponding zip file instead of original file.
     * Returns the zip file path, or null if no log path is set or zipping failed.
     */
    public String zipFile(String inputFilePath) {

        String outputFilePath = null;
        File srcFile = new File(inputFilePath);
        try {
            if (TLogInitializer.getPath() != null) {

                // Zipped copies go into a "tmp" folder under the log path; a copy of the same name
                // written earlier is overwritten.
                File zipFileDir = new File(TLogInitializer.getPath() + File.separator + "tmp");
                if (!zipFileDir.exists()) {
                    zipFileDir.mkdirs();
                }
                // The archive keeps the source name plus ".log", so "a.txt" becomes
                // "tmp/a.txt.log" while its single entry is still named "a.txt".
                File destFile = new File(zipFileDir.getAbsolutePath() + File.separator + srcFile.getName() + ".log");

                int byteHasRead = 0;
                byte[] buffer = new byte[1024];

                FileInputStream fis = new FileInputStream(srcFile);
                BufferedInputStream bis = new BufferedInputStream(fis);

                FileOutputStream fos = null;
                ZipOutputStream zOut = null;
                try {
                    fos = new FileOutputStream(destFile);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);

                    zOut = new ZipOutputStream(bos);
                    ZipEntry entry = new ZipEntry(srcFile.getName());
                    zOut.putNextEntry(entry);

                    while ((byteHasRead = bis.read(buffer)) != -1) {
                        zOut.write(buffer, 0, byteHasRead);
                        zOut.flush();
                    }
                    // Closing zOut finishes the entry and writes the zip directory; the path is only
                    // returned after that, so a half-written archive is never handed out.
                    bis.close();
                    zOut.close();
                    outputFilePath = destFile.getAbsolutePath();
                } finally {
                    closeQuietly(bis);
                    closeQuietly(zOut);
                    closeQuietly(fos);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputFilePath;
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            // already failed or closed; nothing more to release
        }
    }

}
