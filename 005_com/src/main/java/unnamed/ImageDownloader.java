/*
 * Downloads a picture's URL into an IPCamera folder on external storage, naming the file after the
 * watermark or the current time. When all four encryption fields are set, it buffers the whole
 * body, passes the leading encryptBytes bytes to AesCipher.decryptCBCMode and writes the result
 * back over that prefix before saving. Otherwise it streams the body straight to the file. On
 * success it broadcasts a media scan request for the new file; every failure path returns false
 * without broadcasting.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.alink.page.ipc.album.PictureHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {

    public static boolean downloadFile(Context context, PictureHolder aPicture, String watermark) {
        final int BUFFER_SIZE = 128;

        File file;
        try {
            File photoDir = new File(Environment.getExternalStorageDirectory(), "IPCamera" );
            if (!photoDir.exists()) {
                // The mkdir result is not checked; if the folder is still missing, opening the
                // FileOutputStream throws and the method returns false.
                photoDir.mkdir();
            }
            String imgName = System.currentTimeMillis() + ".jpg";
            if(!TextUtils.isEmpty(watermark)) {
                // A watermark replaces the timestamp, so the same watermark reuses the same file
                // name.
                imgName = watermark + ".jpg";
            }
            file = new File(photoDir, imgName);
            String basePath = photoDir.getCanonicalPath() + File.separator;
            // Rejects a name such as one containing "../" whose resolved path falls outside the
            // photo folder.
            if (!file.getCanonicalPath().startsWith(basePath)) {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
        HttpURLConnection httpConn = null;
        OutputStream out = null;
        InputStream in = null;

        try {
            URL url = new URL(aPicture.url);
            httpConn = (HttpURLConnection)url.openConnection();
            int responseCode = httpConn.getResponseCode();
            int contentLength = httpConn.getContentLength();
            // Decryption applies only when version, key, IV and byte count are all non-empty.
            boolean encrypted = !TextUtils.isEmpty(aPicture.encryptVersion) && !TextUtils.isEmpty(aPicture.encryptKey)
                    && !TextUtils.isEmpty(aPicture.encryptIv) && !TextUtils.isEmpty(aPicture.encryptBytes);

            // Only HTTP 200 is accepted. An encrypted body needs a positive length because it is
            // buffered into an array of exactly that size, while a plain body may report an
            // unknown length of -1; a length of 0 is rejected either way.
            if (responseCode == HttpURLConnection.HTTP_OK && (contentLength > 0 || (contentLength < 0 && !encrypted))) {

                in = httpConn.getInputStream();
                out = new FileOutputStream(file);
                byte[] buffer = new byte[BUFFER_SIZE];

                if (encrypted) {
                    // The body is held whole so the decrypted prefix can replace its first bytes
                    // before anything is written.
                    byte[] targets = new byte[contentLength];
                    int count = 0;
                    int bytesRead;

                    while ((bytesRead = in.read(buffer)) != -1) {
                        System.arraycopy(buffer, 0, targets, count, bytesRead);
                        count += bytesRead;
                    }

                    Log.i("TAG", "Total bytes = " + count);
                    // A non-numeric byte count throws NumberFormatException, which the outer catch
                    // turns into false.
                    int num = Integer.parseInt(aPicture.encryptBytes);
                    // Stops the prefix copy from reading past the downloaded data.
                    if (num > contentLength) {
                        return false;
                    }

                    // only the leading encryptBytes bytes are encrypted
                    byte[] seeds = new byte[num];
                    System.arraycopy(targets, 0, seeds, 0, num);
                    byte[] decData = AesCipher.decryptCBCMode(aPicture.encryptKey.getBytes(), aPicture.encryptIv.getBytes(), seeds);
                    // Only the first num bytes are replaced; the rest of the body is saved as
                    // downloaded.
                    System.arraycopy(decData, 0, targets, 0, num);
                    out.write(targets, 0, contentLength);
                } else {
                    int bytesRead;
                    while ((bytesRead = in.read(buffer)) != -1) {
                        out.write(buffer, 0, bytesRead);
                    }
                }

            } else {
                return false;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        finally {
            // Runs on early returns too, so the connection and both streams are released on every
            // path.
            try {
                if (httpConn != null) {
                    httpConn.disconnect();
                }
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }

        // Reached only after the finally block has closed the output stream, so the scanner sees
        // the complete file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getAbsolutePath())));
        return true;
    }
}
