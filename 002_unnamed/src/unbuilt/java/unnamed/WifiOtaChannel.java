/*
 * Runs firmware upgrades over Wi-Fi through ALink. startUpgrade and cancelUpgrade check the uuid,
 * store the caller's listener in a field and send a request whose callbacks report only send
 * failures. The final outcome arrives later as a pushed message handled in the a override, which
 * reads the nested result codes and calls the matching stored listener. connectDevice is separate:
 * it asks MTop for the device status and succeeds only when onlineState reads on.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.ota.OTAChannel;
import com.aliyun.alink.business.ota.request.CancelUpgradeRequest;
import com.aliyun.alink.business.ota.request.UpgradeRequest;

import java.util.HashMap;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceGetStatusRequest;

public class WifiOtaChannel extends OTAChannel {

    public WifiOtaChannel() {
        super("wifi");
    }

    /**
     * Shared by startUpgrade, UpgradeCallback and the a override. Each start replaces it and
     * nothing clears it, so a later result message goes to the most recent caller.
     */
    OTAUpgradeListener upgradeListener;
    @Override
    public void startUpgrade(Map<String, Object> stringObjectMap, OTAUpgradeListener otaUpgradeListener) {
        // Both values must be Strings in the map; any other type throws ClassCastException here,
        // before the empty check.
        String uuid = (String) stringObjectMap.get("uuid");
        String version = (String) stringObjectMap.get("version");
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(version)) {
            if (otaUpgradeListener != null) {
                otaUpgradeListener.onFailed("uuid or version is empty");
            }
            return;
        } else {
            upgradeListener = otaUpgradeListener;
            UpgradeRequest request = new UpgradeRequest().setUUID(uuid).setVersion(version);
            // The callback's onSuccess is empty, so acceptance of the request triggers nothing.
            // Success is only reported when the deviceUpgradeResult message arrives.
            new ALinkBusiness(new UpgradeCallback()).request(request);
        }
    }

    @Override
    public void cancelUpgrade(Map<String, Object> stringObjectMap, OTAUpgradeListener otaUpgradeListener) {
        String uuid = (String) stringObjectMap.get("uuid");
        if (TextUtils.isEmpty(uuid)) {
            if (otaUpgradeListener != null) {
                otaUpgradeListener.onFailed("uuid is empty");
            }
            return;
        } else {
            // Replaced on every valid cancel, and read by CancelUpgradeCallback and by the
            // deviceUnupgradeResult branch.
            cancelListener = otaUpgradeListener;
            CancelUpgradeRequest request = new CancelUpgradeRequest().setUUID(uuid);
            new ALinkBusiness(new CancelUpgradeCallback()).request(request);
        }
    }

    /**
     * An inner, non-static class, so it reads the outer upgradeListener at the moment the failure
     * arrives, not when the request was sent.
     */
    class UpgradeCallback implements ALinkBusiness.IListener {

        private UpgradeCallback() {}

        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            if (upgradeListener != null) {
                // The failed response's result description is passed to the listener unchanged.
                upgradeListener.onFailed(aLinkResponse.getResult().description);
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class CancelUpgradeCallback implements ALinkBusiness.IListener {

        private CancelUpgradeCallback() {}

        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            if (cancelListener != null) {
                cancelListener.onFailed(aLinkResponse.getResult().description);
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    OTAUpgradeListener cancelListener;
    @Override
    protected void a(String localMessage) {
        super.a(localMessage);
        ALinkRequest request = ALinkRequest.parse(localMessage);
        if(request != null){
            if("deviceUpgradeResult".equals(request.getMethod()) && upgradeListener != null){
                try {
                    Map<String,Object> params = (Map<String, Object>) request.getParams();
                    Map<String,Object> result = (Map<String, Object>) params.get("result");
                    // When the outer code is 1000, the inner data.result.code decides: 1000 there
                    // gives onSuccess, and anything else gives the generic failure text. So
                    // {code:1000, data:{result:{code:500}}} fails. Outer codes 12105 and 12102 get
                    // their own offline and timeout texts, and other codes pass msg, or an empty
                    // string if msg is missing.
                    int code = ((Integer) result.get("code")).intValue();
                    String msg = (String) result.get("msg");
                    if(1000 == code){
                        Map<String,Object> data = (Map<String, Object>) result.get("data");
                        Map<String,Object> ret = (Map<String, Object>) data.get("result");
                        int retCode = (Integer) ret.get("code");
                        if(1000 == retCode){
                            // Results are ignored when no upgrade was started in this
                            // instance, since upgradeListener is then null.
                            upgradeListener.onSuccess();
                        }else{
                            upgradeListener.onFailed("升级失败，请稍后再试");
                        }
                    }else if(12105 == code){
                        upgradeListener.onFailed("升级失败，设备已离线");
                    }else if(12102 == code){
                        upgradeListener.onFailed("请求超时，请重试");
                    }else{
                        if(msg == null)msg="";
                        upgradeListener.onFailed(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    upgradeListener.onFailed("升级失败，请稍后再试");
                }
            }else if("deviceUnupgradeResult".equals(request.getMethod()) && cancelListener != null){
                // Same code handling as the upgrade branch, reporting to cancelListener with
                // cancel-specific texts.
                try {
                    Map<String,Object> params = (Map<String, Object>) request.getParams();
                    Map<String,Object> result = (Map<String, Object>) params.get("result");
                    int code = ((Integer) result.get("code")).intValue();
                    String msg = (String) result.get("msg");
                    if(1000 == code){
                        Map<String,Object> data = (Map<String, Object>) result.get("data");
                        Map<String,Object> ret = (Map<String, Object>) data.get("result");
                        int retCode = (Integer) ret.get("code");
                        if(1000 == retCode){
                            cancelListener.onSuccess();
                        }else{
                            cancelListener.onFailed("取消升级失败，请稍后再试");
                        }
                    }else if(12105 == code){
                        cancelListener.onFailed("取消升级失败，设备已离线");
                    }else if(12102 == code){
                        cancelListener.onFailed("请求超时，请重试");
                    }else{
                        if(msg == null)msg="";
                        cancelListener.onFailed(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cancelListener.onFailed("取消升级失败，请稍后再试");
                }
            }
        }
    }

    @Override
    public void connectDevice(Map<String, Object> map, OTAUpgradeListener otaUpgradeListener) {
        // The uuid is not checked here; whatever the map holds is sent in the status request.
        String uuid = (String) map.get("uuid");

        // A new callback per call holds this caller's listener, so overlapping connectDevice calls
        // each report to their own listener, unlike the upgrade fields.
        MtopUpgradeCallback callback = new MtopUpgradeCallback();
        callback.listener = otaUpgradeListener;
        MtopAlinkAppCoreDeviceGetStatusRequest request = new MtopAlinkAppCoreDeviceGetStatusRequest();

        request.setUuid(uuid);
        new MTopBusiness(callback).request(request, null);

    }

    class MtopUpgradeCallback implements MTopBusiness.IListener {

        OTAUpgradeListener listener;

        private MtopUpgradeCallback() {}

        @Override
        public void onSuccess(IMTopRequest iMTopRequest, MTopResponse res) {
            JSONObject data = null;
            // If the response has no onlineState, the caller gets the network error text.
            if (res != null && res.data != null && res.data.data != null && ((JSONObject)res.data.data).containsKey("onlineState")) {
                data =  ((JSONObject)res.data.data);
                Object obj;
                // Succeeds only when onlineState is a JSON object whose value field equals "on".
                // Any other value, or a non-object, yields the title/message failure payload built
                // below.
                if ((obj = data.get("onlineState")) != null && obj instanceof JSONObject && "on".equals(((JSONObject)obj).get("value"))) {
                    listener.onSuccess();
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("title",  "请确认您的设备在线");
                    map.put("message", "固件升级的过程中，您需要确保设备连接网络，并保持在线状态");
                    // The failure text here is a JSON string with title and message keys, unlike
                    // the plain strings passed on other failures.
                    String json = JSON.toJSONString(map);
                    listener.onFailed(json);
                }
            } else {
                listener.onFailed("网络不给力");
            }
        }

        @Override
        public void onFailed(IMTopRequest iMTopRequest, MTopResponse res) {
            if (res != null && res.data != null) {
                // Uses the server's description when it is present and non-empty, and otherwise
                // the generic network text.
                listener.onFailed(TextUtils.isEmpty(res.data.description) ? "网络不给力" : res.data.description);
            } else {
                listener.onFailed("网络不给力");
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }


}
