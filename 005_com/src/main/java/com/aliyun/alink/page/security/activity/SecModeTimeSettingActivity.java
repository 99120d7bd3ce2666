/*
 * Screen for scheduling security modes. It starts for a result with the caller's request code,
 * carrying a device uuid and the current mode type. The whole intent, the scroll area, the title
 * bar, the on/off trigger row and the leave and sleep rows go to SecModeSettingPresenter. The
 * presenter also handles the back press.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.view.ModeSettingItem;
import com.aliyun.alink.page.security.view.TriggerItem;

import unnamed.ResourceIds;
import unnamed.SecModeSettingPresenter;

/**
 * 模式的定时设置.
 */
public class SecModeTimeSettingActivity extends AActivity {

    private AppTitleBar titleBar;
    private TriggerItem switchItem;
    private ModeSettingItem leaveItem;
    private ModeSettingItem sleepItem;
    private View scrollView;
    private LinearLayout titleLayout;

    private SecModeSettingPresenter timeSettingController;

    /**
     * Uses startActivityForResult, so the caller sees its own requestCode when this screen closes.
     */
    public static void launch(Activity activity, String uuid, int requestCode, String currentModeType) {
        Intent intent = new Intent(activity, SecModeTimeSettingActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("current_mode_type", currentModeType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(ResourceIds.Layout.activity_sec_mode_time_setting);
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
        // When the controller exists, super.onBackPressed is skipped and closing is left to the
        // controller.
        if (timeSettingController != null) {
            timeSettingController.onBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initController() {
        timeSettingController = new SecModeSettingPresenter();
        // The whole intent is passed, so the presenter reads the uuid and current mode type extras
        // itself.
        timeSettingController.setViews(this, getIntent(), scrollView, titleBar, switchItem, leaveItem, sleepItem);
        // Runs after setViews, with the title layout looked up in initViews.
        timeSettingController.initBarChatView(titleLayout);
    }

    private void initViews() {
        scrollView = findViewById(ResourceIds.ViewIds.sec_mode_time_setting_scroll);
        titleBar = (AppTitleBar) findViewById(ResourceIds.ViewIds.sec_mode_time_setting_title);
        switchItem = (TriggerItem) findViewById(ResourceIds.ViewIds.sec_mode_time_setting_switch);
        leaveItem = (ModeSettingItem) findViewById(ResourceIds.ViewIds.sec_mode_time_setting_leave);
        sleepItem = (ModeSettingItem) findViewById(ResourceIds.ViewIds.sec_mode_time_setting_sleep);
        titleLayout = (LinearLayout) this.findViewById(ResourceIds.ViewIds.sec_mode_setting_title_layout);
    }
}
