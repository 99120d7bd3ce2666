/*
 * Service connection that gives the run activity the bound StepService on connect and clears it on
 * disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.aliyun.alink.page.health.device.StepService;
import com.aliyun.alink.page.health.run.RunActivity;

/**实现ServiceConnection接口
 *
 */
public class RunStepServiceConnection implements ServiceConnection {
    final RunActivity activity;

    public RunStepServiceConnection(RunActivity run){
        this.activity = run;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast works only for a binder returned by StepService in the same process; any other
        // binder type throws a ClassCastException.
        StepService.MyBinder myBinder = (StepService.MyBinder) binder;
        RunActivity.setStepService(activity, myBinder.getService());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the reference makes later step-service lookups see null until the service binds
        // again.
        RunActivity.setStepService(activity, null);
    }
}
