package com.aliyun.alink.page.ipc.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;

import unnamed.ResourceIds;
import unnamed.DeviceInfoHolder;
import unnamed.RecordTimeSchedule;
import unnamed.LogUtil;
import unnamed.IpcDeviceCommands;

/**
 * Screen for one device's guard-period settings. Its state lives in the fields below and is loaded
 * from preferences keyed by the device uuid in onCreate. Server replies and child screens update
 * that state, and onStop writes all of it back under the same keys.
 */
public class GPPanelActivity extends CommonActivity {
    @InjectView("periodSettingContainer")
    private View periodSettingContainer;
    @InjectView("period")
    private TextView periodText;
    @InjectView("alarmIntervalContainer")
    private View alarmIntervalContainer;
    @InjectView("alarmIntervalText")
    private TextView alarmIntervalText;
    @InjectView("broadcastingContainer")
    private View broadcastingContainer;
    @InjectView("messaging")
    private SwitchButton messagingSwitch;
    @InjectView("broadcasting")
    private TextView broadcastingText;
    @InjectView("doorMagnetic")
    private Switch doorMagneticSwitch;
    @InjectView("humanDetect")
    private Switch humanDetectSwitch;

    private String deviceUuid;
    private boolean guardPeriodEnabled;
    private int startTime;
    private int stopTime;
    private int repeatFlags;
    private boolean messagingEnabled;
    private boolean broadcastingEnabled;
    private boolean doorMagneticEnabled;
    private boolean humanDetectEnabled;
    private boolean guardTimeEnabled;
    private String alarmInterval;

