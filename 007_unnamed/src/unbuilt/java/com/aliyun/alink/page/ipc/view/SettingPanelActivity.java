/*
 * Settings screen for one camera, identified by the uuid extra. It loads that device's notes and
 * flags from a settings store in onCreate, shows them in onResume, and writes them back in
 * onPause, so edits persist only once the screen pauses. Click and checked-change events go to
 * separate listener objects, which reach this activity's private state through the static
 * accessors defined here. A device status request is sent on create. A downstream command listener
 * is registered only between onResume and onPause, and a restart request is sent only after a
 * confirmation dialog.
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

import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import unnamed.ConfirmDialog;
import unnamed.R;
import unnamed.IpcCameraRequests;
import unnamed.IpcSettingsStore;
import unnamed.SettingPanelALinkListener;
import unnamed.SettingPanelMtopListener;
import unnamed.SettingPanelResponseListener;
import unnamed.SettingRebootListener;
import unnamed.SettingDownstreamListener;
import unnamed.SettingPanelClickListener;
import unnamed.DownstreamCommandManager;

public class SettingPanelActivity extends CommonActivity {
    @InjectView("ipc_setting_noteContainer")
    private View noteContainer;
    @InjectView("ipc_setting_note")
    private TextView noteView;
    @InjectView("ipc_setting_sdcardContainer")
    private View sdcardContainer;
    @InjectView("ipc_setting_deviceVersionContainer")
    private View deviceVersionContainer;
    @InjectView("ipc_setting_switchCamera")
    private SwitchButton switchCameraButton;
    @InjectView("ipc_setting_revertCamera")
    private SwitchButton revertCameraButton;
    @InjectView("ipc_setting_offLineMessaging")
    Switch offlineMessagingSwitch;
    @InjectView("ipc_setting_alarmMessaging")
    Switch alarmMessagingSwitch;

    @InjectView("relativelayout_ipc_go_ota")
    private View otaContainer;

    @InjectView("ipc_reboot")
    private View rebootView;

    @InjectView("ipc_device_ip_addr")
    private TextView ipAddressView;

    @InjectView("ipc_device_wifi_name")
    private TextView wifiNameView;
    /**
     * Working copies of the stored settings: loaded in onCreate, shown by updateViews, changed by
     * the listeners and saved back in onPause.
     */
    private String settingNotes;
    private boolean revertCamera;
    boolean offlineMessaging;
    boolean alarmMessaging;
    private boolean switchCamera;
    private String uuid;

    private String ipAddress;

    private String ssid;

    /**
     * Each listener is built during field initialization with a reference to this activity, before
     * onCreate has injected any views.
     */
    private ALinkBusiness.IListener aLinkListener = new SettingPanelALinkListener(this);

    private MTopBusiness.IListener deviceStatusListener = new SettingPanelMtopListener(this);

    MTopBusiness.IListener mtopCallback = new SettingPanelResponseListener(this);

    private ALinkBusiness.IListener restartListener = new SettingRebootListener(this);

    private View.OnClickListener clickListener = new SettingPanelClickListener(this);

    private CompoundButton.OnCheckedChangeListener checkedListener = new SettingPanelCheckedListener(this);
    /**
     * A new instance is created on every resume and unregistered on pause, so the registration
     * follows the foreground period.
     */
    IWSFNetDownstreamCommandListener deviceCommandListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class already has the content view
        // when it runs.
        setContentView(R.layout.ipc_activity_panel_setting);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        uuid = intent.getStringExtra("uuid");
        ipAddress = intent.getStringExtra("ip");
        // Without a uuid there is no device to configure, and the return skips all listener setup
        // and loading.
        if (TextUtils.isEmpty(uuid)) {
            finish();
            return;
        }

        backButton.setOnClickListener(clickListener);
        noteContainer.setOnClickListener(clickListener);
        sdcardContainer.setOnClickListener(clickListener);
        deviceVersionContainer.setOnClickListener(clickListener);
        otaContainer.setOnClickListener(clickListener);
        rebootView.setOnClickListener(clickListener);
        titleView.setText("设置");

        revertCameraButton.setOnCheckedChangeListener(checkedListener);
        offlineMessagingSwitch.setOnCheckedChangeListener(checkedListener);
        alarmMessagingSwitch.setOnCheckedChangeListener(checkedListener);

        switchCameraButton.setOnCheckedChangeListener(checkedListener);

        settingNotes = IpcSettingsStore.getSettingNotes(uuid);
        revertCamera = IpcSettingsStore.getSettingRevert(uuid);
        offlineMessaging = IpcSettingsStore.getOfflineMessaging(uuid);
        alarmMessaging = IpcSettingsStore.getAlarmMessaging(uuid);
        switchCamera = IpcSettingsStore.getSwitchCamera(uuid);
        // The camera-switch state is applied with the listener detached, so restoring it does not
        // send an ipcSwitch command to the device.
        setCheckedSilently(switchCameraButton, switchCamera);

        // An ip passed in the intent takes priority; otherwise the last saved address for this
        // uuid is used; if both are empty the view is left unchanged.
        if (!TextUtils.isEmpty(ipAddress)) {
            ipAddressView.setText(ipAddress);
        } else {
            ipAddress = IpcSettingsStore.getIpcIpAddress(uuid);
            if (!TextUtils.isEmpty(ipAddress)) {
                ipAddressView.setText(ipAddress);
            }
        }

        IpcCameraRequests.getDeviceStatus(uuid, deviceStatusListener);
    }

    // Changes the checked state without notifying the checked listener.
    private void setCheckedSilently(CompoundButton button, boolean checked) {
        // A null button is ignored. Afterwards the listener is set back to checkedListener, which
        // replaces any other listener the button had.
        if (button != null) {
            button.setOnCheckedChangeListener(null);
            button.setChecked(checked);
            button.setOnCheckedChangeListener(checkedListener);
        }
    }

    /**
     * The static bridges below let the separate listener classes read and write this activity's
     * private members; each setter returns the value it stored.
     */
    public static void invokeSetCheckedSilently(SettingPanelActivity settingPanelActivity, CompoundButton button, boolean checked) {
        settingPanelActivity.setCheckedSilently(button, checked);
    }

    public static boolean setRevertCamera(SettingPanelActivity settingPanelActivity, boolean revertCamera) {
        settingPanelActivity.revertCamera = revertCamera;
        return revertCamera;
    }

    public static SwitchButton getRevertCamera(SettingPanelActivity settingPanelActivity) {
        return settingPanelActivity.revertCameraButton;
    }

    public static boolean setSwitchCamera(SettingPanelActivity settingPanelActivity, boolean switchCamera) {
        settingPanelActivity.switchCamera = switchCamera;
        return switchCamera;
    }

    public static boolean isRevertCamera(SettingPanelActivity settingPanelActivity) {
        return settingPanelActivity.revertCamera;
    }

    public static boolean isSwitchCamera(SettingPanelActivity settingPanelActivity) {
        return settingPanelActivity.switchCamera;
    }

    public static String setIpAddress(SettingPanelActivity settingPanelActivity, String ip) {
        settingPanelActivity.ipAddress = ip;
        return ip;
    }

    public static String getIpAddress(SettingPanelActivity settingPanelActivity) {
        return settingPanelActivity.ipAddress;
    }

    public static String getSsid(SettingPanelActivity settingPanelActivity) {
        return settingPanelActivity.ssid;
    }

    public static String setSsid(SettingPanelActivity settingPanelActivity, String ssid) {
        settingPanelActivity.ssid = ssid;
        return ssid;
    }

    public static TextView getIpAddressView(SettingPanelActivity settingPanelActivity) {
        return settingPanelActivity.ipAddressView;
    }

    public static TextView getWifiNameView(SettingPanelActivity settingPanelActivity) {
        return settingPanelActivity.wifiNameView;
    }

    public static SwitchButton getSwitchCameraButton(SettingPanelActivity settingPanelActivity) {
        return settingPanelActivity.switchCameraButton;
    }

    public static String getSettingNotes(SettingPanelActivity settingPanelActivity) {
        return settingPanelActivity.settingNotes;
    }

    public static String getUuid(SettingPanelActivity settingPanelActivity) {
        return settingPanelActivity.uuid;
    }

    public static void invokeRestartDialog(SettingPanelActivity tmpThis) {
        tmpThis.showRestartDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        deviceCommandListener = new SettingDownstreamListener(this);
        DownstreamCommandManager.getInstance().registerDownstreamCommandListener(deviceCommandListener, true);

        // updateViews also picks up notes set by onActivityResult, which runs before onResume when
        // returning from the notes screen.
        updateViews();
    }

    @Override
    protected void onPause() {
        // Every flag is saved on each pause. The ip is saved only when non-empty, so an unknown
        // address never overwrites a stored one.
        IpcSettingsStore.setSettingNotes(settingNotes, uuid);
        IpcSettingsStore.setSettingRevert(revertCamera, uuid);
        IpcSettingsStore.setOfflineMessaging(offlineMessaging, uuid);
        IpcSettingsStore.setAlarmMessaging(alarmMessaging, uuid);
        IpcSettingsStore.setSwitchCamera(switchCamera, uuid);
        if (!TextUtils.isEmpty(ipAddress)) {
            IpcSettingsStore.setIpcIpAddress(ipAddress, uuid);
        }
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so commands stop reaching a
        // screen that is not in the foreground.
        DownstreamCommandManager.getInstance().unregisterDownstreamCommandListener(deviceCommandListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button; both buttons share one
     * listener class, which acts only on the positive one.
     */
    private void showRestartDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.ipc_hint_restart);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ipc_confirm), new RestartConfirmListener());
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.ipc_cancel), new RestartConfirmListener());

        dialog.setCancelable(false);
        dialog.show();
    }

    class RestartConfirmListener implements DialogInterface.OnClickListener {
        private RestartConfirmListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                IpcCameraRequests.requestCameraRestart(getUuid(SettingPanelActivity.this), restartListener);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 25 with RESULT_OK carries the edited notes under "IPC_Setting_Notes"; any other
        // result leaves settingNotes unchanged.
        if (requestCode == 25) {
            if (resultCode == RESULT_OK) {
                settingNotes = data.getStringExtra("IPC_Setting_Notes");
            }
        }
    }

    /**
     * Pushes the working fields into the views. The revert and messaging toggles keep their
     * listener attached while being set.
     */
    private void updateViews() {
        noteView.setText(settingNotes);
        revertCameraButton.setChecked(revertCamera);
        offlineMessagingSwitch.setChecked(offlineMessaging);
        alarmMessagingSwitch.setChecked(alarmMessaging);
    }
}
