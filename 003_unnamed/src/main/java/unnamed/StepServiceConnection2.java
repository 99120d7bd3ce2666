/*
 * Tracks whether the step service is bound: it sets the activity's isBindStepService flag to true
 * on connection and back to false when the system reports the service disconnected.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.aliyun.alink.page.home3.device.DeviceActivity;

public class StepServiceConnection2 implements ServiceConnection {
    final DeviceActivity activity;

    public StepServiceConnection2(DeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.isBindStepService = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.isBindStepService = false;
    }
}
