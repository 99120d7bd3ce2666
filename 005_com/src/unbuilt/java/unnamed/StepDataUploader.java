/*
 * Uploads step records one at a time as postDeviceData requests, using the device uuid stored in
 * preferences. submitRecords builds one UploadTask per record, all sharing a single ALinkBusiness
 * whose SubmitListener counts the replies. The first task runs on the UI thread, and each reply
 * schedules the next task by its index, so only one request is in flight at a time. When the
 * number of replies equals the number of records, the owner's callback receives the records that
 * succeeded.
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

public class StepDataUploader extends DataUploadAction {

    /**
     * Attribute names listed in attrSet, one for each field sent.
     */
    static final String[] walkAttrNames = new String[]{"walkDataType", "walkRecordId", "startTime",
            "endTime", "steps", "distance", "longitude", "latitude"};
    private List<UploadTask> pendingTasks;

    @Override
    public void execute(Context context) {
        // A stored uuid replaces this.uuid; an empty one leaves the current value as is.
        String uuid = PrefUtils.getString(context,DeviceInfoUtils.uuidKey);
        if(!TextUtils.isEmpty(uuid)) {
            this.uuid = uuid;
        }

        submitRecords(records);
    }

    private void submitRecords(List<StepRecord> records) {
        // An empty or null list sends nothing and never calls the callback.
        if (records == null || records.size() <= 0) return;
        ALinkBusiness business = new ALinkBusiness(new SubmitListener(this));
        List<UploadTask> tasks = new ArrayList<UploadTask>();
        for (int i = 0; i < records.size(); i++) {
            StepRecord record = records.get(i);
            tasks.add(new UploadTask(record, business, uuid));
        }
        // Kept so that SubmitListener can look up the next task by how many replies have arrived.
        pendingTasks = tasks;

        ThreadUtils.runOnUiThread(tasks.get(0));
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

            // Each field is wrapped as {"value":...}, and attrSet names the fields being sent.
            JSONObject stRuningData = new JSONObject();
            stRuningData.put("attrSet", walkAttrNames);
            stRuningData.put("walkDataType", convertJSONObjectForServer(1));
            // The record id is the record's start time.
            stRuningData.put("walkRecordId", convertJSONObjectForServer(record.startTime));
            stRuningData.put("startTime", convertJSONObjectForServer(record.startTime));
            stRuningData.put("endTime", convertJSONObjectForServer(record.endTime));
            stRuningData.put("steps", convertJSONObjectForServer(record.steps));
            // Distance, longitude and latitude are sent as the fixed value 1.0.
            stRuningData.put("distance", HealthUtils.convertJSONObjectForServer(1.0F));
            stRuningData.put("longitude", HealthUtils.convertJSONObjectForServer(1.0F));
            stRuningData.put("latitude", HealthUtils.convertJSONObjectForServer(1.0F));

            // Each payload is also appended as one line to step_data_list.txt before it is sent.
            HealthUtils.appendContent("step_data_list.txt", stRuningData.toJSONString()+"\n");

            request.setParams(stRuningData);
            // The record rides on the request as its context so that onSuccess can get it back.
            request.setContext(record);
            request.addRequestParam("uuid", uuid);

            request.force = true;

            business.request(request);
        }
    }

    public static JSONObject convertJSONObjectForServer(Object v) {
        JSONObject o = new JSONObject();
        o.put("value", v);
        return o;
    }

    static class SubmitListener implements ALinkBusiness.IListener {
        /**
         * Successes and failures are counted apart, and their sum is the index of the next task to
         * run.
         */
        private AtomicInteger successCount = new AtomicInteger();
        private AtomicInteger failCount = new AtomicInteger();
        private List<StepRecord> results = new ArrayList<StepRecord>();
        private StepDataUploader owner;

        public SubmitListener(StepDataUploader owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            StepRecord record = (StepRecord) request.getContext();
            // Only successful records go into the list passed to onComplete.
            results.add(record);
            successCount.addAndGet(1);
            checkCompletion();
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            failCount.addAndGet(1);
            // Moves on to the next record before the failed response is checked.
            checkCompletion();
            ResponseChecker.getInstance().check(response);
        }

        @Override
        public boolean needUISafety() {
            return false;
        }

        // 全部请求结束后回调结果，否则延迟提交下一条
        private void checkCompletion() {
            // For example, with 3 records, after the first reply count is 1 and pendingTasks[1] is
            // scheduled; after the third reply count is 3 and onComplete fires.
            int count = failCount.get() + successCount.get();
            if (count == owner.records.size()) {
                owner.callback.onComplete(results,"");
            } else {
                Runnable task = owner.pendingTasks.get(count);
                ThreadUtils.submitTask(task, true, 1000);
            }
        }
    }
}
