/*
 * Shows more settings for a device: rename, question, network and protocol rows plus an action
 * button. launch starts it for a result with a request code the caller chooses. onCreate finds the
 * views and passes them, with the title, uuid and sceneId extras, to DeviceSettingsPresenter. Once
 * that presenter exists, the back key goes to it instead of the default handling, and activity
 * results are forwarded to it after super runs.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.view.SettingItem;

import unnamed.DeviceSettingsPresenter;
import unnamed.ResourceIds;

public class SecSettingMoreActivity extends AActivity {
    private AppTitleBar titleBar;
    private SettingItem renameItem;
    private SettingItem questionItem;
    private SettingItem netItem;
    private SettingItem protocolItem;
    private TextView operaButton;
    private DeviceSettingsPresenter controller;

    public static void launch(Activity activity, int requestCode, String title, String uuid, String sceneId) {
        Intent intent = new Intent(activity, SecSettingMoreActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uuid", uuid);
        intent.putExtra("sceneId", sceneId);
        // The caller chooses requestCode and must match it in its own onActivityResult to receive
        // this screen's result.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.layout.activity_sec_setting_more);
        super.onCreate(savedInstanceState);
        initViews();
        initController();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // While the presenter exists, super.onBackPressed is not called, so the screen stays open
        // unless the presenter closes it.
        if (controller != null) {
            controller.onBackPress();
        } else {
            // Reached only while controller is still null.
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers a result that arrives before initController has assigned the
        // presenter.
        if (controller != null) {
            controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initController() {
        controller = new DeviceSettingsPresenter();
        // Any extra missing from the Intent arrives here as null.
        controller.setViews(
                this,
                getIntent().getStringExtra("title"),
                getIntent().getStringExtra("uuid"),
                getIntent().getStringExtra("sceneId"),
                titleBar,
                renameItem,
                questionItem,
                netItem,
                protocolItem,
                operaButton);
    }

    /**
     * Must run before initController, so the presenter gets the found views rather than nulls.
     */
    private void initViews() {
        titleBar = (AppTitleBar) findViewById(ResourceIds.id.sec_setting_more_title_bar);
        renameItem = (SettingItem) findViewById(ResourceIds.id.sec_setting_more_rename);
        questionItem = (SettingItem) findViewById(ResourceIds.id.sec_setting_more_question);
        netItem = (SettingItem) findViewById(ResourceIds.id.sec_setting_more_net);
        protocolItem = (SettingItem) findViewById(ResourceIds.id.sec_setting_more_protocol);
        operaButton = (TextView) findViewById(ResourceIds.id.sec_setting_opera);
    }
}
