/*
 * Pages run records from a remote gateway and looks up the user's bound treadmills, both through
 * one MTopBusiness. Its listener sends success and failure alike to handleResponse, which
 * dispatches on the request type. The handlers read the caller's callback back from
 * response.reqContext. Run record pages advance start and set over when a page comes back short or
 * empty. New items are merged into records with group header entries, and the whole accumulated
 * list goes to the callback. Call reset to start again from the first page.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.run.bean.RunRecordBean;

import java.util.ArrayList;
import java.util.List;

import cyvolor.mtop.alink.app.health.MtopAlinkUcDevicescategoryGetRequest;
import cyvolor.mtop.alink.app.health.walk.MtopAlinkDcWalkRunrecordGetRequest;

public class RunRecordManager extends BaseModel {

    private MTopBusiness business;
    public List<RunRecordBean> records = new ArrayList<RunRecordBean>();
    private boolean over;// 是否拉取完毕
    /**
     * Offset of the next page; it grows by the raw array size, which counts entries that
     * parserJSON rejected.
     */
    private int start;
    /**
     * Page size, also the threshold for a short last page; setMax overrides it.
     */
    private int pageSize = 10;
    private List<Device> treadmilList;
    private boolean bindTreadmil;
    public RunRecordManager() {
        super();
        // The listener keeps a reference to this manager so responses are routed back to
        // handleResponse.
        business = new MTopBusiness(new ResponseListener(this));
    }


    public void requestRunRecord(ResultCallBack callBack) {
        MtopAlinkDcWalkRunrecordGetRequest request = new MtopAlinkDcWalkRunrecordGetRequest();
        request.setAuid(LoginBusiness.getAuid());
        request.setMax(pageSize);
        request.setStart(start);
        business.request(request, callBack);
    }

    /**
     * Without this, the next requestRunRecord continues from the previous offset and appends to
     * the old list.
     */
    public void reset() {
        start = 0;
        over = false;
        records.clear();
    }


    /**
     * Responses to any other request type are ignored.
     */
    void handleResponse(IMTopRequest request, MTopResponse response) {
        if (request instanceof MtopAlinkDcWalkRunrecordGetRequest) {
            handleRunRecord(response);
        }else  if (request instanceof MtopAlinkUcDevicescategoryGetRequest) {
            handleDevices(response);
        }

    }

    private void handleRunRecord(MTopResponse response) {
        ResultCallBack callback = (ResultCallBack) response.reqContext;
        // Failure when data is missing or the code is not "1000", compared case-insensitively;
        // start and over stay unchanged, so the same page can be requested again.
        if (response.data == null || TextUtils.isEmpty(response.data.code) || !response.data.code.equalsIgnoreCase("1000")) {
            invokeFailure(callback,response);
            return;
        }
        List<RunRecordBean> items = new ArrayList<RunRecordBean>();
        JSONArray array = (JSONArray) response.data.data;
        int count = (array != null)?array.size():0;
        for (int i = 0; i < count; i++) {
            RunRecordBean item = RunRecordBean.parserJSON(array.getJSONObject(i));
            if (item != null) {
                items.add(item);
            }

        }
        // Example with pageSize 10: a page of 10 gives start 10 with over still false; a following
        // page of 4 gives start 14 and over true, since 4 < 10; an empty page sets over directly.
        if(count != 0) {
            start += count;
        }else {
            over = true;
        }
        if (!isOver() && count < pageSize) {
            over = true;
        }
        appendRecords(callback,items);
    }

    private void appendRecords(ResultCallBack callback, List<RunRecordBean> items) {
        int nums = records.size();
        // Grouping continues across pages: if the new page starts in the same group as the last
        // stored entry, no extra header is added.
        RunRecordBean lastRecord = nums > 0 ? records.get(nums - 1) : null;
        String lastGroupName = (lastRecord == null)?"":lastRecord.groupName();
        int total = items.size();
        for (int i = 0; i < total; i++) {
            RunRecordBean item = items.get(i);
            // Example: items in groups A, A, B become header A, A, A, header B, B. Because headers
            // are stored in records too, records.size() exceeds start.
            if(TextUtils.isEmpty(lastGroupName) || !lastGroupName.equalsIgnoreCase(item.groupName())){
                records.add(newGroupHeader(item.groupName()));
            }
            records.add(item);
            lastGroupName = item.groupName();
        }
        // Passes the full accumulated list, not just this page.
        callback.onSuccess(records);
    }

    private RunRecordBean newGroupHeader(String groupName) {
        RunRecordBean item = new RunRecordBean();
        item.groupName = groupName;
        // Type 1 marks a header entry that carries only a group name.
        item.type = 1;
        return item;
    }

    public void setMax(int max) {
        pageSize = max;
    }

    public boolean isOver() {
        return over;
    }


    public void queryUserBindTreadmil( ResultCallBack callback) {
        MtopAlinkUcDevicescategoryGetRequest request = new MtopAlinkUcDevicescategoryGetRequest();
        request.setAuid(LoginBusiness.getAuid());
        request.setBizType("HEALTH_RUNNINGMACHINE");
        business.request(request, callback);
    }
    private void handleDevices(MTopResponse response) {
        // The callback may be absent here, so every use below is null-checked.
        ResultCallBack callback =
                (response.reqContext != null && response.reqContext instanceof ResultCallBack)?
                  (ResultCallBack)response.reqContext:
                   null ;
        if (!hasResult(response)) {
            bindTreadmil= false;
            if (callback != null) {
                invokeFailure(callback,response);
            }
            return;
        }
        // The payload is turned back into text and parsed as a JSON array of Device.
        String jsonText = response.data.data.toString();
        if (TextUtils.isEmpty(jsonText)) {
            bindTreadmil = false;
            if (callback != null) {
                invokeFailure(callback,response);
            }
            return;
        }
        List<Device> items = JSON.parseArray(jsonText, Device.class);
        // An empty list counts as failure. On these failure paths treadmilList keeps whatever an
        // earlier success stored.
        if (items == null || items.size() == 0) {
            bindTreadmil = false;
            if (callback != null) {
                invokeFailure(callback,response);
            }
            return;
        }
        // The callback runs before bindTreadmil and treadmilList are updated, so isBindTreadmil
        // called from inside onSuccess still returns the previous value.
        if (callback != null) {
            callback.onSuccess(items);
        }
        bindTreadmil = true;
        treadmilList = items;
    }

    public boolean isBindTreadmil() {
        return bindTreadmil;
    }
    public List<Device> getTreadmilList(){
        return treadmilList;
    }
    /**
     * Static, with an explicit owner reference, rather than an inner class.
     */
    public static class ResponseListener implements MTopBusiness.IListener{
        RunRecordManager owner;

        public ResponseListener(RunRecordManager owner) {
            this.owner = owner;
        }
        @Override
        public void onSuccess(IMTopRequest iMTopRequest, MTopResponse response) {
            owner.handleResponse(iMTopRequest, response);
        }

        @Override
        public void onFailed(IMTopRequest iMTopRequest, MTopResponse response) {
            owner.handleResponse(iMTopRequest, response);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }


    }
}
