/*
 * Builds and posts run sessions and uploads track images. uploadData sums a session's lines into
 * one postDeviceData request. Its line count is stored as the request context, and
 * UploadDataListener compares it again on reply. uploadImage lazily sets up a WebView, WVCamera
 * and TBUploadService once. It then hands the file to the service with an UploadCallback2 that
 * turns the bridge reply into a ResultCallBack call.
 */
package unnamed;

import android.content.Context;
import android.taobao.windvane.extra.jsbridge.TBUploadService;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.api.WVCamera;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.health.listener.ResultCallBack;

import java.util.Objects;

/**
 * 上传跑步数据
 */
public class RunDataUploader extends BaseModel {

    TBUploadService uploadService;
    WVCamera camera;
    WVUCWebView webView;

    public void uploadData(RunSession group, int type, final ResultCallBack callback) {
        ALinkBusiness business = new ALinkBusiness();
        String[] attr = {"walkDataType", "walkRecordId", "startTime",
                "endTime", "distance", "longitude", "latitude", "trackUrl","steps"};
        // The current time in milliseconds serves as the record id.
        long recordId = System.currentTimeMillis();

        // A null session or null line list returns silently, and the callback is never called.
        if(group == null || group.getLines() == null){
            return;
        }

        long startTime = group.getStartTime();
        long endTime = 0;
        double distance = 0;
        float runSteps = group.avgSpeed;
        // Clamped at zero. For example, calorie 100 and avgSpeed 120 give -20, stored as 0.
        float steps = group.calorie - runSteps;
        if(steps < 0){
            steps = 0;
        }

        // endTime becomes the latest runEndTime and distance the sum of kilometres, skipping null
        // lines. If every line is null, endTime stays 0.
        for(int i=0; i<group.getLines().size(); i++){
            RunLine runLine = group.getLines().get(i);

            if(runLine != null){
                if(endTime < runLine.getRunEndTime()){
                    endTime = runLine.getRunEndTime();
                }
                distance += runLine.getKilometers();
            }
        }

        ALinkRequest request = new ALinkRequest("postDeviceData");

        JSONObject params = new JSONObject();
        params.put("attrSet", attr);
        params.put("walkDataType", HealthUtils.convertJSONObjectForServer(2));
        params.put("walkRecordId",  HealthUtils.convertJSONObjectForServer(recordId));
        // Integer division by 1000 drops the remainder, so 1500 becomes 1.
        params.put("startTime",  HealthUtils.convertJSONObjectForServer(startTime / 1000));
        params.put("endTime",  HealthUtils.convertJSONObjectForServer(endTime / 1000));
        // Kilometres times 1000: 2.5 becomes 2500.0.
        params.put("distance",  HealthUtils.convertJSONObjectForServer((float) (distance * 1000)));
        params.put("steps",  HealthUtils.convertJSONObjectForServer(steps));
        params.put("trackUrl",  HealthUtils.convertJSONObjectForServer(group.groupName));

        request.setParams(params);
        // Line count read back in UploadDataListener.onSuccess.
        request.setContext(group.getLines().size()); // setContext 表示line 的总数
        request.addRequestParam("uuid", PreferenceUtils.getString(mContext,DeviceInfoUtils.uuidKey));

        UploadDataListener listener = new UploadDataListener(group,type,callback);
        business.setListener(listener);
        business.request(request);
    }


    /**
     * Maps a reply to the callback. With a non-zero mode and a context equal to the session's line
     * count, it reports true. Otherwise a response with a result reports false, and anything else
     * becomes a failure. A mode of 0 never reaches the first branch.
     */
    public static class UploadDataListener implements ALinkBusiness.IListener{

        final RunSession runData;
        final int mode;
        final ResultCallBack callback;

        public UploadDataListener(RunSession runData, int mode, ResultCallBack callback) {
            this.runData = runData;
            this.mode = mode;
            this.callback = callback;
        }

        @Override
        public void onSuccess (final ALinkRequest request, final ALinkResponse response){
            // 请求的 context 与 line 总数一致时回调 true
            if(mode != 0 && request.getContext() instanceof Integer
                    && runData != null && runData.getLines() != null
                    && (Integer.valueOf(request.getContext()
                    .toString()) == runData.getLines().size())){
                callback.onSuccess(true);

            } else if (hasResult(response)) {
                callback.onSuccess(false);

            } else {
                invokeFailure(callback, response);
            }
        }

        @Override
        public void onFailed (final ALinkRequest request, final ALinkResponse response){
            invokeFailure(callback, response);
        }

        @Override
        public boolean needUISafety () {
            return true;
        }
    }

    public void uploadImage(Context context, String filePath, final ResultCallBack callBack) {

        // All three objects are built together on the first call and reused afterwards, even when
        // a different context is passed. The camera uses the passed context; the service uses
        // mContext.
        if (uploadService == null) {

            webView = new WVUCWebView(context);

            camera = new WVCamera();
            camera.initialize(context, webView);

            uploadService = new TBUploadService();
            uploadService.initialize(mContext, webView);
        }

        WVCamera.UploadParams params = new WVCamera.UploadParams(Objects.requireNonNull(camera));
        params.bizCode = DeviceInfoUtils.getUploadImageBizCode();
        params.v = "2.0";
        params.filePath = filePath;
        params.mode = "both";

        uploadService.doUpload(params, new UploadCallback2(webView, callBack));

    }

}
