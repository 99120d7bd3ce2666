/*
 * Shows and edits the settings of one camera device, whose uuid must arrive in the launching
 * intent. Each setting is loaded from SettingStore in onCreate, pushed into the views in onResume,
 * and written back in onPause, so the fields in between act as the working copy. Outside listeners
 * built with this activity get the device status and switch changes, and the static accessors at
 * the end give them access to the private state. Child screens return their result through
 * onActivityResult. A reboot goes through a confirmation dialog and then a device command whose
 * answer becomes a toast.
 */
package com.aliyun.alink.page.ipc.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.bean.IPCSingleValue;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import unnamed.ButtonDialog;
import unnamed.IpcDeviceCommands;
import unnamed.ResourceIds;
import unnamed.SettingPanelResponseListener;
import unnamed.SettingStore;
import unnamed.WsfNetClient;

public class SettingPanelActivity extends CommonActivity {

    @InjectView("ipc_setting_revertCamera")
    private SwitchButton revertSwitch;
    @InjectView("ipc_setting_offLineMessaging")
    Switch offlineMessagingSwitch;
    @InjectView("ipc_setting_alarmMessaging")
    Switch alarmMessagingSwitch;
    @InjectView("ipc_setting_note")
    private TextView noteText;
    @InjectView("relativelayout_ipc_go_ota")
    private View otaContainer;

    @InjectView("ipc_reboot")
    private View rebootButton;

    @InjectView("ipc_device_ip_addr")
    private TextView ipAddressText;

    @InjectView("ipc_device_wifi_name")
    private TextView wifiNameText;

    private String ipAddress;

    private String wifiName;

    @InjectView("ipc_setting_noteContainer")
    private View noteContainer;
    @InjectView("ipc_setting_sdcardContainer")
    private View sdcardContainer;

    @InjectView("ipc_setting_deviceVersionContainer")
    private View deviceVersionContainer;

    @InjectView("ipc_setting_switchCamera")
    private SwitchButton cameraSwitch;

    /**
     * Working copies of the stored settings. They are read in onCreate, shown in onResume and
     * saved in onPause, so a change made to a field between those calls is kept only if onPause
     * runs afterwards.
     */
    private String settingNotes;
    private boolean revertEnabled;
    boolean offlineMessagingEnabled;
    boolean alarmMessagingEnabled;
    private boolean cameraSwitchEnabled;

