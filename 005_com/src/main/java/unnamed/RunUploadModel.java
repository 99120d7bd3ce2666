/*
 * Sends a finished run to the server and uploads its track image. uploadData combines the run's
 * lines into one postDeviceData request carrying start and end time, total distance and steps, and
 * UploadListener turns the reply into a Boolean result or a failure. uploadImage builds a web
 * view, camera and upload service on its first call. It then reports either the uploaded image's
 * URL or an error code and message parsed from the upload result.
 */
package unnamed;

import android.content.Context;
import android.taobao.windvane.extra.jsbridge.TBUploadService;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.api.WVCamera;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.utils.ALog;

public class RunUploadModel extends BaseModel {

    /**
     * These three are created together on the first uploadImage call and reused for every later
     * upload.
     */
    WVUCWebView webView;
    WVCamera    camera;
    TBUploadService  uploader;

    /**
     * Maps the postDeviceData reply onto the presenter's callback. A batch upload whose request
     * context matches the run's line count reports true, any other reply that has a result reports
     * false, and all remaining replies fail.
     */
    public static class UploadListener implements ALinkBusiness.IListener {
        final   RunObject runRecord;
        final   int  batchMode;
        final ResultCallBack callback;


        public UploadListener(RunObject runRecord, int batchMode,  ResultCallBack callback) {
            this.runRecord = runRecord;
            this.batchMode= batchMode;
            this.callback = callback;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // uploadData stores getLines().size() as the request context. For the same run, this
            // check therefore passes whenever batchMode is non-zero and the line list has not
            // changed size. With batchMode 0 it always falls through to hasResult.
            if(batchMode != 0 && request.getContext() instanceof Integer && runRecord != null && runRecord.getLines() != null && Integer.valueOf(request.getContext().toString()) == runRecord.getLines().size()) {
                this.callback.onSuccess(true);
            }else if(hasResult(response)){
                this.callback.onSuccess(false);
            }else{
                invokeFailure(callback, response);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
           invokeFailure(callback, response);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Builds a single request that summarises the whole run. With a null run or a null line list
     * nothing is sent and the callback is never called.
     */
    public void uploadData(RunObject  runObject, int batchMode, ResultCallBack callback){
        ALinkBusiness business = new ALinkBusiness();
        String[]  attrSet = {"walkDataType", "walkRecordId", "startTime", "endTime", "distance", "longitude", "latitude", "trackUrl", "steps"};

        // The current time serves as the record id, so two uploads of the same run get different
        // ids.
        long  runId = System.currentTimeMillis();

        if(runObject != null && runObject.getLines() != null){

            long startTime = 0, endTime = (long) 0;

            double all = 0;

            startTime = runObject.getStartTime();


            // endTime becomes the latest line end time (starting from 0), and all becomes the sum
            // of line kilometers; null lines are skipped. Example: lines ending at 5000 and 9000
            // with 1.2 and 0.8 kilometers give endTime 9000 and all 2.0.
            for(int i = 0; i < runObject.getLines().size(); i++){
                RunLine  line = runObject.getLines().get(i);
                if(line != null){
                    if(endTime < line.getRunEndTime()){
                        endTime =  line.getRunEndTime();
                    }
                    all += line.getKilometers();
                }
            }

                ALinkRequest request1 = new ALinkRequest("postDeviceData");
                JSONObject  params = new JSONObject();
                params.put("attrSet", attrSet);
                params.put("walkDataType", AppUtils.convertJSONObjectForServer(Integer.valueOf(2)));
                params.put("walkRecordId", AppUtils.convertJSONObjectForServer(runId));
                // Steps are the run's step value minus its kilometers, clamped at 0. For example,
                // step 1200 with kilometers 2 gives 1198.
                float step = runObject.step - runObject.kilometers;
                if(step < 0) {
                    step = 0;
                }

                // Both times are divided by 1000 only after endTime has been found. Integer
                // division drops the remainder, so 9500 becomes 9.
                startTime = startTime/1000;
                endTime = endTime/1000;

                params.put("startTime", AppUtils.convertJSONObjectForServer(Long.valueOf(startTime)));
                params.put("endTime", AppUtils.convertJSONObjectForServer(Long.valueOf(endTime)));
                // The sum is multiplied by 1000 before sending, so the 2.0 above is sent as
                // 2000.0.
                params.put("distance", AppUtils.convertJSONObjectForServer(Float.valueOf((float) (all * 1000))));
                params.put("steps", AppUtils.convertJSONObjectForServer(Float.valueOf(step)));
                params.put("trackUrl", AppUtils.convertJSONObjectForServer(runObject.dataSource));

                request1.setParams(params);

                // UploadListener compares against the line count stored here.
                request1.setContext(runObject.getLines().size());

                request1.addRequestParam("uuid", SharedPreferencesUtils2.getString(mContext, HealthDeviceInfo.uuidKey));

                business.setListener(new UploadListener(runObject,  batchMode, callback));
                business.request(request1);
            }


    }


    public void uploadImage(Context context, String filePath, final ResultCallBack callback){
        if(uploader == null){
            webView = new WVUCWebView(context);
            camera = new WVCamera();
            camera.initialize(context, webView);

            uploader = new TBUploadService();
            uploader.initialize(mContext, webView);
        }

        // UploadParams is an inner class of WVCamera, so it needs the camera instance created
        // above.
        WVCamera.UploadParams params = camera.new UploadParams();
        params.bizCode = HealthDeviceInfo.getUploadImageBizCode();
        params.v       = "2.0";
        params.filePath = filePath;
        params.mode     =  "both";

        uploader.doUpload(params, new WVCallBackContext(webView) {
            @Override
            public void success(String result) {

                ALog.i("Model", " success result=" + result);

                String errorCode = null;
                String errorMsg  = null;
                String resourcl  = null;
                JSONObject json = null;
                // A non-empty resourceURL is the only way this reaches success. An empty,
                // unparsable or URL-less result becomes a failure, using the JSON's errorCode and
                // errorMsg when present and the fixed defaults below otherwise.
                if(!TextUtils.isEmpty(result)){
                    try {
                        json = JSON.parseObject(result);
                    }catch (Exception e){
                    }
                    if(json != null){
                        resourcl = json.getString("resourceURL");
                        if(!TextUtils.isEmpty(resourcl)){
                            callback.onSuccess(resourcl);
                            return;
                        }

                        errorCode = json.getString("errorCode");
                        errorMsg  = json.getString("errorMsg");
                    }
                }

                if(TextUtils.isEmpty(errorCode)){
                    errorCode = "6666";
                }

                if(TextUtils.isEmpty(errorMsg)){
                    errorMsg = "未知错误";
                }

                callback.onFailure(errorCode, errorMsg);

            }

            @Override
            public void error(String result) {

                ALog.i("Model", " error result=" + result);

                String errorCode = null;
                String errorMsg  = null;
                JSONObject json = null;
                if(!TextUtils.isEmpty(result)){
                    try {
                        json = JSON.parseObject(result);
                    }catch (Exception e){
                    }

                    if(json != null){

                        errorCode = json.getString("errorCode");
                        errorMsg  = json.getString("errorMsg");
                    }
                }

                if(TextUtils.isEmpty(errorCode)){
                    errorCode = "6666";
                }

                if(TextUtils.isEmpty(errorMsg)){
                    errorMsg = "未知错误";
                }

                callback.onFailure(errorCode, errorMsg);

            }
        });
    }

}
