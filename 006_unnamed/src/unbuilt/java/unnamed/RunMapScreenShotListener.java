/*
 * Receives the finished map screenshot, copies the middle third of it into a screen-wide RGB_565
 * bitmap, and hands both bitmaps to RunMapImageSaveTask through ThreadUtils.submitTask.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.aliyun.alink.page.health.run.RunActivity;
import com.amap.api.maps2d.AMap;

/**对地图文件进行结束后的操作，截图 保存，上传的步骤代码
 *
 */
public class RunMapScreenShotListener implements AMap.OnMapScreenShotListener {
    final RunActivity.TrackPicBuilder host;

    public RunMapScreenShotListener(RunActivity.TrackPicBuilder trackpic) {
        host = trackpic;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // Integer division sets the height: a 1200-pixel-high screenshot gives a 400-pixel-high
        // bitmap that is as wide as the display.
        Bitmap cropped = Bitmap.createBitmap(host.activity.getResources().getDisplayMetrics().widthPixels, bitmap.getHeight() / 3, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cropped);
        // The negative y offset shifts the source up by one third, so rows 400 to 799 of that
        // 1200-pixel example fill the new bitmap.
        canvas.drawBitmap(bitmap, 0.0F, -(bitmap.getHeight() / 3), null);
        // The cropped bitmap goes in as the first argument and the screenshot as the second.
        ThreadUtils.submitTask(new RunMapImageSaveTask(this, cropped, bitmap), false);
    }
}
