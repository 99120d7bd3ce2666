/*
 * Handler that receives a GpsPoint in message.obj and hands its latitude and longitude to
 * RunActivity.updateLocation.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.page.health.run.RunActivity;

/**处理存储在message中的完整定位信息
 *
 */
public class RunLocationHandler extends Handler {
    final RunActivity activity;

    public  RunLocationHandler(RunActivity run){
        activity = run;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The sender must put a non-null GpsPoint in obj; any other type throws a
        // ClassCastException, and null throws a NullPointerException.
        GpsPoint gpsPoint = (GpsPoint) message.obj;
        RunActivity.updateLocation(activity, gpsPoint.getLat(), gpsPoint.getLng());
    }
}
