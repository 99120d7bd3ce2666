/*
 * Shows a working icon for one device while that device reports a working state, and hides it
 * otherwise. setup stores the uuid and model config, asks the server once for the device's current
 * status, and starts watching that uuid for pushed status changes. The server reply and each
 * matching push both end as a JSON string passed to handleData. handleData runs three configured
 * scripts on that string: one sets the detail URL, one chooses show or hide, and one stores the
 * start-before result. Show and hide are posted to a handler on the looper of the thread that
 * built the view, and showing only happens while isOnline is true.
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
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.page.cookbook.models.JSResultModel;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppResources;
import unnamed.ScriptRunner;

/**
 * 设备实时工作显示view
 */
public class DeviceWorkingView extends FrameLayout {
    private static final String TAG = "DeviceWorkingView";

    private ImageView workingIV; //正在烹饪状态图标
    private DeviceBusiness deviceBusiness; //设备业务层

    //消息常量
    private final int MSG_SHOW = 0; //显示变化图标
    /**
     * MSG_SHOW (0) and MSG_HIDE (1) are the message codes WorkHandler switches on. A show message
     * is dropped while the device is offline, but a hide message always takes effect.
     */
    private final int MSG_HIDE = 1; //隐藏变化图标

    //业务相关变量
    private CookbookModelConfig modelConfig = null; //model配置信息
    /**
     * Stays null until setup gets a non-empty uuid. While it is empty, onCommand lets status
     * commands for any device through.
     */
    private String UUID = null; //设备uuid

    private WorkHandler handler = null;
    private String detailURL = null; //详情页url
    /**
     * Set from onlineState.value in the getDeviceStatus reply, and set to true when a
     * deviceStatusChangeArray entry matches UUID. A single deviceStatusChange push never changes
     * it.
     */
    public boolean isOnline = false; //设备是否在线
    /**
     * Holds the last model that the startWorkingBefore script parsed to. A parse that returns null
     * keeps the previous value.
     */
    private JSResultModel startBeforeResult = null;
    private WorkStatusListner workStatusListner = null;
    /**
     * All three constructors run init, so the view always starts hidden with its handler and
     * DeviceBusiness already created.
     */
    public DeviceWorkingView(Context context) {
        super(context);
        init(null);
    }

