/*
 * Turns step counter readings into per-user step records and posts them to the controller as
 * messages. The constructor wires a recurring trigger, sized by the collection config, whose
 * listener feeds dataCombing. start adds a one-shot trigger and that recurring one to the shared
 * Pedometer instance, and registerPedometer starts the counter. dataCombing keeps its baseline in
 * the controller's step record store: the first reading only seeds it, and later readings are
 * split into records by the step combiner, filtered, and posted with what code 1.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.aliyun.alink.sdk.health.IController;
import com.aliyun.alink.sdk.health.collect.IStepCombing;
import com.aliyun.alink.sdk.health.listener.StepTriggerListener;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

public class PedometerManager {
    private IController controller;

    /**
     * Guards registerPedometer so the counter is registered at most once until unRegisterPedometer
     * resets it.
     */
    private boolean registered;

    private StepTriggerListener intervalListener;
    private IStepCombing stepCombiner;
    /**
     * Shared instance from Pedometer.getInstance. unRegisterPedometer sets it to null, after which
     * adding and removing listeners do nothing.
     */
    private Pedometer stepCounter;

    private String userId;

    private StepTriggerConfig stepTriggerConfig;

    public PedometerManager(IController controller, Context context) {
        this.controller = controller;
        this.userId = this.controller.getConfig().getUserConfig().userId;
        this.stepCounter = Pedometer.getInstance(context);
        this.stepCombiner = new StepCombiner(controller.getStepRecordUtil());

        final CollectionConfig collectionConfig = this.controller.getConfig().getCollectionConfig();

        intervalListener = new StepTriggerListener() {
            @Override
            public void onIntervalTrigger(float step) {
                dataCombing(step);
            }
        };

        // Recurring trigger: collectionCount is its step threshold and intervalMillis its minimum
        // time.
        stepTriggerConfig = new StepTriggerConfig(intervalListener,
                                                  collectionConfig.collectionCount,
                                                  collectionConfig.intervalMillis);
    }

    public void start() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // One-shot trigger: a step threshold of 1 or less fires on every rising count (the minimum
        // time applies only above it), so it fires on the first reading, which seeds the baselines,
        // and then removes itself.
        StepTriggerConfig config = new StepTriggerConfig(null, 0f, 600000);
        // Final copy so the anonymous listener can remove its own config after the first call.
        final StepTriggerConfig stc = config;

        config.setListener(new StepTriggerListener() {

            @Override
            public void onIntervalTrigger(float step) {
                dex2jar0.b(dex2jar0.a() ? 1 : 0);
                dataCombing(step);
                // Removing the config from inside its own callback makes this trigger run once.
                removeStepListenerPac(stc);

                Message msg = new Message();
                // 1003 tells the controller that the first reading has been combined.
                msg.what = 1003;
                controller.postEvent(msg);
            }
        });
        addStepListenerPac(config);

        // Added after the one-shot config, so both are registered on the same counter.
        addStepListenerPac(stepTriggerConfig);
    }

    public void registerPedometer() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!registered) {
            boolean result = stepCounter.register();
            // Set whether or not register succeeded, so repeated calls post no second 1001 or 1002
            // event.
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
        if (stepCounter != null) {
            stepCounter.unRegister();
            stepCounter.removeListenerAll();
            stepCounter.release();
        }

        registered = false;
        // Drops the shared instance; refreshStep and the listener methods then do nothing.
        stepCounter = null;
    }

    public void addStepListenerPac(StepTriggerConfig config) {
        if (stepCounter != null) {
            stepCounter.addListener(config);
        }
    }

    public void removeStepListenerPac(StepTriggerConfig config) {
        if (stepCounter != null) {
            stepCounter.removeListener(config);
        }
    }

    public void dataCombing(float step) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Uses the wall clock as the reading time.
        dataCombing(step, System.currentTimeMillis());
    }

    public void dataCombing(float step, long timeInMillis) {
        StepRecordStore store = controller.getStepRecordUtil();

        // First reading: the occur and upload baselines both take the current step and time, and
        // no record is made.
        if (stepCombiner.isFirst()) {
            store.setLastOccurStep(step);
            store.setLastOccurTime(timeInMillis);
            store.setLastUploadStep(step);
            store.setLastUploadTime(timeInMillis);
        } else {

            long preOccurTime = store.getLastOccurTime();
            // Records cover the span from the previous reading time to timeInMillis; for example,
            // readings of 100 at t0 and then 150 at t1 pass 150, t1 and t0 here.
            List<StepRecord> records = stepCombiner.combing(step, timeInMillis, preOccurTime);
            if (records != null && records.size() != 0) {
                List<StepRecord> newRecords = new ArrayList<StepRecord>();
                StepRecord record = null;
                int size = records.size();
                for (int i = 0; i < size; i++ ) {
                    record = records.get(i);
                    // Records the combiner marks as discarded are dropped; the rest are tagged
                    // with the user id.
                    if (!stepCombiner.isDiscard(record.step, record.end, record.start)) {
                        record.auid = userId;
                        newRecords.add(record);
                    }
                }
                if (newRecords.size() != 0) {
                    storeStep(newRecords);
                }
            }
            // The occur baseline advances on every later reading, even when no record was posted;
            // the upload baseline is set only on the first reading.
            store.setLastOccurStep(step);
            store.setLastOccurTime(timeInMillis);
        }
    }

    public void storeStep(List<StepRecord> records) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Message msg = new Message();
        // what 1 carries the list of new records as obj.
        msg.what = 1;
        msg.obj = records;
        controller.postEvent(msg);
    }

    public float getStepCount() {
        // Unlike refreshStep, this reads stepCounter without a null check, so it needs a counter
        // that is still held.
        return this.stepCounter.getStepCount();
    }

    public void refreshStep() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (stepCounter != null) {
            float step = stepCounter.getStepCount();
            // A zero count is skipped, so an idle counter neither seeds the baseline nor makes
            // records.
            if (step != 0) {
                dataCombing(step);
            }
        }
    }
}
