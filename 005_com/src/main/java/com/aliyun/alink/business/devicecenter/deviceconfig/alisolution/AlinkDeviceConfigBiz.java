/*
 * Routes Alink provisioning to one of several transports by mode and keeps the active settings in
 * a shared singleton. startConfig records the callback and parameters, then starts broadcast,
 * peer-to-peer, soft-AP or router receiving. prepareDeviceProvosion starts the broadcast side
 * ahead of time and marks the mode as Broadcast. stopConfig stops whatever the recorded parameters
 * and any preparation started, and the getters expose the recorded model and callbacks to other
 * code. destroy only drops references and does not stop any transport.
 */
package com.aliyun.alink.business.devicecenter.deviceconfig.alisolution;

import android.content.Context;

import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.IPrepareCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCAliMode;
import com.aliyun.alink.utils.ALog;

import unnamed.AlibabaConfigParams;
import unnamed.BindTcpClient;
import unnamed.BroadcastProvision;
import unnamed.AlinkP2PProvosion;
import unnamed.PrepareParams;
import unnamed.ProvisionReceiver;
import unnamed.SoftApProvision;

public class AlinkDeviceConfigBiz {

    private static AlinkDeviceConfigBiz instance         = null;

    private final String                tag              = "AlinkDC_AlinkDeviceConfigBiz";
    private IConfigCallback             callback;
    private IPrepareCallback            prepareCallback;
    private AlibabaConfigParams         config           = null;
    private PrepareParams               prepareConfig    = null;
    /**
     * Defaults to true; when it is false, version-2 requests fall back to plain broadcast.
     */
    private boolean                     p2pSupported     = true;
    /**
     * Mode of the last start or preparation. destroy does not clear it, so a later startConfig
     * still compares against it.
     */
    private DCAliMode                   mode             = null;

    private AlinkDeviceConfigBiz() {
    }

    public static AlinkDeviceConfigBiz getInstance() {
        if (null == instance) {
            instance = new AlinkDeviceConfigBiz();
        }
        return instance;
    }

    public void startConfig(Context context, AlibabaConfigParams config, IConfigCallback callback) {
        ALog.d(tag, "startConfig()," + config);
        if (null != config) {
            // A mode change stops the old transport first. This runs before config is replaced, so
            // stopConfig sees the previous parameters. For example, after prepareDeviceProvosion
            // (mode Broadcast, no config), a SoftAP start calls stopConfig, which takes its
            // no-config branch and stops the prepared broadcast.
            if (null != mode && !mode.equals(config.aliMode)) {
                stopConfig();
            }
            this.callback = callback;
            this.config = config;
            mode = config.aliMode;

            switch (mode) {
                case Broadcast:
                    // P2P is chosen only for aliVersion 2 with P2P enabled; every other version
                    // uses broadcast with fake mode turned off.
                    if (config.aliVersion == 2 && p2pSupported) {
                        ALog.d(tag, "startProvosioin，p2p");
                        AlinkP2PProvosion.getInstance().startProvosion(context, config.ssid, config.password);
                    } else {
                        ALog.d(tag, "startProvosioin，broadcast");
                        BroadcastProvision.getInstance().setFake(false);
                        BroadcastProvision.getInstance().startProvison(context, config.ssid, config.password);
                    }
                    break;
                case SoftAP:
                    SoftApProvision.getInstance().startProvision(context, config.ssid, config.password, config.ssidPrefix);
                    break;
                case Router:
                    ProvisionReceiver.getInstance().startReceiving(context);
                    break;
                default:
                    break;
            }

        }

    }

    public void stopConfig() {
        ALog.d(tag, "stopConfig(),call");
        // The choice is based on the stored config's mode, not on the mode field.
        if (null != config && null != config.aliMode) {
            ALog.d(tag, "stopConfig(),mode=" + config.aliMode);

            try {
                switch (config.aliMode) {
                    case Broadcast:
                        AlinkP2PProvosion.getInstance().stopProvosion();
                        BroadcastProvision.getInstance().stopProvison();
                        break;
                    case SoftAP:
                        SoftApProvision.getInstance().stopProvision();
                        break;
                    default:
                        break;
                }
                // A preparation starts broadcast or P2P regardless of the config mode, so those
                // are also stopped when the mode branch above would not have stopped them.
                if (null != prepareConfig && DCAliMode.Broadcast != config.aliMode) {
                    AlinkP2PProvosion.getInstance().stopProvosion();
                    BroadcastProvision.getInstance().stopProvison();
                }
                // Router receiving and the bind connection are stopped in every mode.
                ProvisionReceiver.getInstance().stopReceiving();
                BindTcpClient.getInstance().disconnect();
            } catch (Exception e) {
                ALog.d(tag, "stopConfig(),error," + e);
                e.printStackTrace();
            }
        } else {
            // With no config, only a preparation could have started anything.
            if (null != prepareConfig) {
                ALog.d(tag, "stop prepare");
                AlinkP2PProvosion.getInstance().stopProvosion();
                BroadcastProvision.getInstance().stopProvison();
                ProvisionReceiver.getInstance().stopReceiving();
                BindTcpClient.getInstance().disconnect();
            }
        }
    }

    /**
     * Only clears references; any running transports keep running until stopConfig stops them.
     */
    public void destroy() {
        callback = null;
        prepareCallback = null;
        config = null;
        prepareConfig = null;
    }

    public DCAliMode getMode() {
        return mode;
    }

    /**
     * getModel, getModelX and shouldFilterModel return null or false until startConfig stores a
     * config, and again after destroy.
     */
    public String getModel() {
        return null == config ? null : config.model;
    }

    public String getModelX() {
        return null == config ? null : config.modelExtra;
    }

    public boolean shouldFilterModel() {
        return null == config ? false : config.shouldFilterModel;
    }

    public void setP2PSupport(boolean p2pSupported) {
        this.p2pSupported = p2pSupported;
    }

    public IConfigCallback getCallback() {
        return callback;
    }

    public IPrepareCallback getPrepareCallback() {
        return prepareCallback;
    }

    public void prepareDeviceProvosion(Context context, PrepareParams config, IPrepareCallback callback) {
        ALog.d(tag, "prepareDeviceProvosion()" + config);
        if (null != config) {
            this.prepareConfig = config;
            // Follows the same version rule as startConfig: version 2 with P2P enabled prepares
            // P2P with the ssid; otherwise plain broadcast is prepared.
            if (config.version == 2 && p2pSupported) {
                AlinkP2PProvosion.getInstance().prepareProvision(context, config.ssid);
            } else {
                BroadcastProvision.getInstance().prepareProvision();
            }

            // The mode is set to Broadcast whichever path ran, so a following startConfig with a
            // non-Broadcast mode calls stopConfig first.
            mode = DCAliMode.Broadcast;
            this.prepareCallback = callback;
        }
    }

}
