/*
 * Shows one device's settings, a note name and three switches, and keeps them in this activity's
 * private preferences under keys prefixed by the device uuid. onCreate loads the stored values and
 * requests the remote device status; onResume pushes the fields into the views through
 * refreshViews, and onStop writes the fields back. Listener objects built with this activity reach
 * the fields through the static getters and setters and can redraw through callRefreshViews, and
 * the note editor's result replaces note in onActivityResult.
 */
package com.aliyun.alink.page.livePlayer.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.aliyun.alink.R;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.awidget.switchButton.SwitchButton;

import unnamed.CheckedChangeListener;
import unnamed.IpcCameraRequests;
import unnamed.SettingRowClickListener;
import unnamed.SettingStatusCallback;
import unnamed.ViewId;

public class SettingPanelActivity extends CommonActivity {

    private String uuid;

    @ViewId(R.id.layout_setting_info)
    private View infoRow;

    @ViewId(R.id.layout_setting_alarm)
    private View alarmRow;

    @ViewId(R.id.layout_setting_offline)
    private View offlineRow;

    @ViewId(R.id.layout_setting_note)
    private View noteRow;

    @ViewId(R.id.text_setting_note)
    private TextView noteText;

    @ViewId(R.id.switch_setting_revert)
    private SwitchButton revertCameraSwitch;

    @ViewId(R.id.switch_setting_offline_messaging)
    private Switch offlineSwitch;

    @ViewId(R.id.switch_setting_alarm_messaging)
    private Switch alarmSwitch;

    private String note;

    private boolean revertCamera;

    private boolean offlineMessaging;

    private boolean alarmMessaging;

    /**
     * Gets the reply to the status request sent at the end of onCreate.
     */
    private ALinkBusiness.IListener deviceStatusCallback = new SettingStatusCallback(this);

    private View.OnClickListener clickListener = new SettingRowClickListener(this);

    private CompoundButton.OnCheckedChangeListener checkedListener = new CheckedChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_panel);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");
        // A missing or empty uuid finishes the page before listeners are attached or preferences
        // read.
        if (TextUtils.isEmpty(uuid)) {
            finish();
            return;
        }
        backButton.setOnClickListener(clickListener);
        infoRow.setOnClickListener(clickListener);
        alarmRow.setOnClickListener(clickListener);
        offlineRow.setOnClickListener(clickListener);
        noteRow.setOnClickListener(clickListener);
        titleText.setText("设置");
        revertCameraSwitch.setOnCheckedChangeListener(checkedListener);
        offlineSwitch.setOnCheckedChangeListener(checkedListener);
        alarmSwitch.setOnCheckedChangeListener(checkedListener);
//		获取设置数据
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        // Each key is the uuid followed by a fixed suffix, so devices keep separate values; e.g.
        // uuid abc reads abcIPC_Setting_Notes. Defaults are an empty note and all three switches
        // off.
        note = sp.getString(uuid + "IPC_Setting_Notes", "");
        revertCamera = sp.getBoolean(uuid + "IPC_Setting_RevertCamera", false);
        offlineMessaging = sp.getBoolean(uuid + "IPC_Setting_OffLineMessaging", false);
        alarmMessaging = sp.getBoolean(uuid + "IPC_Setting_AlarmMessaging", false);
//		获取远程数据
        IpcCameraRequests.getDeviceStatus(uuid, deviceStatusCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes a note returned by the editor show at once, since
        // onActivityResult runs before onResume.
        refreshViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Written on every stop, including when the note editor opens over this page; apply saves
        // in the background and does not block.
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        editor.putString(uuid + "IPC_Setting_Notes", note);
        editor.putBoolean(uuid + "IPC_Setting_RevertCamera", revertCamera);
        editor.putBoolean(uuid + "IPC_Setting_OffLineMessaging", offlineMessaging);
        editor.putBoolean(uuid + "IPC_Setting_AlarmMessaging", alarmMessaging);
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 25 is the note editor; its returned text becomes the note, an empty string
        // included.
        if (requestCode == 25 && resultCode == RESULT_OK) {	// 修改备注名
            note = data.getStringExtra("IPC_Setting_Notes");
        }
    }

    // read and set by the page's listeners
    public static String getUuid(SettingPanelActivity activity) {
        return activity.uuid;
    }

    public static String getNote(SettingPanelActivity activity) {
        return activity.note;
    }

    public static void setRevertCamera(SettingPanelActivity activity, boolean value) {
        activity.revertCamera = value;
    }

    public static void setOfflineMessaging(SettingPanelActivity activity, boolean value) {
        activity.offlineMessaging = value;
    }

    public static void setAlarmMessaging(SettingPanelActivity activity, boolean value) {
        activity.alarmMessaging = value;
    }

    public static void callRefreshViews(SettingPanelActivity activity) {
        activity.refreshViews();
    }

    /**
     * Copies the four fields into their views; it runs on resume and through callRefreshViews.
     */
    private void refreshViews() {
        noteText.setText(note);
        revertCameraSwitch.setChecked(revertCamera);
        offlineSwitch.setChecked(offlineMessaging);
        alarmSwitch.setChecked(alarmMessaging);
    }

    /**
     * Detaching the listener around setChecked changes the switch without notifying
     * checkedListener; a null button is ignored.
     */
    private void setCheckedSilently(CompoundButton button, boolean checked) {
        if (null == button) return;
        button.setOnCheckedChangeListener(null);
        button.setChecked(checked);
        button.setOnCheckedChangeListener(checkedListener);
    }
}
