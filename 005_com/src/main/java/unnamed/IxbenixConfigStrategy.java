/*
 * Runs one Wi-Fi provisioning attempt through EasylinkConnector and reports the outcome to the
 * config callback. startConfig checks that the connector class can be found, builds a connector
 * for the ALIBABA product type with a provision callback, and then calls startConnection on a new
 * thread so the caller is not held up. The connector is kept in a field so that stopConfig can
 * stop it. Failures while starting or while handling the device reply go to
 * AlinkHelper.onFailCallbck; failures while stopping are only logged.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCheckValid;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigStrategy;
import com.aliyun.alink.utils.ALog;
import com.bravevan.library.smartlinkver2.EasylinkConnector;
import com.bravevan.library.smartlinkver2.IProvisionCallback;
import com.bravevan.library.smartlinkver2.matcheasylink.bc18983.ProductType;

/**
 * Ixbenix provisioning through EasylinkConnector. The device reply is parsed into JSON and passed to
 * onSuccess.
 */
public class IxbenixConfigStrategy implements IConfigCheckValid, IConfigStrategy {

    private final static String TAG = "AlinkDC_IxbenixConfigStrategy";
    private final String connectorClassName = "com.bravevan.library.smartlinkver2.EasylinkConnector";
    private Context context;

    public IxbenixConfigStrategy(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupportCheck(IConfigCallback iOnConfigListener) {
        boolean isSupport = false;

        // When the class named in connectorClassName cannot be found, the listener gets
        // CONFIG_CLASS_NOT_FOUND and the method returns false.
        if (!AlinkHelper.isClassExist(connectorClassName)) {
            AlinkHelper.onFailCallbck(iOnConfigListener, DCErrorCode.CONFIG_CLASS_NOT_FOUND());
        } else {
            isSupport = true;
        }
        return isSupport;
    }

    @Override
    public boolean isParamsVaild(IConfigCallback iOnConfigListener, ConfigParams configParams) {
        // Accepts anything, including null. A null configParams then fails when password is read
        // on the worker thread, and that is reported as CONFIG_FAILURE.
        return true;
    }

    @Override
    public void startConfig(final IConfigCallback callback, final ConfigParams configParams) {
        ALog.d(TAG, "startConfig(),call,params=" + configParams);
        if (!isSupportCheck(callback)) {
            return;
        }
        if (!isParamsVaild(callback, configParams)) {
            return;
        }

        try {
            IProvisionCallback provisionCallback = new IProvisionCallback() {
                @Override
                public void success(String data) {
                    try {
                        ALog.d(TAG, "dev rsp = " + data);
                        // the device reply wraps a quoted JSON object: take the part between "{ and }"
                        int ss = data.indexOf("\"{");
                        // ee is the first "}\"" in the string. For data r"{"a":1}", ss = 1 and ee
                        // = 8, so substring(2, 9) gives {"a":1}. A null data or a failed substring
                        // or parse ends in the catch as CONFIG_ERROR.
                        int ee = data.indexOf("}\"");
                        String temp = data.substring(ss + 1, ee + 1);
                        JSONObject object = JSON.parseObject(temp);
                        if (callback != null) {
                            callback.onSuccess(object);
                        }
                    } catch (Exception e) {
                        ALog.d(TAG, "startConfig(),success, parse data fail" + e);
                        e.printStackTrace();
                        AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_ERROR().setMsg("Ixbenix succ, data parse error" + e));
                    }
                }

                @Override
                public void fail(String msg) {
                    ALog.e(TAG, "startConfig failed. " + msg);
                    // The library's failure text is passed on inside the CONFIG_FAILURE message.
                    AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_FAILURE().setMsg("Ixbenix fail:" + msg));
                }
            };
            // The field is set before the thread starts, so a stopConfig call that comes in while
            // connecting reaches this connector.
            connector = new EasylinkConnector(context);
            connector.setProductType(ProductType.ALIBABA);
            connector.setProvisionCallback(provisionCallback);

            // startConnection runs on its own thread, so the outer catch cannot see its
            // exceptions. They are caught here and reported as CONFIG_FAILURE.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ALog.d(TAG, "start connect");
                        connector.startConnection(configParams.password);
                    } catch (Exception e) {
                        ALog.d(TAG, "startConnection error" + e);
                        AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_FAILURE().setMsg("startConnect error:" + e));
                    }
                }
            }).start();

        } catch (Exception e) {
            // This catch covers building the connector and starting the thread. stopConfig runs
            // before the failure is reported, so any connector that is already stored gets
            // stopped.
            ALog.d(TAG, "startConfig(),error," + e);
            e.printStackTrace();
            stopConfig();
            AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_ERROR().setMsg("Ixbenix config error," + e));
        }
    }

    @Override
    public void stopConfig() {
        ALog.d(TAG, "stopConfig(),call");
        try {
            // connector stays null until startConfig passes its checks. Stop errors are only
            // logged and never reach a callback.
            if (connector != null) {
                ALog.d(TAG, "stopConfig(),stop");
                connector.stopConnection();
            }
            ALog.d(TAG, "config stopped success.");
        } catch (Exception e) {
            ALog.e(TAG, "stopConfig(),error," + e);
        }
    }

    /**
     * Holds the connector from the latest startConfig. The worker thread uses it, and so does
     * stopConfig.
     */
    private EasylinkConnector connector;
}
