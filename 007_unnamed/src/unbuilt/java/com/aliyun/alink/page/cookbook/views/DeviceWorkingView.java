/*
 * Shows a hidden-by-default working bar for one device while that device reports that it is
 * working. setup() stores the device UUID and model config, requests the latest status and starts
 * watching the device. Pushed status changes arrive in DownstreamListener, which picks out this
 * device's status JSON and passes it to handleData(). handleData() runs three config scripts on
 * that JSON to get a detail URL, the working state and a pre-start result. The working state is
 * posted as show or hide messages to StatusHandler, and a show takes effect only while isOnline is
 * true. Attaching to and detaching from a window restart and stop the watching.
 */
package com.aliyun.alink.page.cookbook.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.page.cookbook.models.JSResultModel;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import unnamed.DeviceStatusListener;
import unnamed.ResourceIds2;
import unnamed.ScriptRunner;

public class DeviceWorkingView extends FrameLayout {
    private static final String TAG = "DeviceWorkingView";
    /**
     * Message codes passed from isWorkingStatus to StatusHandler.
     */
    private final int MSG_SHOW = 0;
    private final int MSG_HIDE = 1;
    private ImageView workingIV;
    private DeviceBusiness deviceBusiness;
    private CookbookModelConfig modelConfig = null;
    private String UUID = null;
    private StatusHandler handler = null;
    private String detailURL = null;
    /**
     * Within this class it is only ever set to true, when a status-array entry matches UUID; until
     * then MSG_SHOW is ignored.
     */
    public boolean isOnline = false;
    private JSResultModel startBeforeResult = null;
    private WorkStatusListner workStatusListner = null;

    public interface WorkStatusListner {
        public void onChange(boolean isWorking);
    }

    public DeviceWorkingView(Context context) {
        super(context);
        init(null);
    }

    public DeviceWorkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DeviceWorkingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Watching starts again on attach only when a device is set and not already watched, for
        // example after a detach stopped it.
        if (deviceBusiness != null && !TextUtils.isEmpty(UUID) && !deviceBusiness.isWatched(UUID)) {
            deviceBusiness.watch(UUID);
            deviceBusiness.startWatching(1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (deviceBusiness != null) {
            deviceBusiness.stopWatching(0);
        }
    }

    private void init(AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds2.layout.cookbook_detail_working_view, null, false);
        addView(view);
        workingIV = (ImageView) findViewById(ResourceIds2.id.cookbook_detail_working_img);

        // Stays hidden until a script reports a working status.
        setVisibility(View.GONE);

        // The handler runs on the looper of the thread that builds the view, so visibility changes
        // from script results happen on that thread.
        handler = new StatusHandler(Looper.myLooper());

        deviceBusiness = new DeviceBusiness();
        // The push listener is registered before any device is watched, so no status change is
        // missed once watching begins.
        deviceBusiness.setDownstreamListener(new DownstreamListener(), false);
    }

    public void setOnClickWorkingView(OnClickListener l) {
        workingIV.setOnClickListener(l);
    }

    public void setWorkStatusListner(WorkStatusListner listner) {
        workStatusListner = listner;
    }

    public void setup(String uuid, CookbookModelConfig cfg) {
        // An empty UUID or missing config leaves the view inert: no request and no watch.
        if (TextUtils.isEmpty(uuid) || cfg == null) {
            return;
        }
        UUID = uuid;
        modelConfig = cfg;

        // Fetches the current status once, because pushes only report later changes.
        getDeviceLastestStatus();

        // watch
        if (deviceBusiness == null || !deviceBusiness.isWatched(uuid)) {
            if (deviceBusiness == null) {
                deviceBusiness = new DeviceBusiness();
                deviceBusiness.setDownstreamListener(new DownstreamListener(), false);
            }
            deviceBusiness.watch(uuid);
            deviceBusiness.startWatching(1);
        }
    }

