/*
 * Task that writes both bitmaps from a map screenshot to storage, frees them, and then posts
 * RunTrackUploadTask to the UI thread with the path of the compressed image.
 */
package unnamed;

import android.graphics.Bitmap;

import com.aliyun.alink.page.health.run.RunActivity;

import java.io.File;

class RunMapImageSaveTask implements Runnable {
    final RunMapScreenShotListener screenShotListener;
    final Bitmap fullBitmap;
    final Bitmap croppedBitmap;

    RunMapImageSaveTask(RunMapScreenShotListener listener, Bitmap bm1, Bitmap bm2) {
        screenShotListener = listener;
        fullBitmap = bm1;
        croppedBitmap = bm2;
    }

    public void run() {
        // The first bitmap is saved under the activity's track-picture path, and the second is
        // compressed into run_map.jpg in the cache directory.
        HealthUtils.saveBitmapToSDCard(RunActivity.getTrackPicPath2(screenShotListener.host.activity), fullBitmap);
        String path = new File(StorageUtils.getCacheDir(screenShotListener.host.activity), "run_map.jpg").getPath();
        HealthUtils.compressImageAndSave(croppedBitmap, path);
        // Both bitmaps are recycled only after they are written, so they must not be used after
        // this task runs.
        HealthUtils.recycleBitmap(croppedBitmap);
        HealthUtils.recycleBitmap(fullBitmap);
        // The upload is posted with runOnUiThread, so it runs on the main thread.
        screenShotListener.host.activity.runOnUiThread(new RunTrackUploadTask(this, path));
    }
}
