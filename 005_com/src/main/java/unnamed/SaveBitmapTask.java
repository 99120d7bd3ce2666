/*
 * Writes a captured bitmap to the app cache directory on a background thread, then settles the
 * JavaScript promise with the file's URI. doInBackground checks its inputs, picks a file name from
 * the format and compresses the bitmap into that file, recording an error code and message on
 * failure. deliverResult is called from onPostExecute on the main thread and either resolves with
 * the URI string or rejects with the recorded error.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.io.FileOutputStream;

class SaveBitmapTask extends AsyncTask<Void, Void, Uri> {

    private Bitmap bitmap = null;
    private ReactApplicationContext context = null;
    private Promise promise = null;
    private String format = null;
    private int quality = 100;
    private String errorCode = "6000";
    private String errorMessage = "unknow error";

    SaveBitmapTask(Bitmap bitmap, ReactApplicationContext context, Promise promise, String format, int quality) {
        this.bitmap = bitmap;
        this.context = context;
        this.promise = promise;
        this.format = format;
        this.quality = quality;
    }

    @Override
    protected Uri doInBackground(Void... voids) {
        Uri uri = null;
        if (bitmap == null) {
            errorCode = "6002"; errorMessage = "cache bitmap error";
        } else if (context == null) {
            errorCode = "6003"; errorMessage = "context is null";
        } else {
            File imgCacheFile;

            // When the base name already exists it is deleted and the "2" name is written instead,
            // so successive saves alternate. The first call writes imgCache.png, the second
            // deletes it and writes imgCache2.png, and the third writes imgCache.png again.
            // Consecutive results therefore carry different URIs.
            if ("png".equals(format)) {
                imgCacheFile = new File(context.getCacheDir(), "imgCache.png");
                if (imgCacheFile.exists()) {
                    imgCacheFile.delete();
                    imgCacheFile = new File(imgCacheFile.getParent() + File.separator + "imgCache2.png");
                }
            } else if ("jpeg".equals(format)) {
                imgCacheFile = new File(context.getCacheDir(), "imgCache.jpg");
                if (imgCacheFile.exists()) {
                    imgCacheFile.delete();
                    imgCacheFile = new File(imgCacheFile.getParent() + File.separator + "imgCache2.jpg");
                }
            } else {
                // Any format other than "png" or "jpeg" gets a name with no extension but is still
                // compressed as PNG below.
                imgCacheFile = new File(context.getCacheDir(), "imgCache");
                if (imgCacheFile.exists()) {
                    imgCacheFile.delete();
                    imgCacheFile = new File(imgCacheFile.getParent() + File.separator + "imgCache2");
                }
            }

            try (FileOutputStream fos = new FileOutputStream(imgCacheFile)) {
                Bitmap.CompressFormat isPng = Bitmap.CompressFormat.PNG;
                if ("jpeg".equals(format)) {
                    isPng = Bitmap.CompressFormat.JPEG;
                }
                // The quality value only affects JPEG output, since PNG compression is lossless
                // and ignores it.
                bitmap.compress(isPng, quality, fos);
            } catch (Exception e) {
                // The error is recorded here and deliverResult() rejects the promise with it.
                errorCode = "6000"; errorMessage = e.getMessage();
                e.printStackTrace();
                return uri;
            }
            uri = Uri.fromFile(imgCacheFile);
        }
        return uri;
    }

    @Override
    protected void onPostExecute(Uri uri) {
        deliverResult(uri);
    }

    /**
     * On success the bitmap is recycled once the promise holds the URI, leaving the file as the
     * only output. On failure the bitmap is left as it is.
     */
    protected void deliverResult(Uri uri) {
        super.onPostExecute(uri);
        if (uri != null) {
            promise.resolve(uri.toString());
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else {
            promise.reject(errorCode, errorMessage);
        }
    }
}