    private String deviceUuid;
    /**
     * A new listener object is created on each onResume and unregistered in onPause, so exactly
     * one is registered while the screen is in the foreground.
     */
    IWSFNetDownstreamCommandListener downstreamListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the injected views, actionBarReturn and
        // titleView are used only after super.onCreate has returned.
        setContentView(ResourceIds.layout.ipc_setting_pannel);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        deviceUuid = intent.getStringExtra("uuid");
        ipAddress = intent.getStringExtra("ip");
        // Without a uuid the activity finishes at once and registers no listeners; Android then
        // skips onResume and onPause, so nothing is persisted under a null key.
        if (TextUtils.isEmpty(deviceUuid)) {
            finish();
        } else {
            actionBarReturn.setOnClickListener(clickListener);
            noteContainer.setOnClickListener(clickListener);
            sdcardContainer.setOnClickListener(clickListener);
            deviceVersionContainer.setOnClickListener(clickListener);
            otaContainer.setOnClickListener(clickListener);
            rebootButton.setOnClickListener(clickListener);

            titleView.setText("设置");

            revertSwitch.setOnCheckedChangeListener(checkedChangeListener);
            offlineMessagingSwitch.setOnCheckedChangeListener(checkedChangeListener);
            alarmMessagingSwitch.setOnCheckedChangeListener(checkedChangeListener);
            cameraSwitch.setOnCheckedChangeListener(checkedChangeListener);

            settingNotes = SettingStore.getSettingNotes(deviceUuid);
            revertEnabled = SettingStore.getSettingRevert(deviceUuid);
            offlineMessagingEnabled = SettingStore.getOfflineMessaging(deviceUuid);
            alarmMessagingEnabled = SettingStore.getAlarmMessaging(deviceUuid);
            cameraSwitchEnabled = SettingStore.getSwitchCamera(deviceUuid);
            // Only the camera switch is set here, and silently; the other switches are set in
            // onResume through setChecked, which runs checkedChangeListener whenever the state
            // changes.
            setSwitchCheckedSilently(cameraSwitch, cameraSwitchEnabled);

            // The intent's ip wins; the stored one is the fallback. If both are empty the text
            // view keeps its layout value.
            if (!TextUtils.isEmpty(ipAddress)) {
                ipAddressText.setText(ipAddress);
            } else {
                ipAddress = SettingStore.getIpcIpAddress(deviceUuid);
                if (!TextUtils.isEmpty(ipAddress)) {
                    ipAddressText.setText(ipAddress);
                }
            }

            // This status request goes to deviceStatusListener, which parses Pic_Revert, Wifi_Info
            // and IPC_Close from its answer to refresh the switches and texts.
            IpcDeviceCommands.getDeviceStatus(deviceUuid, deviceStatusListener);
        }

    }

    private ALinkBusiness.IListener aLinkListener = new ALinkBusiness.IListener() {
        @Override
        public void onSuccess(ALinkRequest request, final ALinkResponse response) {

        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // The response is checked for null before it is serialized, so a failure with no
            // response still logs.
            ALog.i("SettingPanelActivity", "//onFailed response = " + (response == null ? "null" :
                ALinkResponse.getJSONString(response)));
        }

        @Override
        public boolean needUISafety() {
            return false;
        }

    };

    private MTopBusiness.IListener mtopListener = new MTopBusiness.IListener() {
        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {

        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            ALog.i("SettingPanelActivity", "//onFailed response = " + (response == null ? "null" :
                response.toString()));
        }

        @Override
        public boolean needUISafety() {
            return false;
        }
    };

    /**
     * Built with this activity so it can write results back through the static accessors below.
     */
    MTopBusiness.IListener deviceStatusListener = new SettingPanelResponseListener(this);

    private MTopBusiness.IListener rebootListener = new MTopBusiness.IListener() {
        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            Toast.makeText(SettingPanelActivity.this, "正在重启，请稍等", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            // A null response or null data gets the same generic retry message as any unrecognized
            // code. Only codes 3205 and 12104 get their own messages.
            if (null != response && null != response.data) {
                String code = response.data.code;
                if ("3205".equals(code)) {
                    Toast.makeText(SettingPanelActivity.this, "非管理员没有重启设备的权限", Toast.LENGTH_SHORT).show();
                } else if ("12104".equals(code)) {
                    Toast.makeText(SettingPanelActivity.this, "当前设备没有在线，无法重启", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SettingPanelActivity.this, "重启失败，请重试", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SettingPanelActivity.this, "重启失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public boolean needUISafety() {
            // This listener shows toasts with the activity as context; the other two listeners
            // return false here and only log.
            return true;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The request codes are 25 for notes, 26 for the SD card and 27 for the version
            // screen; only 25 brings a value back in onActivityResult.
            if (ResourceIds.id.ipc_actionbar_return == v.getId()) {
                onBackPressed();
            } else if (ResourceIds.id.ipc_setting_noteContainer == v.getId()) {
                Intent intent = new Intent(SettingPanelActivity.this, SettingNoteActivity.class);
                intent.putExtra("IPC_Setting_Notes", settingNotes);
                startActivityForResult(intent, 25);
            } else if (ResourceIds.id.ipc_setting_sdcardContainer == v.getId()) {
                Intent intent = new Intent(SettingPanelActivity.this,
                    SettingSDCardInfoActivity.class);
                startActivityForResult(intent, 26);
            } else if (ResourceIds.id.ipc_setting_deviceVersionContainer == v.getId()) {
                Intent intent = new Intent(SettingPanelActivity.this,
                    SettingVersionActivity.class);
                startActivityForResult(intent, 27);
            } else if(ResourceIds.id.relativelayout_ipc_go_ota == v.getId()) {
                // The device uuid is appended to the OTA page address, and ARouter opens the page.
                String url = "https://ota.example/market/yunos/alink_nav_ota.php?uuid=" + deviceUuid;
                ARouter.navigate(SettingPanelActivity.this, url);
            } else if (ResourceIds.id.ipc_reboot == v.getId()) {
               showRebootDialog();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        //监听下行命令
        downstreamListener = new IWSFNetDownstreamCommandListener() {
            @Override
            public void onCommand(String payload) {
                ALinkRequest request;
                try {
                    // A payload that fails to parse is caught here and only printed, so a bad
                    // command cannot crash the screen.
                    request = ALinkRequest.parse(payload);
                    ALog.i("SettingPanelActivity", "//Downstream response = " +
                        JSON.toJSONString(request.getParams()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean filter(String commandNo) {
                // Only commands named deviceStatusChange reach onCommand; every other command is
                // filtered out.
                if ("deviceStatusChange".equals(commandNo)) {
                    return true;
                }
                return false;
            }
        };
        WsfNetClient.getInstance().registerDownstreamCommandListener(downstreamListener, true);;
        // Android runs onActivityResult before onResume, so a note just returned from the note
        // screen is already in settingNotes when it is shown here.
        applySettingsToViews();
    }

    @Override
    protected void onPause() {
        // Settings are saved before super.onPause and before the downstream listener is removed,
        // so they are stored even if the screen does not come back.
        SettingStore.setSettingNotes(settingNotes, deviceUuid);
        SettingStore.setSettingRevert(revertEnabled, deviceUuid);
        SettingStore.setOfflineMessaging(offlineMessagingEnabled, deviceUuid);
        SettingStore.setAlarmMessaging(alarmMessagingEnabled, deviceUuid);
        SettingStore.setSwitchCamera(cameraSwitchEnabled, deviceUuid);
        // An empty address is never saved, so it cannot overwrite an address already stored for
        // this uuid.
        if (!TextUtils.isEmpty(ipAddress)) {
            SettingStore.setIpcIpAddress(ipAddress, deviceUuid);
        }
        super.onPause();
        WsfNetClient.getInstance().unregisterDownstreamCommandListener(downstreamListener);;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showRebootDialog() {
        ButtonDialog admssionDialog = new ButtonDialog(this);
        admssionDialog.setMessage(ResourceIds.string.ipc_confirm_reboot);
        // Both buttons share the same listener type, which acts only on the positive button. The
        // negative button just closes the dialog.
        admssionDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.string.ipc_confirm),
            new RebootConfirmListener());
        admssionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.string.ipc_cancel),
            new RebootConfirmListener());
        // The dialog is not cancelable, so back or an outside tap cannot close it; the user must
        // pick a button.
        admssionDialog.setCancelable(false);
        admssionDialog.show();
    }

    class RebootConfirmListener implements DialogInterface.OnClickListener {
        private RebootConfirmListener() {
        }

        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
            // The restart request is sent only after the confirm button; its outcome comes back
            // through rebootListener.
            if (DialogInterface.BUTTON_POSITIVE == paramInt) {
                //重启摄像头
                IpcDeviceCommands.requestCameraRestart(deviceUuid, rebootListener);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 25:
                // The note is taken only when the screen returned RESULT_OK; a cancel leaves the
                // previous note in place.
                if (resultCode == RESULT_OK) {
                    settingNotes = data
                        .getStringExtra("IPC_Setting_Notes");
                }

                break;
            // The SD card result and all other request codes are accepted and ignored.
            case 26:
                break;
            default:

                break;
        }
    }

    private void applySettingsToViews() {
        // The notes switch and both messaging switches are set with setChecked here, so each one
        // whose state changes runs checkedChangeListener. The camera switch is not refreshed here.
        noteText.setText(settingNotes);
        revertSwitch.setChecked(revertEnabled);
        offlineMessagingSwitch.setChecked(offlineMessagingEnabled);
        alarmMessagingSwitch.setChecked(alarmMessagingEnabled);
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new SettingPanelCheckedListener(this);

    //switchbutton的setChecked会触发onCheckedChanged事件,造成了事件的联动,用下面这个方法,可以set checked状态不会触发事件
    private void setSwitchCheckedSilently(CompoundButton btn, boolean checked) {
        if (btn != null) {
            // The listener is detached before setChecked and attached again after it, so this call
            // runs no change handler. A null button is ignored.
            btn.setOnCheckedChangeListener(null);
            btn.setChecked(checked);
            // checkedChangeListener is reattached whatever listener the button had before, so
            // calling this on a button with another listener replaces that listener.
            btn.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    public static void setRevertCamera(SettingPanelActivity activity, boolean value) {
        // The setters below change only the field, not the matching view or the store. The value
        // shows after the next applySettingsToViews or setCheckedSilentlyFor, and is saved at
        // onPause.
        activity.revertEnabled = value;
    }

    public static SwitchButton getRevertCamera(SettingPanelActivity activity) {
        return activity.revertSwitch;
    }

    public static boolean isRevertCamera(SettingPanelActivity activity) {
        return activity.revertEnabled;
    }

    public static String getUuid(SettingPanelActivity activity) {
        return activity.deviceUuid;
    }

    public static void setSwitchCamera(SettingPanelActivity activity, boolean value) {
        // onResume does not reapply cameraSwitchEnabled, so a caller must update cameraSwitch
        // itself, for example with setCheckedSilentlyFor.
        activity.cameraSwitchEnabled = value;
    }

    public static boolean isSwitchCamera(SettingPanelActivity activity) {
        return activity.cameraSwitchEnabled;
    }

    public static SwitchButton getSwitchCameraButton(SettingPanelActivity activity) {
        return activity.cameraSwitch;
    }

    public static void setIpAddress(SettingPanelActivity activity, String value) {
        activity.ipAddress = value;
    }

    public static String getIpAddress(SettingPanelActivity activity) {
        return activity.ipAddress;
    }

    public static void setSsid(SettingPanelActivity activity, String value) {
        // wifiName is never saved in onPause, so it lasts only as long as this activity instance.
        activity.wifiName = value;
    }

    public static String getSsid(SettingPanelActivity activity) {
        return activity.wifiName;
    }

    public static TextView getIpAddressView(SettingPanelActivity activity) {
        return activity.ipAddressText;
    }

    public static TextView getWifiNameView(SettingPanelActivity activity) {
        return activity.wifiNameText;
    }

    public static String getSettingNotes(SettingPanelActivity activity) {
        return activity.settingNotes;
    }

    public static void setCheckedSilentlyFor(SettingPanelActivity activity, CompoundButton button, boolean checked) {
        // This is the silent-set path, so the button changes without firing checkedChangeListener
        // again.
        activity.setSwitchCheckedSilently(button, checked);
    }

    public static void invokeRestartDialog(SettingPanelActivity activity) {
        activity.showRebootDialog();
    }
}
