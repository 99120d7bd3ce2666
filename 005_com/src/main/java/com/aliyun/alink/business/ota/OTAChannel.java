/*
 * Base for one OTA upgrade channel: subclasses supply startUpgrade and cancelUpgrade, while this
 * class handles connecting, status queries and progress reporting. Progress reaches the single
 * stored OTAProgressListener by two paths. In the first, getUpgradeStatusAsync sends a status
 * request, and its response, or a default status on failure, goes through notifyProgress. In the
 * second, attachProgressListener starts a DeviceBusiness watch whose downstream messages are
 * filtered to upgrade methods and parsed in handleMessage. Every status is normalized by
 * fixStepIfNeed before delivery, and onDestroy drops the listener and stops the watch.
 */
package com.aliyun.alink.business.ota;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.business.ota.model.UpgradeStatus;
import com.aliyun.alink.business.ota.request.GetDeviceUpgradeStatusRequest;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import java.util.Map;

/**
 * ota子模块的封装
 * <p>
 * 这里的一个设计是为了作为公共API展现的功能，统一使用Map而非固定的参数类型，并且使用listener来进行回调，
 * 相对于ALinkBuisness，这些功能需要自定义统一的返回结果结构来封装。
 */
public abstract class OTAChannel {
    public String name;
    protected OTAProgressListener progressListener;
    protected Context context;
    /**
     * Package-private; holds the watch created in attachProgressListener, or null when none is
     * active.
     */
    DeviceBusiness deviceBusiness;

    public OTAChannel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * 连接设备，默认实现直接回调成功
     */
    public void connectDevice(Map<String, Object> params, final OTAUpgradeListener listener) {
        // The listener must not be null; it is called synchronously before this method returns.
        listener.onSuccess();
    }

    /**
     * 查询设备的升级状态，进度通知通过回调的方式给出；
     */
    public void getUpgradeStatusAsync(Map<String, Object> params) {
        // Both keys must be present; otherwise the call returns with no request and no callback.
        // Values are converted with toString, so non-string values are accepted.
        if (params.get("uuid") == null || params.get("version") == null) {
            return;
        }
        String uuid = params.get("uuid").toString();
        String version = params.get("version").toString();
        GetDeviceUpgradeStatusRequest request = new GetDeviceUpgradeStatusRequest()
                .setUUID(uuid)
                .setVersion(version);
        // The response arrives later on UpgradeRequestListener, which reports through
        // notifyProgress.
        new ALinkBusiness(new UpgradeRequestListener()).request(request);
    }

    // 注册升级状态回调
    public void attachProgressListener(Map<String, Object> params, OTAProgressListener progressListener) {
        // The listener is stored even when no uuid is given; in that case it only receives results
        // from getUpgradeStatusAsync.
        this.progressListener = progressListener;

        // 注册渠道监听器
        if (params.get("uuid") != null) {
            String uuid = params.get("uuid").toString();
            // Calling this again stops and releases the earlier deviceBusiness before replacing it.
            if (deviceBusiness != null) {
                deviceBusiness.stopWatching(1);
                deviceBusiness.destroy();
            }
            deviceBusiness = new DeviceBusiness();
            deviceBusiness.setDownstreamListener(new DownstreamListener(), true);
            deviceBusiness.watch(uuid);
            deviceBusiness.startWatching(1);
        }
    }

    public abstract void startUpgrade(Map<String, Object> params, OTAUpgradeListener listener);

    public abstract void cancelUpgrade(Map<String, Object> params, OTAUpgradeListener listener);

    /**
     * Receives downstream commands; filter accepts only the method names isUpgradeMessage lists,
     * and accepted messages go to handleMessage.
     */
    class DownstreamListener implements IWSFNetDownstreamCommandListener {
        @Override
        public void onCommand(String jsonString) {
            handleMessage(jsonString);
        }

        @Override
        public boolean filter(String method) {
            if (isUpgradeMessage(method)) {
                return true;
            }
            return false;
        }
    }

    class UpgradeRequestListener implements ALinkBusiness.IListener {
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            try {
                // The result data is round-tripped through JSON text to map it onto UpgradeStatus
                // fields; on a parse error the trace is printed and no progress is reported.
                UpgradeStatus status = JSON.parseObject(JSON.toJSONString(response.getResult().data),
                        UpgradeStatus.class);
                notifyProgress(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // 请求失败时通知一个默认状态
            UpgradeStatus status = new UpgradeStatus();
            notifyProgress(status);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    protected void notifyProgress(UpgradeStatus status) {
        // Normalizes out-of-range steps before the listener sees them. Exceptions thrown by the
        // listener are caught here, so they do not reach the caller.
        status.fixStepIfNeed();
        if (progressListener != null) {
            try {
                progressListener.onProgressChanged(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Three method names count as upgrade messages. The downstream filter uses this, so a subclass
     * overriding it changes which commands reach handleMessage.
     */
    protected boolean isUpgradeMessage(String method) {
        if ("deviceUpgradeStatusChange".equals(method)
                || "deviceUpgradeResult".equals(method)
                || "deviceUnupgradeResult".equals(method)) {
            return true;
        }

        return false;
    }

    /**
     * 处理下行消息中的升级状态变化
     */
    public void handleMessage(String jsonString) {
        ALinkRequest request = ALinkRequest.parse(jsonString);

        // Of the method names the filter passes, only deviceUpgradeStatusChange produces a
        // progress update; the two result messages are parsed and then ignored here.
        if (request != null && "deviceUpgradeStatusChange".equals(request.getMethod())) {
            Object params = request.getParams();
            Map map = (Map) params;
            try {
                UpgradeStatus status = JSON.parseObject(JSON.toJSONString(map), UpgradeStatus.class);
                notifyProgress(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the context and listener and releases the watch. Any status that arrives afterwards
     * reaches no listener, because notifyProgress checks for null.
     */
    public void onDestroy() {
        context = null;
        progressListener = null;
        if (deviceBusiness != null) {
            deviceBusiness.stopWatching(1);
            deviceBusiness.destroy();
            deviceBusiness = null;
        }
    }

    public interface OTAUpgradeListener {
        void onSuccess();

        void onFailed(String payload);
    }

    public interface OTAProgressListener {
        void onProgressChanged(UpgradeStatus upgradeStatus);
    }
}
