/*
 * Runs cloud-guided provisioning. A shared engine stores the ssid, password and model, fetches a
 * protocol description for that model over HTTPS on a background thread, and hands it to a fresh
 * ACPActionsManager that reports through the listener. setListner must be called before
 * startProvision, because the worker reads the listener field when it runs. stopProvision tears
 * down whichever manager the latest start created.
 */
package com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.business;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import unnamed.ACPActionsManager;
import unnamed.HttpsClient;

public class ACloudProvisionEngine {

    private final String                   guideUrl  = "https://iot.aliyun.com/device/network/guide";
    /**
     * Created on the first getInstance call and then reused.
     */
    private static ACloudProvisionEngine   instance  = null;
    private ACPActionsManager              provisioner = null;
    private IProvisionListner              listener;
    /**
     * Filled by startProvision with the keys model, ssid and pwd; getArg reads them back as
     * strings.
     */
    private Map<String, Object>            params    = new HashMap<String, Object>(); //存一些内容。

    public static ACloudProvisionEngine getInstance() {
        if (null == instance) {
            instance = new ACloudProvisionEngine();
        }
        return instance;
    }

    public void setListner(IProvisionListner listener) {
        this.listener = listener;
    }

    /**
     * Returns null for an empty key or for a key that startProvision has not stored.
     */
    public String getArg(String key) {
        return TextUtils.isEmpty(key) ? null : (String)params.get(key);
    }

    /**
     * @param model 设备类型
     */
    public void startProvision(final Context context, final String ssid, final String pwd, final String model) {
        if (null == context || TextUtils.isEmpty(ssid)) {
            ALog.e("ACloudProvisionEngine", "startProvision bad params!");
        }

        // 存入启动参数。
        params.put("model", model);
        params.put("ssid", ssid);
        params.put("pwd", pwd);

        // Each call makes a new manager and records it as current, so a worker started by an
        // earlier call later sees a different provisioner and skips setup.
        final ACPActionsManager manager = new ACPActionsManager();
        provisioner = manager;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ALog.d("ACloudProvisionEngine",
                           "startProvision(),https url:" + guideUrl + "?model=" + model);
                    String rsp = HttpsClient.doHttps(guideUrl + "?model=" + model);
                    ALog.d("ACloudProvisionEngine", "startProvision(),rsp is " + rsp);
                    if (TextUtils.isEmpty(rsp)) {
                        listener.onFail("startProvision(),get json protocol fail!");
                    } else if (manager == provisioner) {
                        manager.setListner(listener);
                        // The trimmed response body is the protocol text the manager is configured
                        // with before onStart runs.
                        manager.config(rsp.trim());
                        manager.onStart();
                    }
                } catch (Exception e) {
                    // Failures in the fetch or setup are printed and reported to the listener
                    // when one is set.
                    e.printStackTrace();
                    if (null != listener) {
                        listener.onFail("startProvision(),error:" + e);
                    }
                }
            }
        }).start();
    }

    public void stopProvision() {
        ALog.d("ACloudProvisionEngine", "stopProvision()");
        provisioner.onDestroy();
    }
}
