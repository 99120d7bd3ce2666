/*
 * Rename screen for a device. It uses the same layout as the custom room screen and adds a
 * creation time label. launch starts it for a result with the caller's request code and the title,
 * uuid and from extras. onCreate finds the four views and hands them, with the whole Intent, to
 * DeviceRenamePresenter.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.view.AppTitleBar;

import unnamed.DeviceRenamePresenter;
import unnamed.ResourceIds;

public class SecSettingRenameActivity extends AActivity {
    private AppTitleBar titleBar;
    private EditText nameInput;
    private TextView confirmButton;
    private TextView createTimeText;
    private DeviceRenamePresenter controller;

    public static void launch(Activity activity, String title, String uuid, int requestCode, String from) {
        Intent intent = new Intent(activity, SecSettingRenameActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uuid", uuid);
        intent.putExtra("from", from);
        // The caller picks requestCode and must check for it in its own onActivityResult to
        // receive this screen's result.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.layout.activity_sec_setting_rename);
        super.onCreate(savedInstanceState);
        // Views are looked up before the presenter is built, so it receives them rather than
        // nulls.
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
    public void onDestroy() {
        super.onDestroy();
    }

    private void initController() {
        controller = new DeviceRenamePresenter();
        // The presenter gets the Intent itself, so the extra keys set in launch must match what it
        // reads.
        controller.setViews(this, getIntent(), titleBar, nameInput, confirmButton, createTimeText);
    }

    private void initViews() {
        titleBar = (AppTitleBar) findViewById(ResourceIds.id.sec_setting_rename_title_bar);
        nameInput = (EditText) findViewById(ResourceIds.id.sec_setting_rename);
        confirmButton = (TextView) findViewById(ResourceIds.id.sec_setting_rename_opera);
        createTimeText = (TextView) findViewById(ResourceIds.id.sec_setting_rename_create_time);
    }
}
