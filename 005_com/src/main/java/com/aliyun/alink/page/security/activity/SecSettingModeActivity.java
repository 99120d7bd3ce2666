/*
 * Shows the security mode screen: four mode rows (home, leave, sleep, escape), a state label, a
 * back button and a settings row. onCreate looks each view up by id, then hands all of them, with
 * the launching Intent, to ModeSettingsPresenter. onResume calls the presenter's initData, so data
 * is requested every time the screen returns to the front.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.security.view.SettingItem;
import com.aliyun.alink.page.security.view.SettingWideItem;

import unnamed.ModeSettingsPresenter;
import unnamed.ResourceIds;

public class SecSettingModeActivity extends AActivity {
    private TextView backButton;
    private TextView stateText;
    private SettingWideItem homeItem;
    private SettingWideItem leaveItem;
    private SettingWideItem sleepItem;
    private SettingWideItem escapeItem;
    private SettingItem settingItem;

    private ModeSettingsPresenter controller;

    public static void launch(Activity activity, String uuid, String currentModeType) {
        Intent intent = new Intent(activity, SecSettingModeActivity.class);
        intent.putExtra("uuid", uuid);
        // The presenter receives the whole Intent, so it reads these uuid and current_mode_type
        // extras itself.
        intent.putExtra("current_mode_type", currentModeType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.layout.activity_sec_setting_mode);
        super.onCreate(savedInstanceState);
        // Must run before initController, or the presenter would be given null views.
        initViews();
        initController();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so coming back from
        // another screen requests the data again.
        controller.initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initController() {
        controller = new ModeSettingsPresenter();
        controller.setViews(this, getIntent(), backButton, stateText, homeItem, leaveItem, sleepItem, escapeItem, settingItem);
    }

    /**
     * Each cast assumes the layout declares that id with that view type. A type mismatch throws
     * ClassCastException, and a missing id leaves the field null.
     */
    private void initViews() {
        backButton = (TextView) findViewById(ResourceIds.id.sec_setting_mode_back);
        stateText = (TextView) findViewById(ResourceIds.id.sec_setting_mode_state);
        homeItem = (SettingWideItem) findViewById(ResourceIds.id.sec_setting_mode_home);
        leaveItem = (SettingWideItem) findViewById(ResourceIds.id.sec_setting_mode_leave);
        sleepItem = (SettingWideItem) findViewById(ResourceIds.id.sec_setting_mode_sleep);
        escapeItem = (SettingWideItem) findViewById(ResourceIds.id.sec_setting_mode_escape);
        settingItem = (SettingItem) findViewById(ResourceIds.id.sec_setting_mode_setting);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
