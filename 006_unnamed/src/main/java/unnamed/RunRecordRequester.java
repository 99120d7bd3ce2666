/*
 * Pages through the user's run records and queries the user's bound running machines over one
 * MTopBusiness. Both kinds of request pass their ResultCallBack as the request context. The shared
 * BusinessListener sends success and failure alike to dispatchResponse, which picks the handler by
 * request type. Run records accumulate across pages in runRecords, with a header entry inserted
 * wherever the group changes. start and over track the paging, and reset clears them for a fresh
 * listing.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import cyvolor.mtop.alink.dc.walk.MtopAlinkDcWalkRunrecordGetRequest;

public class RunRecordRequester extends BaseModel {
    /**
     * A mixed list of records and group headers (type 1), in the order they were received.
     */
    public List<RunRecordBean> runRecords = new ArrayList<RunRecordBean>();
    private int start;
    /**
     * Page size; setMax changes it for the requests that follow.
     */
    private int max = 10;
    private boolean over;
    private MTopBusiness business = new MTopBusiness(new BusinessListener(this));

    private boolean bindTreadmil;   //绑定了跑步机
    private List<Device> treadmilList;  //跑步机列表

    public void requestRunRecord(ResultCallBack resultCallBack) {
        MtopAlinkDcWalkRunrecordGetRequest request = new MtopAlinkDcWalkRunrecordGetRequest();
        request.setAuid(LoginBusiness.getAuid());
        request.setMax(max);
        // start is the offset of the next page and is advanced by handleRunRecordResponse.
        request.setStart(start);

        business.request(request, resultCallBack);
    }

    public void reset() {
        start = 0;
        over = false;
        runRecords.clear();
    }

    void dispatchResponse(IMTopRequest request, MTopResponse response) {
        if (request instanceof MtopAlinkDcWalkRunrecordGetRequest) {
            handleRunRecordResponse(response);
        } else if (request instanceof MtopAlinkUcDevicescategoryGetRequest) {
            handleDeviceResponse(response);
        }
    }

    private void handleRunRecordResponse (MTopResponse response) {
        // Cast without a type check, so a run-record request must be sent with a ResultCallBack as
        // its context.
        ResultCallBack callback = (ResultCallBack) response.reqContext;
        // Only code 1000 counts as success; a missing response body or any other code goes to
        // invokeFailure without touching start, over or the list.
        if (response.data == null || TextUtils.isEmpty(response.data.code) || !response.data.code.equalsIgnoreCase("1000")) {
            invokeFailure(callback, response);
            return;
        }

        List<RunRecordBean> receivedRecords = new ArrayList<RunRecordBean>();
        JSONArray array = (JSONArray) response.data.data;
        int size = array == null ? 0 : array.size();
        for (int i=0; i<size; i++) {
            JSONObject object = array.getJSONObject(i);
            RunRecordBean record = RunRecordBean.parserJSON(object);
            if (record != null) {
                receivedRecords.add(record);
            }
        }

        if (size != 0) {
            // start advances by every entry the server sent, including one that fails to parse.
            start += size;
        } else {
            over = true;
        }

        // With max 10: a full page of 10 moves start to 10 and leaves paging open; a page of 4
        // moves it to 14 and ends paging; an empty page ends paging with start unchanged.
        if (!isOver()) {
            if (size < max) { // no more.
                over = true;
            }
        }

        appendRecords(callback, receivedRecords);
    }

    private void appendRecords(ResultCallBack callback, List<RunRecordBean> receivedRecords) {
        RunRecordBean lastBean = null;
        int size = runRecords.size();
        if (size > 0) {
            lastBean = runRecords.get(size-1);
        }

        // Grouping continues from the last entry already in the list, so a page whose first record
        // is in the same group as the previous page's last record gets no new header.
        String group = lastBean == null ? "" : lastBean.groupName();

        size = receivedRecords.size();
        for (int i=0; i<size; i++) {
            RunRecordBean bean = receivedRecords.get(i);
            // Example: a list ending in group A that receives A, A, B becomes A, A, header B, B. A
            // record that follows one with an empty group name always gets a header.
            if (TextUtils.isEmpty(group)
                    || !group.equalsIgnoreCase(bean.groupName())) {
                RunRecordBean record = createGroupHeader(bean.groupName());
                runRecords.add(record);
            }
            runRecords.add(bean);
            group = bean.groupName();
        }

        // The callback gets the whole accumulated list, not only this page.
        callback.onSuccess(runRecords);
    }

    private RunRecordBean createGroupHeader(String groupName) {
        RunRecordBean bean = new RunRecordBean();
        bean.groupName = groupName;
        bean.type = 1;
        return bean;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public boolean isOver() {
        return over;
    }

    public void queryUserBindTreadmil(ResultCallBack resultCallBack) {
        MtopAlinkUcDevicescategoryGetRequest request = new MtopAlinkUcDevicescategoryGetRequest();
        request.setAuid(LoginBusiness.getAuid());
        request.setBizType("HEALTH_RUNNINGMACHINE");

        business.request(request, resultCallBack);
    }

    private void handleDeviceResponse(MTopResponse mTopResponse) {
        ResultCallBack resultCallBack = null;
        // reqContext is checked here, so a device query without a callback still updates
        // bindTreadmil and treadmilList.
        if (mTopResponse.reqContext != null && mTopResponse.reqContext instanceof ResultCallBack) {
            resultCallBack = (ResultCallBack)mTopResponse.reqContext;
        }

        // Each failure path clears bindTreadmil but leaves any earlier treadmilList in place.
        if (!hasResult(mTopResponse)) {
            bindTreadmil = false;
            if (resultCallBack != null) {
                invokeFailure(resultCallBack, mTopResponse);
            }
            return;
        }
        String jsonString = mTopResponse.data.data.toString();
        if (TextUtils.isEmpty(jsonString)) {
            bindTreadmil = false;
            if (resultCallBack != null) {
                invokeFailure(resultCallBack, mTopResponse);
            }
            return;
        }

        List<Device> stats = JSON.parseArray(jsonString, Device.class);
        if (stats == null || stats.size() == 0) {
            bindTreadmil = false;
            if (resultCallBack != null) {
                invokeFailure(resultCallBack, mTopResponse);
            }
            return;
        }

        // The callback runs before treadmilList and bindTreadmil are set, so inside onSuccess they
        // still hold their previous values.
        if (resultCallBack != null) {
            resultCallBack.onSuccess(stats);
        }
        treadmilList = stats;
        bindTreadmil = true;
    }

    public boolean isBindTreadmil() {
        return bindTreadmil;
    }

    public List<Device> getTreadmilList() {
        return treadmilList;
    }

    public static class BusinessListener implements MTopBusiness.IListener {

        RunRecordRequester presenter;

        public BusinessListener(RunRecordRequester presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(IMTopRequest aMtopRequest, MTopResponse response) {
            presenter.dispatchResponse(aMtopRequest, response);
        }

        @Override
        public void onFailed(IMTopRequest aMtopRequest, MTopResponse response) {
            presenter.dispatchResponse(aMtopRequest, response);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
