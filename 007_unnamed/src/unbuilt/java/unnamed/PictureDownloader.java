/*
 * Downloads one picture over HTTP into a folder on external storage and broadcasts a media-scan
 * request for the saved file. When all four encryption fields are present, the whole body is
 * buffered, its leading encrypted part is decrypted in place, and then it is written. Any failure
 * returns false. True is returned only after the file has been written and the broadcast sent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.alink.page.ipc.album.PictureHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PictureDownloader {
    public static boolean downloadFile(Context context, PictureHolder pictureHolder, String customName) {
        URL url;
        HttpURLConnection urlConnection = null;

        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File file;
        try {
            // The result of mkdir is not checked; if the folder cannot be created, opening the
            // output stream later fails and the method returns false.
            File dir = new File(Environment.getExternalStorageDirectory(), "IPCamera");
            if (!dir.exists()) {
                dir.mkdir();
            }

            // Without a custom name, the file is named after the current time in milliseconds, for
            // example 1700000000000.jpg. A custom name replaces that, and an existing file with
            // the same name is overwritten.
            long now = System.currentTimeMillis();
            String imageName = now + ".jpg";
            if (!TextUtils.isEmpty(customName)) {
                imageName = customName + ".jpg";
            }

            file = new File(dir, imageName);
        } catch (Exception e) {
            return false;
        }

        try {
            url = new URL(pictureHolder.url);  //大图地址
            urlConnection = (HttpURLConnection) url.openConnection();
            // getResponseCode sends the request. getContentLength returns -1 when the server gives
            // no length.
            int responseCode = urlConnection.getResponseCode();
            int contentLen = urlConnection.getContentLength();
            // The picture counts as plain if any one of the four encryption fields is empty; plain
            // bytes are copied to the file as they arrive.
            boolean plain = TextUtils.isEmpty(pictureHolder.encryptVersion) || TextUtils.isEmpty(pictureHolder.encryptKey) || TextUtils.isEmpty(pictureHolder.encryptIv) || TextUtils.isEmpty(pictureHolder.encryptBytes);
            // A zero length is refused; a missing one only for an encrypted picture, because the
            // encrypted path needs a length limit.
            if (responseCode == HttpURLConnection.HTTP_OK && (contentLen > 0 || (contentLen < 0 && plain))) {
                inputStream = urlConnection.getInputStream();

                byte[] buffer = new byte[128];

                int length;
                if (TextUtils.isEmpty(pictureHolder.encryptVersion) || TextUtils.isEmpty(pictureHolder.encryptKey) || TextUtils.isEmpty(pictureHolder.encryptIv) || TextUtils.isEmpty(pictureHolder.encryptBytes)) {
                    fileOutputStream = new FileOutputStream(file);
                    while ((length = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, length);
                    }
                } else {
                    // 解密数据，然后存入到文件里
                    ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                    int totalBytes = 0;
                    while ((length = inputStream.read(buffer)) != -1) {
                        // Returns false as soon as the received bytes would exceed the declared
                        // length, which also caps how much is buffered.
                        if (length > contentLen - totalBytes) {
                            return false;
                        }
                        dataStream.write(buffer, 0, length);
                        totalBytes = totalBytes + length;
                    }
                    byte[] totalData = dataStream.toByteArray();

                    Log.i("TAG", "Total bytes = " + totalBytes);

                    // Number of leading bytes that are encrypted. Non-numeric text throws, which
                    // is caught and returns false.
                    int encryptBytes = Integer.parseInt(pictureHolder.encryptBytes);
                    if (encryptBytes > totalBytes) {
                        return false;
                    } else {
                        byte[] encryptData = new byte[encryptBytes];
                        System.arraycopy(totalData, 0, encryptData, 0, encryptBytes);

                        // The key and IV are the bytes of the stored strings in the platform
                        // default charset, and decryption uses CBC mode.
                        byte[] originData = AesCipherUtil.decryptCBCMode(pictureHolder.encryptKey.getBytes(),
                                pictureHolder.encryptIv.getBytes(), encryptData);
                        // The decrypted output overwrites the encrypted prefix, and the rest of
                        // the body stays as received. Example: with a 1000-byte body and an
                        // encryptBytes of 256, bytes 0 to 255 are replaced and bytes 256 to 999
                        // are kept. Exactly encryptBytes bytes are copied, so a shorter decrypted
                        // result throws, and the method returns false.
                        System.arraycopy(originData, 0, totalData, 0, encryptBytes);

                        fileOutputStream = new FileOutputStream(file);
                        fileOutputStream.write(totalData, 0, totalBytes);
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The connection is closed first and then both streams, inside one try, so a failure
            // while closing is only logged.
            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached only on the success paths, because every failure has already returned.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath()));
        context.sendBroadcast(intent);

        return true;
    }
}
