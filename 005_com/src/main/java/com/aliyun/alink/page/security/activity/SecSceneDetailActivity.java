/*
 * Shows the detail screen for one security scene and gives all of its behaviour to
 * SecSceneDetailPresenter. launch puts the uuid, sceneId and title into the Intent. onCreate sets
 * the layout, calls super.onCreate, then builds the presenter from the uuid and sceneId extras and
 * registers it on every clickable view and on the alarm switch. The presenter updates the screen
 * through setRemarkName and setAlarm from the SecSceneDetailActivityOptions interface. Results
 * from activities started here are forwarded to it.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.security.presenters.SecSceneDetailPresenter;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds;

public class SecSceneDetailActivity extends AActivity implements SecSceneDetailPresenter.SecSceneDetailActivityOptions {
    @InjectView("sec_scene_detail_back")
    private TextView backButton;
    @InjectView("sec_scene_detail_menu")
    private TextView menuButton;
    @InjectView("sec_scene_detail_add")
    private ImageView addButton;
    @InjectView("sec_scene_detail_list_layout")
    private LinearLayout listLayout;

    @InjectView("sec_scene_sb_alarm")
    private SwitchButton alarmSwitch;
    @InjectView("sec_scene_remark_name")
    private TextView remarkName;

    @InjectView("sec_scene_remark")
    private View remark;
    @InjectView("sec_scene_alarm_delay")
    private View alarmDelay;
    @InjectView("sec_scene_subdevice_list")
    private View subDeviceList;
    @InjectView("sec_scene_alarm_logs")
    private View alarmLogs;

    private SecSceneDetailPresenter presenter;

    /**
     * Uses startActivity rather than startActivityForResult, so this screen returns no result to
     * the caller. The extra keys must match the ones initPresenter reads back.
     */
    public static void launch(Activity activity, String uuid, String sceneId, String title) {
        Intent intent = new Intent(activity, SecSceneDetailActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the injected view fields are used only
        // after super.onCreate returns.
        setContentView(ResourceIds.layout.activity_sec_scene_detail);
        super.onCreate(savedInstanceState);
        initViews();
        // Must come after the layout and super.onCreate, because it registers the presenter on the
        // injected view fields.
        initPresenter();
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

    private void initPresenter() {
        presenter = new SecSceneDetailPresenter();
        // Only uuid and sceneId are read back from the Intent; a missing extra arrives as null.
        presenter.setViews(
                this,
                this,
                getIntent().getStringExtra("uuid"),
                getIntent().getStringExtra("sceneId"),
                addButton,
                listLayout);
        // One presenter object is the click listener for all six views, so click handling for
        // every one of them lives in the presenter.
        backButton.setOnClickListener(presenter);
        menuButton.setOnClickListener(presenter);
        remark.setOnClickListener(presenter);
        alarmDelay.setOnClickListener(presenter);
        subDeviceList.setOnClickListener(presenter);
        alarmLogs.setOnClickListener(presenter);
        alarmSwitch.setOnCheckedChangeListener(presenter);
    }

    private void initViews() {

    }

    @Override
    public void setRemarkName(String name) {
        remarkName.setText(name);
    }

    @Override
    public void setAlarm(boolean isAlarm) {
        alarmSwitch.setChecked(isAlarm);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // presenter is assigned in onCreate, so it exists when a result arrives; the super call
        // runs first.
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
