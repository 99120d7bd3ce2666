/*
 * Turns pedometer readings into per-interval step records and hands them to the controller as
 * messages. Triggers added to the shared Pedometer call dataCombing when they fire. dataCombing
 * measures the change against the last reading kept in the controller's StepRecordUtil and lets
 * StepCombiner split and filter it. It then tags the remaining records with the user id and posts
 * them with what = 1. registerPedometer reports the sensor registration outcome, start installs
 * the triggers, and unRegisterPedometer releases the pedometer, after which the listener and
 * refresh methods do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.aliyun.alink.sdk.health.IController;
import com.aliyun.alink.sdk.health.collect.IStepCombing;
import com.aliyun.alink.sdk.health.listener.StepTriggerListener;

import java.util.ArrayList;
import java.util.List;

public class StepCollector {

    private IController controller;
    private Pedometer pedometer;
    private String userId;
    private IStepCombing stepCombing;
    private StepTriggerConfig stepTrigger;
    private StepTriggerListener intervalListener;
    private boolean registered;

    public StepCollector(IController controller, Context context) {
        this.controller = controller;
        this.userId = controller.getConfig().getUserConfig().userId;
        this.pedometer = Pedometer.getInstance(context);
        this.stepCombing = new StepCombiner(controller.getStepRecordUtil());
        CollectionConfig collectionConfig = controller.getConfig().getCollectionConfig();
        intervalListener = new StepTriggerListener() {
            @Override
            public void onIntervalTrigger(float step) {
                dataCombing(step);
            }
        };
        // The long-lived trigger takes its record limit and interval from the collection config
        // and passes every firing to dataCombing.
        stepTrigger = new StepTriggerConfig(intervalListener, collectionConfig.recordLimit, collectionConfig.intervalMillis);
    }

    public void start() {
        // Extra trigger with a 10-minute interval (10 * 60 * 1000 ms) and a record limit of 0; on
        // firing it records the step, removes itself and posts event 1003.
        final StepTriggerConfig trigger = new StepTriggerConfig(null, 0, 10 * 60 * 1000);
        trigger.setListener(new StepTriggerListener() {
            @Override
            public void onIntervalTrigger(float step) {
                dataCombing(step);
                removeStepListenerPac(trigger);
                Message message = new Message();
                message.what = 1003;
                controller.postEvent(message);
            }
        });
        addStepListenerPac(trigger);
        addStepListenerPac(stepTrigger);
    }

    public void registerPedometer() {
        if (!registered) {
            boolean register = pedometer.register();
            // registered is set even when registration fails, so later calls post nothing until
            // unRegisterPedometer clears the flag.
            registered = true;
            Message message = new Message();
            if (register) {
                message.what = 1001;
                message.obj = "start success";
            } else {
                message.what = 1002;
                message.obj = "register step counter failed";
            }
            this.controller.postEvent(message);
        }
    }

    public void unRegisterPedometer() {
        if (pedometer != null) {
            pedometer.unRegister();
            pedometer.removeListenerAll();
            pedometer.release();
        }
        registered = false;
        pedometer = null;
    }

    public void addStepListenerPac(StepTriggerConfig stepTrigger) {
        if (pedometer != null) {
            pedometer.addListener(stepTrigger);
        }
    }

    public void removeStepListenerPac(StepTriggerConfig stepTrigger) {
        if (pedometer != null) {
            pedometer.removeListener(stepTrigger);
        }
    }

    public void dataCombing(float step) {
        long nowTimeMillis = System.currentTimeMillis();
        this.dataCombing(step, nowTimeMillis);
    }

    public void dataCombing(float step, long nowTimeMillis) {
        StepRecordUtil recordUtil = controller.getStepRecordUtil();
        // The first reading (no stored last step or time) only sets the baseline for both the
        // occurrence and upload markers; nothing is posted.
        if (stepCombing.isFirst()) {
            recordUtil.setLastOccurStep(step);
            recordUtil.setLastOccurTime(nowTimeMillis);
            recordUtil.setLastUploadStep(step);
            recordUtil.setLastUploadTime(nowTimeMillis);
        } else {
            long lastOccurTime = recordUtil.getLastOccurTime();
            List<StepRecord> record = stepCombing.combing(step, nowTimeMillis, lastOccurTime);
            if (record != null && record.size() != 0) {
                List<StepRecord> stepList = new ArrayList<>();

                int len = record.size();
                for (int i = 0; i < len; i++) {
                    StepRecord stepRecord = record.get(i);
                    // Records that run backwards in time, carry no steps, or exceed the per-minute
                    // step limit are dropped.
                    if (!stepCombing.isDiscard(stepRecord.steps, stepRecord.endTime, stepRecord.startTime)) {
                        stepRecord.auid = userId;
                        stepList.add(stepRecord);
                    }
                }

                if (stepList.size() != 0) {
                    storeStep(stepList);
                }
            }
            // The last occurrence moves forward even when every record was dropped, so the next
            // delta starts at this reading and the same steps are not counted twice.
            recordUtil.setLastOccurStep(step);
            recordUtil.setLastOccurTime(nowTimeMillis);
        }
    }

    public void storeStep(List<StepRecord> stepRecords) {
        Message message = new Message();
        // what = 1 marks a batch of StepRecords; the list itself travels as obj.
        message.what = 1;
        message.obj = stepRecords;
        controller.postEvent(message);
    }

    public float getStepCount() {
        return pedometer.getStepCount();
    }

    public void refreshStep() {
        if (pedometer != null) {
            float stepCount = pedometer.getStepCount();
            // A zero count is skipped, so a sensor reporting nothing cannot overwrite the stored
            // baseline.
            if (stepCount != 0) {
                dataCombing(stepCount);
            }
        }
    }
}
