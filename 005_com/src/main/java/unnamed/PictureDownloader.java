/*
 * Downloads the picture at holder.url into an IPCamera folder on external storage and then asks
 * the media scanner to index the file. When all four encryption fields of the holder are
 * non-empty, the whole reply is buffered in memory. Only its first encryptBytes bytes are AES-CBC
 * decrypted and written back in place, and the rest of the data stays as received. Otherwise the
 * reply is streamed straight to the file. The method returns true only when writing finished
 * without an exception; a setup failure, a non-200 status, an unusable length or any I/O or parse
 * error gives false.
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

public class PictureDownloader {
    public static boolean downloadFile(Context context, PictureHolder holder,String imageId){
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        FileOutputStream fos;
        boolean written = false;
        File downloadFile;
        try {
            /**存储文件的目录**/
            File picDir = new File(Environment.getExternalStorageDirectory(), "IPCamera");

            // mkdir creates only the last folder level and its result is ignored; if the folder is
            // still missing, opening the output stream throws and the method returns false.
            if (!picDir.exists()) {
                picDir.mkdir();
            }

            // The timestamp name is only a fallback; a non-empty imageId gives a fixed name, so
            // imageId "abc" always writes abc.jpg and replaces any earlier copy.
            String fileName = System.currentTimeMillis() + ".jpg";
            if (!TextUtils.isEmpty(imageId)) {
                fileName = imageId + ".jpg";
            }

            downloadFile = new File(picDir, fileName);
        } catch (Exception e) {
            return false;
        }
        try {
            connection = (HttpURLConnection) new URL(holder.url).openConnection();
            int byteSum = 0;
            /**获取状态码**/
            int responseCode = connection.getResponseCode();
            int contentLength = connection.getContentLength();
            // A picture counts as plain when any one of the four encryption fields is empty; this
            // is the opposite of the test at the encrypted branch below.
            boolean plain = TextUtils.isEmpty(holder.encryptVersion) || TextUtils.isEmpty(holder.encryptKey)
                    || TextUtils.isEmpty(holder.encryptIv) || TextUtils.isEmpty(holder.encryptBytes);
            // Only an HTTP 200 is saved; an unknown length (chunked reply) only for a plain picture,
            // since the encrypted path sizes its buffer from that length.
            if (responseCode == HttpURLConnection.HTTP_OK && (contentLength > 0 || (contentLength < 0 && plain))) {
                /**获取数据**/
                inputStream = connection.getInputStream();

                byte[] buffer = new byte[128];
                if (!TextUtils.isEmpty(holder.encryptVersion) && !TextUtils.isEmpty(holder.encryptKey)
                        && !TextUtils.isEmpty(holder.encryptIv) && !TextUtils.isEmpty(holder.encryptBytes)) {
                    // The buffer holds exactly the declared length; a body longer than that makes
                    // arraycopy throw, and the catch turns that into false.
                    byte[] total = new byte[contentLength];
                    int byteread = 0;
                    int index = 0;
                    while ((byteread = inputStream.read(buffer)) != -1) {
                        byteSum += byteread;
                        System.arraycopy(buffer, 0, total, index, byteread);
                        index += byteread;
                    }
                    android.util.Log.i("TAG", "Total bytes = " + byteSum);
                    // A non-numeric encryptBytes throws NumberFormatException, which is caught and
                    // gives false.
                    int encryptLen = Integer.parseInt(holder.encryptBytes);
                    // An encrypted prefix longer than the file fails the download before the file
                    // is opened.
                    if (encryptLen > contentLength) {
                        return false;
                    }
                    byte[] enBytes = new byte[encryptLen];
                    System.arraycopy(total, 0, enBytes, 0, encryptLen);
                    // The key and IV are the platform-default byte encodings of the holder
                    // strings. dec must be at least encryptLen bytes long, or the next copy
                    // throws. For example, with a length of 50000 and encryptBytes 1024, only
                    // bytes 0 to 1023 are replaced.
                    byte[] dec = AesCipher.decryptCBCMode(holder.encryptKey.getBytes(), holder.encryptIv.getBytes(), enBytes);
                    System.arraycopy(dec, 0, total, 0, encryptLen);

                    fos = new FileOutputStream(downloadFile);
                    outputStream = fos;
                    // Exactly contentLength bytes are written, so any part of total that was never
                    // filled by reads is written as zeros.
                    fos.write(total, 0, contentLength);
                } else {
                    fos = new FileOutputStream(downloadFile);
                    outputStream = fos;
                    // byteSum is reused here as the size of each chunk, not as a running total.
                    while ((byteSum = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteSum);
                    }
                }


                /**全部写成功时，返回true**/
                written = true;

            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // The finally block also runs on the early false returns, so the connection is closed
            // and both streams are released on every path.
            try {
                if (connection != null) {
                    connection.disconnect();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The scan broadcast goes out only after the streams are closed, so the scanner sees the
        // finished file.
        if (written) {
            // let the media scanner pick up the saved picture
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    Uri.parse("file://" + downloadFile.getAbsolutePath())));
            return true;
        }
        return false;
    }
}