    /**
     * Handles replies to the commands sent from onActivityResult. The same body appears in
     * alinkListener, so a change to the parsing must be made in both places.
     */
    private MTopBusiness.IListener mtopListener = new MTopBusiness.IListener() {
        @Override
        public void onSuccess(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
            // A reply with no data is dropped, so the cached state and views stay as they were.
            if (mTopResponse == null || mTopResponse.data == null) {
                return;
            }
            try {
                String jsonStatus = JSON.toJSONString(mTopResponse.data);
                String api = mTopResponse.getApi();
                ALog.i("AlarmIntervalTag",
                        "Request = " + (mTopRequest == null ? "null" : mTopRequest.toString()) +
                        " Response = " + (mTopResponse == null ? "null" : (mTopResponse.data == null ? "null" : mTopResponse.data)));
                if ("msgcenter/getUserPushConfig".equals(api)) {
                    HashMap status = JSON.parseObject(jsonStatus, HashMap.class);
                    String push_disable = (String) status.get("push_disable");
                    // push_disable is read as a string, and only exactly "0" means pushing is on.
                    // A missing key, any other value, or a numeric 0 all leave messaging off.
                    boolean enabled = "0".equals(push_disable);
                    messagingEnabled = enabled;
                    // The switch is set silently so that showing the server value does not fire
                    // changeUserPushConfig back to the server.
                    setCheckedSilently(messagingSwitch, enabled);
                } else if ("getDeviceProperty".equals(api)){
                    JSONObject response = (JSONObject) JSONObject.parse(jsonStatus);
                    JSONArray items = response.getJSONArray("items");
                    // The loop takes the first item whose IPCAppPushMessageIntervalSecond value is
                    // non-empty and stops there. If no item has one, the cached or default
                    // interval stays.
                    for (int i = 0; i < items.size(); i++) {
                        JSONObject item = (JSONObject) items.get(i);
                        JSONObject properties = item.getJSONObject("properties");
                        properties = properties != null ? properties.getJSONObject("IPCAppPushMessageIntervalSecond") : null;
                        String alarm = properties == null ? null : properties.getString("value");
                        if (!TextUtils.isEmpty(alarm)) {
                            alarmInterval = alarm;
                            updateAlarmIntervalText();
                            break;
                        }
                    }
                    ALog.i("AlarmIntervalTag", "get alarminterval = " + alarmInterval);
                } else  {
                    // Replies from any API other than the two named ones go through
                    // handleDeviceStatus. It acts only on the keys it recognises.
                    handleDeviceStatus(jsonStatus);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    };
    /**
     * Used for the push-config, alarm-interval and change-push calls. It does not null-check the
     * response, so a null result ends up in the catch below.
     */
    private ALinkBusiness.IListener alinkListener = new ALinkBusiness.IListener() {
        @Override
        public void onSuccess(ALinkRequest alinkRequest, ALinkResponse alinkResponse) {
            try {
                String jsonStatus = JSON.toJSONString(alinkResponse.getResult().data);
                String api = alinkRequest.getMethod();
                ALog.i("AlarmIntervalTag",
                        "Request = " + alinkRequest.generateRequest() + " Response = " +
                        ALinkResponse.getJSONString(alinkResponse));
                if ("msgcenter/getUserPushConfig".equals(api)) {
                    HashMap status = JSON.parseObject(jsonStatus, HashMap.class);
                    String push_disable = (String) status.get("push_disable");
                    boolean enabled = "0".equals(push_disable);
                    messagingEnabled = enabled;
                    setCheckedSilently(messagingSwitch, enabled);
                } else if ("getDeviceProperty".equals(api)){
                    JSONObject response = (JSONObject) JSONObject.parse(jsonStatus);
                    JSONArray items = response.getJSONArray("items");
                    for (int i = 0; i < items.size(); i++) {
                        JSONObject item = (JSONObject) items.get(i);
                        JSONObject properties = item.getJSONObject("properties");
                        properties = properties != null ? properties.getJSONObject("IPCAppPushMessageIntervalSecond") : null;
                        String alarm = properties == null ? null : properties.getString("value");
                        if (!TextUtils.isEmpty(alarm)) {
                            alarmInterval = alarm;
                            updateAlarmIntervalText();
                            break;
                        }
                    }
                    ALog.i("AlarmIntervalTag", "get alarminterval = " + alarmInterval);
                } else {
                    handleDeviceStatus(jsonStatus);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(ALinkRequest alinkRequest, ALinkResponse alinkResponse) {
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ResourceIds.Id.ipc_actionbar_return == v.getId()) {
                onBackPressed();
            } else if (ResourceIds.Id.periodSettingContainer == v.getId()) {
                Intent intent = new Intent(GPPanelActivity.this, GPSettingActivity.class);
                intent.putExtra("IPC_Guard_Time_Enable", guardTimeEnabled);
                intent.putExtra("IPC_GuardPeriod_StartTime", startTime);
                intent.putExtra("IPC_GuardPeriod_StopTime", stopTime);
                intent.putExtra("IPC_GuardPeriod_Repeat", repeatFlags);
                startActivityForResult(intent, 9);
            } else if (ResourceIds.Id.broadcastingContainer == v.getId()) {
                Intent intent = new Intent(GPPanelActivity.this, GPBroadCastingActivity.class);
                intent.putExtra("IPC_GuardPeriod_Broadcasting", broadcastingEnabled);
                startActivityForResult(intent, 11);
            } else if (ResourceIds.Id.alarmIntervalContainer == v.getId()) {
                Intent intent = new Intent(GPPanelActivity.this, AlarmIntervalActivity.class);
                intent.putExtra("AlarmMessageInterval", alarmInterval);
                startActivityForResult(intent, 12);
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean aBoolean) {
            if (ResourceIds.Id.messaging == compoundButton.getId()) {
                messagingEnabled = messagingSwitch.isChecked();
                if (messagingEnabled) {
                    alarmIntervalContainer.setVisibility(View.VISIBLE);
                } else {
                    alarmIntervalContainer.setVisibility(View.GONE);
                }
                IpcDeviceCommands.changeUserPushConfig(deviceUuid, aBoolean, alinkListener);
            } else if (ResourceIds.Id.doorMagnetic == compoundButton.getId()) {
                doorMagneticEnabled = doorMagneticSwitch.isChecked();
            } else if (ResourceIds.Id.humanDetect == compoundButton.getId()) {
                humanDetectEnabled = humanDetectSwitch.isChecked();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, presumably so that the view injection in the
        // base class finds the annotated views.
        setContentView(ResourceIds.Layout.ipc_guardperiod_panel);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        deviceUuid = intent.getStringExtra("uuid");
        // Without a uuid every preference key and device command would be wrong, so the screen
        // closes at once.
        if (TextUtils.isEmpty(deviceUuid)) {
            finish();
            return;
        }

        actionBarReturn.setOnClickListener(clickListener);

        titleView.setText(ResourceIds.StringIds.ipc_guard_period);

        periodSettingContainer.setOnClickListener(clickListener);
        alarmIntervalContainer.setOnClickListener(clickListener);
        broadcastingContainer.setOnClickListener(clickListener);

        doorMagneticSwitch.setOnCheckedChangeListener(checkedChangeListener);
        humanDetectSwitch.setOnCheckedChangeListener(checkedChangeListener);
        messagingSwitch.setOnCheckedChangeListener(checkedChangeListener);

        // The preference keys are the uuid concatenated with a fixed suffix, so each device keeps
        // its own set. A start or stop time of -1 means not set. The interval defaults to "60"
        // seconds.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        guardPeriodEnabled = prefs.getBoolean(deviceUuid + "IPC_GuardPeriod_Enable", false);
        startTime = prefs.getInt(deviceUuid + "IPC_GuardPeriod_StartTime", -1);
        stopTime = prefs.getInt(deviceUuid + "IPC_GuardPeriod_StopTime", -1);
        repeatFlags = prefs.getInt(deviceUuid + "IPC_GuardPeriod_Repeat", 0);
        guardTimeEnabled = prefs.getBoolean(deviceUuid + "IPC_Guard_Time_Enable", false);
        messagingEnabled = prefs.getBoolean(deviceUuid + "IPC_GuardPeriod_Messaging", false);
        broadcastingEnabled = prefs.getBoolean(deviceUuid + "IPC_GuardPeriod_Broadcasting", false);
        doorMagneticEnabled = prefs.getBoolean(deviceUuid + "IPC_GuardPeriod_Magnetic", false);
        humanDetectEnabled = prefs.getBoolean(deviceUuid + "IPC_GuardPeriod_HumanDetection", false);
        alarmInterval = prefs.getString(deviceUuid + "IPC_GuardPeriod_AlarmMessageInterval", "60");
        // updateAlarmIntervalText parses alarmInterval as an int, so a non-numeric value stored
        // earlier would throw here.
        updateAlarmIntervalText();
        updateViews();

        // Three requests are sent after the cached values are shown. Their replies can arrive in
        // any order and overwrite the cached state.
        IpcDeviceCommands.getUserPushConfig(deviceUuid, alinkListener);
        IpcDeviceCommands.getGPConfig(deviceUuid, new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                if (mTopResponse != null && mTopResponse.isSuccess()) {
                    try {
                        // The GP config payload is nested one level deeper, in data.data, than the
                        // replies handled by mtopListener.
                        String jsonStatus = JSON.toJSONString(mTopResponse.data.data);
                        handleDeviceStatus(jsonStatus);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest mTopRequest, MTopResponse mTopResponse) {

            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        IpcDeviceCommands.getAlarmMessageInterval(deviceUuid, alinkListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_Enable", guardPeriodEnabled);
        editor.putInt(deviceUuid + "IPC_GuardPeriod_StartTime", startTime);
        editor.putInt(deviceUuid + "IPC_GuardPeriod_StopTime", stopTime);
        editor.putInt(deviceUuid + "IPC_GuardPeriod_Repeat", repeatFlags);
        editor.putBoolean(deviceUuid + "IPC_Guard_Time_Enable", guardTimeEnabled);
        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_Messaging", messagingEnabled);
        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_Broadcasting", broadcastingEnabled);
        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_Magnetic", doorMagneticEnabled);
        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_HumanDetection", humanDetectEnabled);
        editor.putString(deviceUuid + "IPC_GuardPeriod_AlarmMessageInterval", alarmInterval);
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes 9, 11 and 12 must match those used in clickListener.
        if (9 == requestCode) {
            if (RESULT_OK == resultCode) {
                // data is dereferenced without a check. A child screen that returns RESULT_OK must
                // always supply an intent.
                guardTimeEnabled = data.getBooleanExtra("IPC_Guard_Time_Enable", false);
                startTime = data.getIntExtra("IPC_GuardPeriod_StartTime", -1);
                stopTime = data.getIntExtra("IPC_GuardPeriod_StopTime", -1);
                repeatFlags = data.getIntExtra("IPC_GuardPeriod_Repeat", 0);

                updateViews();
                IpcDeviceCommands.changeMotionDetectConfig(deviceUuid, guardTimeEnabled, mtopListener);
                // The record schedule is always sent with enable set to true. Whether guarding is
                // on is sent separately, through the motion-detect switch.
                IpcDeviceCommands.changeRecordTimeConfig(deviceUuid,
                        RecordTimeSchedule.formatEnable(true), RecordTimeSchedule.formatTime(startTime, stopTime),
                        RecordTimeSchedule.formatRepeat(repeatFlags), mtopListener);
            }
        } else if (11 == requestCode) {
            if (RESULT_OK == resultCode) {
                broadcastingEnabled = data.getBooleanExtra("IPC_GuardPeriod_Broadcasting", false);

                updateViews();
            }
        } else if (12 == requestCode) {
            if (RESULT_OK == resultCode) {
                String interval = data.getStringExtra("AlarmMessageInterval");
                // An empty returned interval is ignored, so the previous value stays and nothing
                // is sent.
                if (!TextUtils.isEmpty(interval)) {
                    alarmInterval = interval;
                    updateAlarmIntervalText();
                    IpcDeviceCommands.setAlarmMessageInterval(deviceUuid, alarmInterval, alinkListener);
                }
            }
        }
    }

    /**
     * Shows the interval, which is in seconds, as whole minutes with the fraction dropped. For
     * example, "90" is shown as 1分钟 and "60" as 1分钟.
     */
    private void updateAlarmIntervalText() {
        String minus = Integer.parseInt(alarmInterval) / 60 + "分钟";
        alarmIntervalText.setText(minus);
    }

    private void handleDeviceStatus(String jsonStatus) {
        if (!TextUtils.isEmpty(jsonStatus)) {
            try {
                HashMap objectMap = JSON.parseObject(jsonStatus, HashMap.class);
                // A single payload may carry the motion-detect flag, a record schedule, or both.
                // Each part is applied only if its key is present.
                if (objectMap.get("OnOff_MotionDetect") != null) {
                    IPCDeviceStatus status = JSON.parseObject(jsonStatus, IPCDeviceStatus.class);
                    DeviceInfoHolder.getInstance().updateDeviceStatus(status);
                    // Only the field is updated here. The period text is refreshed only when a
                    // Record_Time block is also present.
                    guardTimeEnabled = status.isMotionDetectOn();
                }
                if (objectMap.get("Record_Time") != null) {
                    RecordTimeSchedule schedule = new RecordTimeSchedule();
                    // If parsing fails, the previous schedule values are kept unchanged.
                    if (schedule.parse(jsonStatus)) {
                        guardPeriodEnabled = schedule.getEnable();
                        startTime = schedule.getStartTime();
                        stopTime = schedule.getStopTime();
                        repeatFlags = schedule.getRepeat();
                        updateViews();
                    }
                }
            } catch (Exception e) {
                LogUtil.i("GPPanelActivity", "HandleDeviceStatus parse json object exception!");
            }
        }
    }

    private void updateViews() {
        String settingTime = RecordTimeSchedule.formatSettingTimes(startTime, stopTime, repeatFlags);
        // The period is shown only when it is formatted, the start and stop times differ, and
        // motion detection is on. Otherwise the text reads 关闭. Equal times, including both -1,
        // count as no period.
        if (!TextUtils.isEmpty(settingTime) && periodText != null && startTime != stopTime && guardTimeEnabled) {
            periodText.setText(settingTime);
        } else {
            periodText.setText("关闭");
        }

        setCheckedSilently(messagingSwitch, messagingEnabled);
        if (messagingEnabled) {
            alarmIntervalContainer.setVisibility(View.VISIBLE);
        } else {
            alarmIntervalContainer.setVisibility(View.GONE);
        }
        setCheckedSilently(doorMagneticSwitch, doorMagneticEnabled);
        setCheckedSilently(humanDetectSwitch, humanDetectEnabled);
        broadcastingText.setText(broadcastingEnabled ? "语音广播" : "无");
    }

    /**
     * Sets a switch without triggering checkedChangeListener. The listener is detached, the state
     * changed, then the listener reattached. Skips null views.
     */
    private void setCheckedSilently(CompoundButton compoundButton, boolean checked) {
        if (null != compoundButton) {
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(checked);
            compoundButton.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

}
