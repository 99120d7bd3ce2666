/*
 * Fetches paged run records and the user's bound treadmills through one MTopBusiness instance. Its
 * listener sends both success and failure replies to dispatchResponse, which picks a handler by
 * request type. Run records build up in the public records list, with a header bean inserted
 * wherever the group name changes, while start and over track paging. Call reset before reading
 * again from the first page. Each request carries the caller's ResultCallBack, and the handlers
 * read it back from reqContext.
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

public class RunRecordRepository extends BaseModel {

    /**
     * Page size sent with each run-record request; RunHistoryManager lowers it to 1.
     */
    private int max = 10;
    /**
     * Offset of the next page, advanced by the number of items the server returned.
     */
    private int start;
    /**
     * Set once a page comes back empty or shorter than max, meaning no further pages are expected.
     */
    private boolean over;
    private boolean bindTreadmil;
    private List<Device> treadmilList;
    public List<RunRecordBean> records = new ArrayList<RunRecordBean>();
    /**
     * The listener holds a reference back to this repository so that replies reach
     * dispatchResponse.
     */
    private MTopBusiness mtopBusiness = new MTopBusiness(new RunRecordListener(this));

    /**
     * Asks for max records starting at the current offset; the callback travels with the request
     * and comes back as the response's reqContext.
     */
    public void requestRunRecord(ResultCallBack callBack){
        MtopAlinkDcWalkRunrecordGetRequest runRecordGetRequest = new MtopAlinkDcWalkRunrecordGetRequest();
        runRecordGetRequest.setAuid(LoginBusiness.getAuid());
        runRecordGetRequest.setMax(max);
        runRecordGetRequest.setStart(start);
        mtopBusiness.request(runRecordGetRequest, callBack);
    }

    public void reset(){
        start = 0;
        over = false;
        records.clear();
    }

    void dispatchResponse(IMTopRequest request, MTopResponse response) {
        if (request instanceof MtopAlinkDcWalkRunrecordGetRequest)
        {
            handleRunRecordResponse(response);
        } else if (request instanceof MtopAlinkUcDevicescategoryGetRequest)
        {
            handleDeviceResponse(response);
        }
    }

    /**
     * Only a reply whose code equals "1000", ignoring case, is handled as data; any other reply,
     * or one with no data, goes to invokeFailure.
     */
    private void handleRunRecordResponse(MTopResponse pResponse){
        ResultCallBack callBack = (ResultCallBack)pResponse.reqContext;
        if(pResponse.data != null && !TextUtils.isEmpty(pResponse.data.code)
                && pResponse.data.code.equalsIgnoreCase("1000")){

            List<RunRecordBean> temp = new ArrayList<RunRecordBean>();

            JSONArray jsonArr  = (JSONArray)pResponse.data.data;
            // A missing data array counts as zero items, which marks the list as over.
            int size = jsonArr != null ? jsonArr.size() : 0;
            for(int i=0; i<size; i++){
                RunRecordBean bean = RunRecordBean.parserJSON(jsonArr.getJSONObject(i));
                if(bean != null){
                    temp.add(bean);
                }
            }

            // start advances by the raw array size, so items that parserJSON rejected still move
            // the offset on.
            if (size != 0) {
                start += size;
            }else{
                over = true;
            }

            // A short page also ends paging: with max 10, a reply of 7 items sets start to 7 and
            // over to true.
            if(!isOver() && size < max){
                over = true;
            }

            appendRecords(callBack, temp);
        }else {
            invokeFailure(callBack, pResponse);
        }
    }

    /**
     * Merges the new records into records, putting a header before each record whose group differs
     * from the entry before it, then passes the whole accumulated list to the callback.
     */
    private void appendRecords(ResultCallBack callBack,
                               List<RunRecordBean> newRecords) {

        RunRecordBean nLast = null;
        String nLastGroup = "";

        // The last existing entry seeds the comparison, so a page that continues the previous
        // group adds no second header. For example, last group A and new groups A, A, B append A,
        // A, header B, B.
        int record_count = records.size();
        if (record_count > 0)
        {
            nLast = records.get(record_count-1);
            nLastGroup = (null == nLast) ? "" : nLast.groupName();
        }

        int size = newRecords.size();
        for (int i=0; i<size; ++i)
        {
            RunRecordBean record = newRecords.get(i);

            // a header entry starts each new group
            if (TextUtils.isEmpty(nLastGroup) || !nLastGroup.equalsIgnoreCase(record.groupName()))
            {
                RunRecordBean title = createGroupHeader(record.groupName());
                records.add(title);
            }

            records.add(record);
            nLast = record;
            nLastGroup = nLast.groupName();
        }

        callBack.onSuccess(records);
    }

    /**
     * Header entries are marked by type 1 and carry only the group name.
     */
    private RunRecordBean createGroupHeader(String group){
        RunRecordBean bean = new RunRecordBean();
        bean.groupName = group;
        bean.type = 1;
        return bean;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public boolean isOver() {
        return over;
    }


    public void queryUserBindTreadmil(ResultCallBack callBack){
        MtopAlinkUcDevicescategoryGetRequest queryBindRequest = new MtopAlinkUcDevicescategoryGetRequest();
        queryBindRequest.setAuid(LoginBusiness.getAuid());
        queryBindRequest.setBizType("HEALTH_RUNNINGMACHINE");
        mtopBusiness.request(queryBindRequest, callBack);
    }

    /**
     * The callback is optional here: a missing or non-ResultCallBack context only skips the
     * notification, and the bind state is still updated.
     */
    private void handleDeviceResponse(MTopResponse response){
        ResultCallBack callBack = null;
        if(response.reqContext != null && response.reqContext instanceof ResultCallBack){
            callBack = (ResultCallBack)response.reqContext;
        }
        if (!hasResult(response))
        {
            bindTreadmil = false;
            if(callBack != null){
                invokeFailure(callBack, response);
            }

            return;
        }

        // The payload is turned back into a string and parsed into Device objects.
        String data = response.data.data.toString();
        List<Device> list = null;
        if(!TextUtils.isEmpty(data)){
            list = JSON.parseArray(data, Device.class);
        }

        // An empty device list counts as not bound and is reported as a failure; treadmilList
        // keeps its previous value in that case.
        if(list == null || list.size() == 0){
            bindTreadmil = false;
            if(callBack != null){
                invokeFailure(callBack, response);
            }
        }else{
            if(callBack != null){
                callBack.onSuccess(list);
            }
            treadmilList = list;
            bindTreadmil = true;
        }
    }

    public boolean isBindTreadmil() {
        return bindTreadmil;
    }

    public List<Device> getTreadmilList() {
        return treadmilList;
    }

    /**
     * Both outcomes go through the same dispatch, so the handlers decide success from the response
     * contents alone.
     */
    public static class RunRecordListener implements MTopBusiness.IListener
    {
        RunRecordRepository owner;

        public RunRecordListener(RunRecordRepository model)
        {
            this.owner = model;
        }

        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response)
        {
            owner.dispatchResponse(request, response);
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response)
        {
            owner.dispatchResponse(request, response);
        }

        @Override
        public boolean needUISafety()
        {
            return true;
        }
    }
}
