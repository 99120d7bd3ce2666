package unnamed;

import android.content.Context;
import android.os.Message;

import com.aliyun.alink.sdk.health.IController;
import com.aliyun.alink.sdk.health.listener.OnCompleteListener;

import java.util.List;

/**
 * One round of uploading step records: it runs the upload task class of the network environment
 * on the records and, when that completes, has the controller delete the records the cloud took
 * (message 2). Complete from then on; the controller reads the step count and time it covered.
 */
public class UploadTask {
    public boolean thresholdReached;
    public float uploadStep;
    public long uploadTime;

    private final IController controller;
    private final Context context;
    private volatile boolean complete;

    public UploadTask(IController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    public boolean isComplete() {
        return complete;
    }

    public void startUpload(List<StepRecord> list) {
        BaseExecuteTask task;
        try {
            task = controller.getConfig().getNetworkEnvironment().getUploadTaskClass().newInstance();
        } catch (Exception e) {
            complete = true;
            return;
        }
        task.setRecords(list);
        task.setDeviceUuid(controller.getStepRecordUtil().getUuid());
        task.setCallback(new OnCompleteListener() {
            @Override
            public void onComplete(Object sender, Object result) {
                complete = true;
                Message msg = new Message();
                msg.what = 2;
                msg.obj = sender;
                controller.postEvent(msg);
            }
        });
        task.execute(context);
    }
}
