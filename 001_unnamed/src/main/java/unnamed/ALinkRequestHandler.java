/*
 * Sends ALink requests for UI code and passes each result to an optional listener. request sends
 * the methods setDeviceStatus and getDeviceStatus through MTopBusiness. A ResponseAdapter copies
 * each MTop result into an ALinkResponse and feeds it into this handler's own onSuccess or
 * onFailed. Any other request, or one whose conversion throws, goes through the ALinkBusiness
 * field instead. pendingRequest is shared state: it is set only on the ALinkBusiness path and
 * cleared by either callback. onFailed fills in a result and a description before passing the
 * failure on.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.mtop.MTopResponseData;

import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceGetStatusRequest;
import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class ALinkRequestHandler  implements ALinkBusiness.IListener{

    public  ALinkRequestHandler(){
        this(null);
    }
    public  ALinkRequestHandler(ALinkBusiness.IListener listener){
        this.listener = listener;
    }
    public ALinkBusiness.IListener getListener() {
        return listener;
    }

    public void setListener(ALinkBusiness.IListener listener) {
        this.listener = listener;
    }

    /**
     * Built during field initialization with this handler as its listener, so ALinkBusiness
     * results come back through the onSuccess and onFailed methods below.
     */
    private ALinkBusiness business = new ALinkBusiness(this);
    private ALinkBusiness.IListener listener;
    /**
     * Non-null from business.request until the matching callback; while it is set, request refuses
     * new requests with a toast.
     */
    private ALinkRequest pendingRequest;
    public void request(ALinkRequest request){
        if(pendingRequest!=null){
            ToastHolder.instance().toast(AlinkApplication.getInstance(), "请求执行中，请稍后再试");
            return;
        }

        // setDeviceStatus / getDeviceStatus 转换成 MTop 请求发送，失败时按普通请求处理
        boolean requestConverted = false;
        // The match uses equalsIgnoreCase, so any letter case matches. The params must be a Map
        // holding a String "uuid", and fastjson serializes the whole map, uuid included, as the
        // set params. A ClassCastException or NullPointerException here is swallowed and leaves
        // requestConverted false, so the request falls through to the ALinkBusiness path.
        if("setDeviceStatus".equalsIgnoreCase(request.getMethod())){
            try{
                Map map = (Map) request.getParams();
                String uuid = (String) map.get("uuid");
                MtopAlinkAppCoreDeviceSetStatusRequest mr = new MtopAlinkAppCoreDeviceSetStatusRequest();
                mr.setUuid(uuid);
                mr.setSetParams(JSON.toJSONString(map));
                // Each converted request gets its own MTopBusiness and ResponseAdapter. The
                // adapter keeps the original ALinkRequest, so the callbacks report it and not the
                // MTop request.
                MTopBusiness mTopBusiness = new MTopBusiness(new ResponseAdapter(request));
                mTopBusiness.request(mr, null);
                requestConverted = true;
            }catch (Exception e){

            }
        }
        if("getDeviceStatus".equalsIgnoreCase(request.getMethod())){
            try{
                Map map = (Map) request.getParams();
                String uuid = (String) map.get("uuid");
                MtopAlinkAppCoreDeviceGetStatusRequest mr = new MtopAlinkAppCoreDeviceGetStatusRequest();
                mr.setUuid(uuid);
                MTopBusiness mTopBusiness = new MTopBusiness(new ResponseAdapter(request));
                mTopBusiness.request(mr, null);
                requestConverted = true;
            }catch (Exception e){

            }
        }

        // pendingRequest is recorded only here, for requests sent through ALinkBusiness; converted
        // MTop requests leave it null.
        if(!requestConverted) {
            pendingRequest = request;
            business.request(request);
        }
    }


    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // Cleared before the listener is notified, so the listener can start another request from
        // inside the callback without hitting the busy check.
        pendingRequest = null;
        if(listener!=null){
            listener.onSuccess(request,response);
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        pendingRequest = null;
        // A missing result is replaced so that the code checks below, and the listener's reads of
        // getResult(), do not hit null.
        if(response.getResult()==null){
            response.setResult(new ALinkResponse.Result());
        }
        // A network error gets a localized description. Only the code "2019" gets the busy message.
        if(TextUtils.equals("INVOKE_NET_ERROR",response.getResult().code)){
            response.getResult().description = AlinkApplication.getInstance().getString(AppResources3.Ids2.ie);
        }else if("2019".equals(response.getResult().code)){
            response.getResult().description = "亲，忙不过来了，稍后再试试吧";
        }
        // With no listener, the failure is shown as a toast of the description, which may have
        // been rewritten above.
        if(listener!=null) {
            listener.onFailed(request,response);
        }else {
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

    }

    /**
     * Defers to the listener and returns false when none is set.
     */
    @Override
    public boolean needUISafety() {
        if(listener!=null){
            return listener.needUISafety();
        }
        return false;
    }

    class ResponseAdapter implements MTopBusiness.IListener{
        ALinkRequest request;
        public ResponseAdapter(ALinkRequest request){
            this.request = request;
        }
        /**
         * Any exception here, such as a null response or data that is not MTopResponseData, is
         * swallowed and yields an ALinkResponse with no result. onFailed then supplies an empty
         * result, while onSuccess passes the response on unchanged.
         */
        ALinkResponse toAlinkResponse(MTopResponse mTopResponse){
            ALinkResponse response = new ALinkResponse();
            try{
                MTopResponseData data = (MTopResponseData) mTopResponse.getData();
                ALinkResponse.Result r = new ALinkResponse.Result();
                r.code = data.code;
                r.description=data.description;
                r.msg = data.msg;
                r.data = data.data;
                response.setResult(r);
            }catch (Exception e){

            }
            return response;
        }
        @Override
        public void onSuccess(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
            ALinkResponse response = toAlinkResponse(mTopResponse);
            ALinkRequestHandler.this.onSuccess(request,response);
        }

        @Override
        public void onFailed(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
            ALinkResponse response = toAlinkResponse(mTopResponse);
            ALinkRequestHandler.this.onFailed(request,response);

        }

        @Override
        public boolean needUISafety() {
            return ALinkRequestHandler.this.needUISafety();
        }

    }
}