    public DeviceWorkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DeviceWorkingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //有必要的情况下，启动deviceBusiness的watch方法
        if (deviceBusiness != null && !TextUtils.isEmpty(UUID) && !deviceBusiness.isWatched(UUID)) {
            deviceBusiness.watch(UUID);
            deviceBusiness.startWatching(1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //停止监听设备状况变化
        if (deviceBusiness != null) {
            // The call passes 0 here and 1 when starting. The UUID is removed as well, so that
            // onAttachedToWindow watches and starts again.
            deviceBusiness.stopWatching(0);
            deviceBusiness.unwatch(UUID);
        }
    }

    /**
     * Inflates the icon layout and hides the whole view until a working status arrives. The
     * handler is bound to the creating thread's looper, normally the UI thread, so visibility
     * changes made from network callbacks run there.
     */
    private void init(AttributeSet attributeSet) {
        //inflate控件
        addView(LayoutInflater.from(getContext()).inflate(
                AppResources.Layout.view_cookbook_deviceworking, null, false));

        this.workingIV = (ImageView) findViewById(AppResources.ViewIds.imageview_cookbook_deviceworking);
        this.setVisibility(GONE);
        this.handler = new WorkHandler(Looper.myLooper());
        this.deviceBusiness = new DeviceBusiness();
        this.deviceBusiness.setDownstreamListener(new CommandListener(), false);
    }

    /**
     * Only the icon takes the click, not the whole frame.
     */
    public void setOnClickWorkingView(View.OnClickListener onClickListener) {
        this.workingIV.setOnClickListener(onClickListener);
    }

    /**
     * 工作状态变化的回调接口
     */
    public interface WorkStatusListner {
        public void onChange(boolean isShowWorkingView);
    }

    public void setWorkStatusListner(WorkStatusListner workStatusListner) {
        this.workStatusListner = workStatusListner;
    }

    /**
     * 设置view的配置数据，启动状态监听
     * @param uuid1     deviceuuid
     * @param modelConfig    app的配置数据
     */
    public void setup(String uuid1, CookbookModelConfig modelConfig) {
        if (!TextUtils.isEmpty(uuid1) && modelConfig != null) {
            UUID = uuid1;
            this.modelConfig = modelConfig;
            getDeviceLastestStatus();
            if (deviceBusiness == null || !deviceBusiness.isWatched(uuid1)) {
                if (deviceBusiness == null) {
                    deviceBusiness = new DeviceBusiness();
                    deviceBusiness.setDownstreamListener(new CommandListener(), false);
                }
                deviceBusiness.watch(uuid1);
                deviceBusiness.startWatching(1);
            }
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

    /**
     * Sends a getDeviceStatus request with params {"uuid": UUID} and reads result.data from the
     * reply. The isOnline flag is updated before handleData runs, so a working status in the same
     * reply is shown at once when the device is online.
     */
    private void getDeviceLastestStatus() {
        if (!TextUtils.isEmpty(UUID) && modelConfig != null) {
            ALinkRequest request = new ALinkRequest("getDeviceStatus");

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("uuid", UUID);
            request.setParams(params);

            ALinkBusiness.IListener listener = new ALinkBusiness.IListener() {
                @Override
                public void onSuccess(ALinkRequest request, ALinkResponse response) {
                    try {
                        JSONObject jsonObject = ALinkResponse.getJSONObject(response);
                        // The data object is serialised here, before jsonObject is reassigned, so
                        // handleData gets the whole data object and not only onlineState.
                        String json = jsonObject.getJSONObject("result").getJSONObject("data").toJSONString();

                        //设备在不在线
                        jsonObject = jsonObject.getJSONObject("result").getJSONObject("data");
                        // isOnline is only changed when onlineState is present. Otherwise it keeps
                        // its previous value, which is false initially. A missing value counts as
                        // offline.
                        if (jsonObject.containsKey("onlineState")) {
                            // Only the exact string "on" counts as online. Any other value, or a
                            // missing value, sets isOnline to false.
                            boolean isDOnline = "on".equals(jsonObject.getJSONObject("onlineState").getString("value"));
                            if (isDOnline) {
                                isOnline = true;
                            } else {
                                isOnline = false;
                            }
                        }
                        // Runs even when onlineState is absent, and in that case the earlier
                        // isOnline value is used.
                        handleData(json);
                    } catch (Exception e) {
                        ALog.e(TAG, "checkDeviceStatus(),onSuccess(),parse error", e);
                    }
                }

                @Override
                public void onFailed(ALinkRequest request, ALinkResponse response) {
                    ALog.d(TAG, "checkDeviceStatus(),onFailed()");
                }

                @Override
                public boolean needUISafety() {
                    return false;
                }
            };
            ALinkBusiness alinkBussiness = new ALinkBusiness(listener);
            alinkBussiness.request(request);
        }
    }

    /**
     * The three scripts run in a fixed order: URL, then working status, then start-before. Each
     * catches its own exceptions, so a failing script does not stop the others.
     */
    public void handleData(String data) {
        ALog.d(TAG, "handleData()");
        getDetailURL(data);
        isWorkingStatus(data);
        getStartBefore(data);
    }

    //判断设备是否处于工作状态
    private void isWorkingStatus(String data) {
        try {
            // The named function is called with the status JSON as its only argument. A null
            // modelConfig throws here and the catch block logs it.
            JSONObject object = ScriptRunner.runScript(modelConfig.isWorkingStatus,
                    "isWorkingStatus",
                    new String[]{data});
            JSResultModel resultModel = JSResultModel.parse(object);
            ALog.d(TAG, "isWorkingStatus(),isWorkingStatus succ");
            ALog.d(TAG, "isWorkingStatus(),js= \n" + modelConfig.isWorkingStatus +
                    "\n dataStr= \n" + data);
            if (resultModel != null) {
                // Status "0" hides the view, and "1" or "2" shows it. Any other status sends no
                // message, so the view keeps its state. A null ret or status throws, and the catch
                // block logs it.
                if (resultModel.ret.status.equals("0")) {
                    ALog.d(TAG, "isWorkingStatus(),status=0");
                    Message message = handler.obtainMessage(MSG_HIDE);
                    // A delay of 0 still queues the message, so visibility always changes on the
                    // handler's looper and not on the calling thread.
                    handler.sendMessageDelayed(message, 0);
                } else if (resultModel.ret.status.equals("1") || resultModel.ret.status.equals("2")) {
                    ALog.d(TAG, "isWorkingStatus(),status=1||2");
                    Message message = handler.obtainMessage(MSG_SHOW);
                    handler.sendMessageDelayed(message, 0);
                }
            }
        } catch (Exception e) {
            ALog.e(TAG, "isWorkingStatus()", e);
        }
    }

    //拿到详情页的地址
    private void getDetailURL(String data) {
        try {
            JSONObject object = ScriptRunner.runScript(modelConfig.goWorkingDetail,
                    "goWorkingDetail",
                    new String[]{data});
            JSResultModel resultModel = JSResultModel.parse(object);
            if (resultModel != null) {
                ALog.d(TAG, "getDetailURL(), succ");
                // Replaced by whatever url the script returned, even an empty one, each time
                // parsing gives a model.
                detailURL = resultModel.ret.url;
            }
        } catch (Exception e) {
            ALog.e(TAG, "getDetailURL()", e);
        }
    }

    //拿到开始前的一些数据
    private void getStartBefore(String data) {
        try {
            JSONObject object = ScriptRunner.runScript(modelConfig.startWorkingBefore,
                    "startWorkingBefore",
                    new String[]{data});
            JSResultModel resultModel = JSResultModel.parse(object);
            if (resultModel != null) {
                ALog.d(TAG, "getStartBefore(), succ");
                startBeforeResult = resultModel;
            }
        } catch (Exception e) {
            ALog.e(TAG, "getStartBefore()", e);
        }
    }

    class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW:
                    // If the device is offline, the show message is ignored and the listener is
                    // not told.
                    if (isOnline) {
                        if (workStatusListner != null) {
                            workStatusListner.onChange(true);
                        }
                        DeviceWorkingView.this.setVisibility(VISIBLE);
                    }
                    break;
                case MSG_HIDE:
                    if (workStatusListner != null) {
                        workStatusListner.onChange(false);
                    }
                    DeviceWorkingView.this.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * Receives pushed downstream commands for watched devices and turns a matching status push
     * into a handleData call.
     */
    class CommandListener implements IWSFNetDownstreamCommandListener {
        @Override
        public void onCommand(String data) {
            // The uuid test is a substring match on the raw text, so a push naming several devices
            // passes as long as one of them is UUID. The array branch below then picks the exact
            // entry.
            if (modelConfig != null && !TextUtils.isEmpty(modelConfig.isWorkingStatus) &&
                    (TextUtils.isEmpty(UUID) || data.contains(UUID))) { //判断data里要包含目标uuid
                ALog.d(TAG, "onCommand(),data=" + data);
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String method = jsonObject.getString("method");
                    String dataStr = null;

                    // A message without a method field throws here, and the catch block logs it.
                    if (method.equals("deviceStatusChange")) {
                        jsonObject = jsonObject.getJSONObject("params");
                        dataStr = jsonObject.toJSONString();

                    } else if (method.equals("deviceStatusChangeArray")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("params");
                        // Takes the first entry whose uuid equals UUID. A matching entry also
                        // marks the device online.
                        for (int i=0;i<jsonArray.size();i++) {
                            JSONObject innerObj = jsonArray.getJSONObject(i);
                            if (innerObj.getString("uuid") != null && innerObj.getString("uuid").equals(UUID)) {
                                isOnline = true;
                                jsonObject = innerObj;
                                dataStr = jsonObject.toJSONString();
                                break;
                            }
                        }
                    }

                    // When no entry matched or the method is unknown, dataStr stays null and
                    // nothing is updated.
                    if (!TextUtils.isEmpty(dataStr)) {
                        handleData(dataStr);
                    }

                } catch (Exception e) {
                    ALog.e(TAG, "onCommand()", e);
                }
            }
        }

        @Override
        public boolean filter(String s) {
            // Accepts only the two status-change methods that onCommand handles. A null name
            // throws.
            return s.equals("deviceStatusChangeArray") || s.equals("deviceStatusChange");
        }
    }
}
