package unnamed;

import android.content.Context;

import com.aliyun.alink.sdk.health.listener.OnCompleteListener;

import java.util.List;

/**
 * One upload of step records, of the class the network environment names; execute sends the
 * records for the device and calls back with the records the cloud took.
 */
public abstract class BaseExecuteTask {
    protected List<StepRecord> records;
    protected String deviceUuid;
    protected OnCompleteListener callback;

    public void setRecords(List<StepRecord> records) {
        this.records = records;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setCallback(OnCompleteListener callback) {
        this.callback = callback;
    }

    public abstract void execute(Context context);
}
