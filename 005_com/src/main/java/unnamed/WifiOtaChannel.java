/*
 * Implements the "wifi" OTA channel. It sends upgrade and cancel requests over ALink and learns
 * their final outcome from pushed messages in handleMessage. startUpgrade and cancelUpgrade store
 * their listener in a field, so a second call replaces the first listener. The request callbacks
 * report only failures of the request itself; the final result arrives as a deviceUpgradeResult or
 * deviceUnupgradeResult message. connectDevice asks, through an MTop status request, whether the
 * device is online.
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

    @Override
    public void startUpgrade(Map<String, Object> extraData, OTAUpgradeListener listener) {
        String uuid = (String) extraData.get("uuid");
        String version = (String) extraData.get("version");
        // Both values are required, and a missing one is reported to the listener before any
        // request is sent.
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(version)) {
            if (listener != null) {
                listener.onFailed("uuid or version is empty");
            }
            return;
        }

        // The listener is stored before the request goes out, so both the request callback and
        // handleMessage can find it.
        upgradeListener = listener;

        UpgradeRequest request = new UpgradeRequest().setUUID(uuid).setVersion(version);
        ALinkBusiness business = new ALinkBusiness(new StartUpgradeListener());
        business.request(request);
    }

    @Override
    public void cancelUpgrade(Map<String, Object> extraData, OTAUpgradeListener listener) {
        String uuid = (String) extraData.get("uuid");
        if (TextUtils.isEmpty(uuid)) {
            if (listener != null) {
                listener.onFailed("uuid is empty");
            }
            return;
        }

        cancelListener = listener;

        CancelUpgradeRequest request = new CancelUpgradeRequest().setUUID(uuid);
        ALinkBusiness business = new ALinkBusiness(new CancelUpgradeListener());
        business.request(request);
    }

    /**
     * StartUpgradeListener is an inner class and reads upgradeListener from the enclosing channel.
     * Its onSuccess is empty because the upgrade result comes later through handleMessage.
     */
    class StartUpgradeListener implements ALinkBusiness.IListener {

        private StartUpgradeListener() {}

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {

        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // upgradeListener was set in startUpgrade before this request was issued, but it is
            // null when startUpgrade was given no listener.
            if (upgradeListener != null) {
                // The failure text is the description in the response's result.
                upgradeListener.onFailed(response.getResult().description);
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Works like StartUpgradeListener, but reports request failures to cancelListener.
     */
    class CancelUpgradeListener implements ALinkBusiness.IListener {

        private CancelUpgradeListener() {}

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {

        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            if (cancelListener != null) {
                cancelListener.onFailed(response.getResult().description);
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    @Override
    public void connectDevice(Map<String, Object> extraData, OTAUpgradeListener listener) {
        String uuid = (String) extraData.get("uuid");
        // The constructor takes no arguments, so the upgrade listener is passed in through the
        // field.
        ConnectDeviceListener mtopListener = new ConnectDeviceListener();
        mtopListener.listener = listener;
        MtopAlinkAppCoreDeviceGetStatusRequest request = new MtopAlinkAppCoreDeviceGetStatusRequest();
        request.setUuid(uuid);
        MTopBusiness business = new MTopBusiness(mtopListener);
        business.request(request, null);
    }

    @Override
    public void handleMessage(String msg) {
        super.handleMessage(msg);
        // Messages that ALinkRequest.parse cannot read give null and are ignored after the
        // superclass has handled them.
        ALinkRequest request = ALinkRequest.parse(msg);
        if (request != null) {
            // Results are ignored when no upgrade was started in this instance, since
            // upgradeListener is then null.
            if ("deviceUpgradeResult".equals(request.getMethod()) && upgradeListener != null) {
                // A missing key or a value of the wrong type throws inside this block, and the
                // catch turns it into the generic failure text.
                try {
                    Map<String, Object> params = (Map<String, Object>) request.getParams();
                    Map<String, Object> result = (Map<String, Object>) params.get("result");
                    // Casting an Object to int needs an Integer; any other numeric type throws
                    // ClassCastException, which the catch below handles.
                    int code = (int) result.get("code");
                    String msg2 = (String) result.get("msg");

                    // There are two levels of codes. Outer code 1000 means the message was
                    // delivered, and the inner data.result.code decides the outcome; outer 1000
                    // with inner 1005 is reported as a generic failure. Outer 12105 means the
                    // device is offline and 12102 means the request timed out.
                    if (1000 == code) {
                        Map<String, Object> data = (Map<String, Object>) result.get("data");
                        Map<String, Object> result2 = (Map<String, Object>) data.get("result");
                        int code2 = (int) result2.get("code");

                        if (1000 == code2) {
                            upgradeListener.onSuccess();
                        } else {
                            upgradeListener.onFailed("升级失败，请稍后再试");
                        }
                        return;
                    } else if (12105 == code) {
                        upgradeListener.onFailed("升级失败，设备已离线");
                    } else if (12102 == code) {
                        upgradeListener.onFailed("请求超时，请重试");
                    } else {
                        // Any other outer code passes on the server's msg, or an empty string if
                        // msg is null.
                        upgradeListener.onFailed(msg2 == null ? "" : msg2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    upgradeListener.onFailed("升级失败，请稍后再试");
                }
            } else if ("deviceUnupgradeResult".equals(request.getMethod()) && cancelListener != null) {
                try {
                    Map<String, Object> params = (Map<String, Object>) request.getParams();
                    Map<String, Object> result = (Map<String, Object>) params.get("result");
                    int code = (int) result.get("code");
                    String msg2 = (String) result.get("msg");

                    if (1000 == code) {
                        Map<String, Object> data = (Map<String, Object>) result.get("data");
                        Map<String, Object> result2 = (Map<String, Object>) data.get("result");
                        int code2 = (int) result2.get("code");

                        if (1000 == code2) {
                            cancelListener.onSuccess();
                        } else {
                            cancelListener.onFailed("取消升级失败，请稍后再试");
                        }
                    } else if (12105 == code) {
                        cancelListener.onFailed("取消升级失败，设备已离线");
                    } else if (12102 == code) {
                        cancelListener.onFailed("请求超时，请重试");
                    } else {
                        cancelListener.onFailed(msg2 == null ? "" : msg2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cancelListener.onFailed("取消升级失败，请稍后再试");
                }
            }
        }
    }

    /**
     * Written by startUpgrade and cancelUpgrade. They are null until those run, so a pushed result
     * arriving first is ignored.
     */
    OTAUpgradeListener upgradeListener;
    OTAUpgradeListener cancelListener;

    class ConnectDeviceListener implements MTopBusiness.IListener {

        OTAUpgradeListener listener;

        private ConnectDeviceListener() {}

        /**
         * A call to onSuccess alone does not settle the result; the device counts as online only
         * when data.onlineState is a JSONObject whose value is "on".
         */
        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            // A null response is reported with the same network-error text as a failed request.
            if (response == null) {
                listener.onFailed("网络不给力");
                return;
            }
            // A response without onlineState gets the network error text.
            if (response.data != null && response.data.data != null
                    && ((JSONObject)response.data.data).containsKey("onlineState")) {
                Object obj = ((JSONObject)response.data.data).get("onlineState");
                if (obj != null && obj instanceof JSONObject) {
                    if ("on".equals(((JSONObject) obj).get("value"))) {
                        listener.onSuccess();
                        return;
                    }
                }

                // Reached when onlineState is present but is not an object with value "on", for
                // example {"value":"off"}. The listener then gets a JSON object asking the user to
                // make sure the device is online.
                Map<String, String> errorDesc = new HashMap<>();
                errorDesc.put("title", "请确认您的设备在线");
                errorDesc.put("message", "固件升级的过程中，您需要确保设备连接网络，并保持在线状态");
                listener.onFailed(JSON.toJSONString(errorDesc));
            } else {
                listener.onFailed("网络不给力");
            }
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            if (response != null && response.data != null) {
                // The server description is used when it is not empty; otherwise the generic
                // network-error text is used.
                listener.onFailed(TextUtils.isEmpty(response.data.description) ? "网络不给力" : response.data.description);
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