    public String getDetailURL() {
        return detailURL;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public JSResultModel getStartBeforeResult() {
        return startBeforeResult;
    }

    private void getDeviceLastestStatus() {
        // Nothing is requested until setup() has stored both values.
        if (TextUtils.isEmpty(UUID) || modelConfig == null) {
            return;
        }

        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        Map<String, String> map = new HashMap<String, String>();
        map.put("uuid", UUID);
        request.setParams(map);

        // The response goes to a DeviceStatusListener that holds this view.
        new ALinkBusiness(new DeviceStatusListener(this)).request(request);
    }


    /**
     * Public and final so status from outside this class can enter the same path. Each of the
     * three steps catches its own exceptions, so a failing script does not stop the other two.
     */
    public final void handleData(String dataStr) {
        ALog.d(TAG, "handleData()");
        getDetailURL(dataStr);
        isWorkingStatus(dataStr);
        getStartBefore(dataStr);
    }

    /************************************************* 判断是否在工作状态 ***************************************************/
    private void isWorkingStatus(String dataStr) {
        try {
            // Runs the config's isWorkingStatus script with the status JSON as its only argument
            // and parses what it returns.
            JSResultModel result = JSResultModel.parse(ScriptRunner.runScript(modelConfig.isWorkingStatus, "isWorkingStatus", new String[]{dataStr}));
            ALog.d(TAG, "isWorkingStatus(),isWorkingStatus succ");
            ALog.d(TAG, "isWorkingStatus(),js= \n" + modelConfig.isWorkingStatus + "\n dataStr= \n" + dataStr);
            if (result != null) {
                // Status "0" hides and "1" or "2" shows; any other status sends nothing, so the
                // view keeps its last state. A missing ret throws, and the catch below logs it.
                if (result.ret.status.equals("0")) {     // 没在工作
                    ALog.d(TAG, "isWorkingStatus(),status=0");
                    Message msg = handler.obtainMessage(MSG_HIDE);
                    // Goes through the handler so that the listener call and setVisibility run on
                    // the handler's looper.
                    handler.sendMessageDelayed(msg, 0);
                } else if (result.ret.status.equals("1") || result.ret.status.equals("2")) {    // 正在工作
                    ALog.d(TAG, "isWorkingStatus(),status=1||2");
                    Message msg = handler.obtainMessage(MSG_SHOW);
                    handler.sendMessageDelayed(msg, 0);
                }
            }
        } catch (Exception e) {
            ALog.e(TAG, "isWorkingStatus()", e);
        }
    }

    class StatusHandler extends Handler {
        public StatusHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW:
                    // The work-status listener is told nothing while the device is offline.
                    if (isOnline) {
                        if (workStatusListner != null) {
                            workStatusListner.onChange(true);
                        }
                        setVisibility(View.VISIBLE);
                    }
                    break;
                case MSG_HIDE:
                    // Hiding does not depend on isOnline.
                    if (workStatusListner != null) {
                        workStatusListner.onChange(false);
                    }
                    setVisibility(View.GONE);
                    break;
            }
        }
    }

    /************************************************* 处理上报数据 ***************************************************/
    class DownstreamListener implements IWSFNetDownstreamCommandListener {

        @Override
        public void onCommand(String innerData) {
            // 只处理有isWorkingStatus脚本的
            if (modelConfig == null || TextUtils.isEmpty(modelConfig.isWorkingStatus)) {
                return;
            }

            // 只处理包含本设备UUID的数据
            if (!TextUtils.isEmpty(UUID) && !innerData.contains(UUID)) {
                return;
            }

            ALog.d(TAG, "onCommand(),data=" + innerData);
            try {
                // 处理上报
                JSONObject jsonObject = JSON.parseObject(innerData);
                String method = jsonObject.getString("method");
                String dataStr = null;
                // A missing method field throws here and is logged by the catch. A single status
                // is passed on whole and leaves isOnline unchanged.
                if (method.equals("deviceStatusChange")) {   // 单个状态
                    JSONObject data = jsonObject.getJSONObject("params");
                    dataStr = data.toJSONString();

                } else if (method.equals("deviceStatusChangeArray")) {    // 返回多个状态
                    JSONArray deviceStatusArray = jsonObject.getJSONArray("params");
                    for (int i = 0; i < deviceStatusArray.size(); ++i) {
                        JSONObject deviceStatus = deviceStatusArray.getJSONObject(i);
                        // Only the first entry whose uuid equals UUID is used, and a match also
                        // marks the device online.
                        if (deviceStatus.getString("uuid") != null && deviceStatus.getString("uuid").equals(UUID)) {
                            isOnline = true;
                            dataStr = deviceStatus.toJSONString();
                            break;
                        }
                    }
                }

                // Nothing happens when no entry matched.
                if (!TextUtils.isEmpty(dataStr)) {
                    handleData(dataStr);
                }
            } catch (Exception e) {
                ALog.e(TAG, "onCommand()", e);
            }
        }

        @Override
        public boolean filter(String s) {

            // Only these two method names reach onCommand.
            if (s.equals("deviceStatusChangeArray")
                    || s.equals("deviceStatusChange")) {
                return true;
            }

            return false;
        }
    }


    /************************************************* 获取详情URL ***************************************************/
    private void getDetailURL(String dataStr) {
        try {
            JSResultModel result = JSResultModel.parse(ScriptRunner.runScript(modelConfig.goWorkingDetail, "goWorkingDetail", new String[]{dataStr}));
            if (result != null) {
                ALog.d(TAG, "getDetailURL(), succ");
                // The URL is replaced only when the script's result parses; otherwise the last one
                // stays.
                detailURL = result.ret.url;
            }
        } catch (Exception e) {
            ALog.e(TAG, "getDetailURL()", e);
        }
    }

    /************************************************* 获取启动菜谱前的信息 ***************************************************/
    private void getStartBefore(String dataStr) {
        try {
            JSResultModel result = JSResultModel.parse(ScriptRunner.runScript(modelConfig.startWorkingBefore, "startWorkingBefore", new String[]{dataStr}));
            if (result != null) {
                ALog.d(TAG, "getStartBefore(), succ");
                // Keeps the last result that parsed, for getStartBeforeResult().
                startBeforeResult = result;
            }
        } catch (Exception e) {
            ALog.e(TAG, "getStartBefore()", e);
        }
    }
}
