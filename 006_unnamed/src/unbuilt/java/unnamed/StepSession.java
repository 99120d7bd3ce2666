/*
 * Connects the shared Pedometer to record storage for one user. start adds a one-shot listener and
 * the regular interval listener, and registerPedometer starts the sensor and reports the result as
 * an event. Each trigger calls dataCombing, which turns cumulative totals into StepRecords through
 * StepCombiner and posts them to the controller as event 1. The last reading is kept in the
 * controller's StepRecordUtil, which StepCombiner also reads.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.aliyun.alink.sdk.health.IController;
import com.aliyun.alink.sdk.health.collect.IStepCombing;
import com.aliyun.alink.sdk.health.listener.StepTriggerListener;

import java.util.ArrayList;
import java.util.List;

public class StepSession {
    IController controller;
    private boolean registered;
    private StepIntervalListener intervalListener;
    private Pedometer pedometer;
    private IStepCombing stepCombiner;
    private StepTriggerListener triggerListener;
    private String userId;

    public StepSession(IController controller, Context context) {
        this.controller = controller;
        this.userId = controller.getConfig().getUserConfig().userId;
        this.pedometer = Pedometer.getInstance(context);
        this.stepCombiner = new StepCombiner(controller.getStepRecordUtil());
        CollectionConfig collectionConfig = controller.getConfig().getCollectionConfig();
        this.triggerListener = new StepTriggerAdapter(this);
        this.intervalListener = new StepIntervalListener(this.triggerListener, collectionConfig.minStep, collectionConfig.minTime);
    }

    public void start() {
        // Threshold 0 makes the pedometer fire this at the first reading, so that reading is
        // combed at once.
        StepIntervalListener tempIntervalTrigger = new StepIntervalListener(null, 0.0f, 600000);
        tempIntervalTrigger.setListener(new OneShotStepListener(this, tempIntervalTrigger));
        addStepListenerPac(tempIntervalTrigger);
        addStepListenerPac(intervalListener);
    }

    public void registerPedometer() {
        // registered becomes true even when registration fails, so a retry needs
        // unRegisterPedometer first.
        if (!registered) {
            boolean result = pedometer.register();
            registered = true;
            Message msg = new Message();
            if (result) {
                msg.what = 1001;
                msg.obj = "start success";
            } else {
                msg.what = 1002;
                msg.obj = "register step counter failed";
            }
            controller.postEvent(msg);
        }
    }
    public void unRegisterPedometer() {
        // The sensor is unregistered and the listeners dropped before release clears the shared
        // instance; once pedometer is null, the add, remove and refresh methods do nothing.
        if (pedometer != null) {
            pedometer.unRegister();
            pedometer.removeListenerAll();
            pedometer.release();
        }
        registered = false;
        pedometer = null;
    }

    public void addStepListenerPac(StepIntervalListener stepIntervalListener) {
        if (pedometer != null) {
            pedometer.addListener(stepIntervalListener);
        }

    }

    public void removeStepListenerPac(StepIntervalListener stepIntervalListener) {
        if (pedometer != null) {
            pedometer.removeListener(stepIntervalListener);
        }
    }

    public void dataCombing(float step) {
        dataCombing(step, System.currentTimeMillis());
    }

    public void dataCombing(float newLastOccurStep, long newLastOccurTime) {
        StepRecordUtil stepRecordUtil = controller.getStepRecordUtil();
        // With no baseline yet, the reading becomes both the last-occur and the last-upload point,
        // and no record is made.
        if (stepCombiner.isFirst()) {
            stepRecordUtil.setLastOccurStep(newLastOccurStep);
            stepRecordUtil.setLastOccurTime(newLastOccurTime);
            stepRecordUtil.setLastUploadStep(newLastOccurStep);
            stepRecordUtil.setLastUploadTime(newLastOccurTime);
        } else {
            long lastOccurTime = stepRecordUtil.getLastOccurTime();
            // Read before the stored values are replaced below, because combing measures from the
            // previous reading.
            List<StepRecord> stepRecords = stepCombiner.combing(newLastOccurStep, newLastOccurTime, lastOccurTime);
            if (stepRecords != null && stepRecords.size() != 0) {
                List<StepRecord> tempStepRecord = new ArrayList<>();
                int length = stepRecords.size();
                for (int i = 0; i < length; i++) {
                    StepRecord stepRecord = stepRecords.get(i);
                    // Records that are too fast, have no steps or have a negative span are left
                    // out; the rest are stamped with this session's user.
                    if (!stepCombiner.isDiscard(stepRecord.steps, stepRecord.endTime, stepRecord.startTime)) {
                        stepRecord.userId = this.userId;
                        tempStepRecord.add(stepRecord);
                    }
                }
                if (tempStepRecord.size() != 0) {
                    storeStep(tempStepRecord);
                }
            }
            // Stored even when no record was kept, so a discarded jump is not counted again later.
            stepRecordUtil.setLastOccurStep(newLastOccurStep);
            stepRecordUtil.setLastOccurTime(newLastOccurTime);
        }
    }

    public void storeStep(List<StepRecord> list) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = list;
        this.controller.postEvent(msg);
    }

    public float getStepCount() {
        return this.pedometer.getStepCount();
    }

    public void refreshStep(){
        if(pedometer!=null){
            float step = getStepCount();
            // Zero means the pedometer has passed on no reading yet.
            if(step!=0){
                dataCombing(step);
            }
        }
    }
}
