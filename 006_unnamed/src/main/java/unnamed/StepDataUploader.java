/*
 * Uploads step records one request at a time. execute reads the device uuid, and uploadAll builds
 * one UploadTask per record, all sharing one ALinkBusiness and one UploadListener. The first task
 * runs on the UI thread. After each response the listener increments a success or failure counter,
 * then either submits the next task one second later or, once every record has been answered,
 * hands the accepted records to the owner's callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class StepDataUploader extends BaseExecuteTask {

    /**
     * Sent as the request's attrSet. UploadTask.run fills the same eight keys, so a name added
     * here needs a matching params entry.
     */
    static final String[] ATTRIBUTE_NAMES = {"walkDataType",
            "walkRecordId",
            "startTime",
            "endTime",
            "steps",
            "distance",
            "longitude",
            "latitude"};
    private List<UploadTask> uploadTasks;

    @Override
    public void execute(Context context) {
        String uuid = PreferenceUtils.getString(context, DeviceInfoUtils.uuidKey);
        // An empty stored uuid keeps the deviceUuid already held instead of overwriting it.
        if (!TextUtils.isEmpty(uuid)) {
            deviceUuid = uuid;
        }
        uploadAll(records);
    }

    private void uploadAll(List<StepRecord> stepRecords) {
        // Null or empty input sends nothing, and the callback is not called on this path.
        if (stepRecords == null || stepRecords.size() <= 0) {
            return;
        }

        ALinkBusiness.IListener uploadListener = new UploadListener(this);
        ALinkBusiness business = new ALinkBusiness(uploadListener);
        List<UploadTask> uploadTasks = new ArrayList<>();

        StepRecord stepRecord;
        for (int i = 0; i < stepRecords.size(); i++) {
            stepRecord = stepRecords.get(i);
            uploadTasks.add(new UploadTask(stepRecord, business, deviceUuid));
        }
        this.uploadTasks = uploadTasks;

        // Only the first task starts here; UploadListener.checkProgress chains each later task
        // after the previous response.
        ThreadUtils.runOnUiThread(uploadTasks.get(0));
    }

    static class UploadListener implements ALinkBusiness.IListener {
        private AtomicInteger successCount = new AtomicInteger();
        private AtomicInteger failCount = new AtomicInteger();
        private List<StepRecord> results = new ArrayList<>();
        private StepDataUploader owner;

        public UploadListener(StepDataUploader owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // The request context is the StepRecord set in UploadTask.run, so results collects
            // exactly the records whose upload succeeded.
            results.add((StepRecord) request.getContext());
            successCount.addAndGet(1);
            checkProgress();
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            failCount.addAndGet(1);
            checkProgress();
            HealthDeviceChecker.getInstance().check(response);
        }

        @Override
        public boolean needUISafety() {
            return false;
        }

        // 全部请求结束后回调结果，否则延迟提交下一条
        private void checkProgress() {
            // completed also serves as the index of the next task. After two of five responses it
            // is 2, so uploadTasks.get(2), the third record, is submitted 1000 ms later.
            int completed = failCount.get() + successCount.get();
            if (completed == owner.records.size()) {
                owner.callback.onComplete(results, "");
            } else {
                ThreadUtils.submitTask(owner.uploadTasks.get(completed), true,
                        1000);
            }
        }
    }

    static class UploadTask implements Runnable {
        StepRecord record;
        ALinkBusiness business;
        String uuid;

        public UploadTask(StepRecord record, ALinkBusiness business, String uuid) {
            this.record = record;
            this.business = business;
            this.uuid = uuid;
        }

        @Override
        public void run() {
            StepRecord record = this.record;
            ALinkRequest request = new ALinkRequest("postDeviceData");
            JSONObject params = new JSONObject();
            params.put("attrSet", ATTRIBUTE_NAMES);
            params.put("walkDataType", convertJSONObjectForServer(1));
            // The record's startTime is reused as walkRecordId, so two records with the same start
            // time share an id.
            params.put("walkRecordId", convertJSONObjectForServer(record.startTime));
            params.put("startTime", convertJSONObjectForServer(record.startTime));
            params.put("endTime", convertJSONObjectForServer(record.endTime));
            params.put("steps", convertJSONObjectForServer(record.steps));
            params.put("distance", HealthUtils.convertJSONObjectForServer((float) 1.0));

            params.put("longitude", HealthUtils.convertJSONObjectForServer((float) 1.0));

            params.put("latitude", HealthUtils.convertJSONObjectForServer((float) 1.0));

            // Each request body is also appended as one JSON line to step_data_list.txt before it
            // is sent.
            HealthUtils.appendContent("step_data_list.txt", params.toJSONString()
                    + "\n");
            request.setParams(params);
            request.setContext(record);
            request.addRequestParam("uuid", uuid);
            request.force = true;

            // 进行同步
            business.request(request);
        }
    }

    /**
     * Wraps a value as {"value": value}; for example, 1200 steps becomes {"value":1200}.
     */
    public static JSONObject convertJSONObjectForServer(Object value) {
        JSONObject obj = new JSONObject();
        obj.put("value", value);
        return obj;
    }
}
