/*
 * Screen for linking a camera to a security device. It reads the device uuid, device name and
 * SecPlayerParams from the launch intent and looks up the player area and action button. It then
 * hands all of these to CameraBindController, which drives the screen. Configuration changes and
 * back presses are forwarded to that controller.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.security.models.SecPlayerParams;

import unnamed.CameraBindController;
import unnamed.ResourceIds;

/**
 * 添加摄像头关联
 */
public class SecCameraRelatedActivity extends AActivity {

    private String deviceUuid;
    private String deviceName;

    private RelativeLayout playerLayout;

    private Button operationButton;

    private CameraBindController relatedController;

    private SecPlayerParams playerParams;

    /**
     * The extra keys must match those read in onCreate; the params travel as a Parcelable.
     */
    public static void launch(Activity activity, String uuid, String deviceName, SecPlayerParams params) {
        Intent intent = new Intent(activity, SecCameraRelatedActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("sec_player_params", params);
        activity.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(ResourceIds.Layout.activity_sec_camera_related);
        super.onCreate(savedInstanceState);
        deviceUuid = getIntent().getStringExtra("uuid");
        deviceName = getIntent().getStringExtra("deviceName");
        playerParams = (SecPlayerParams) getIntent().getParcelableExtra("sec_player_params");
        // initViews must run first, or the controller would receive null views.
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (relatedController != null) {
            relatedController.onConfigurationChanged();
        }
    }

    @Override
    public void onBackPressed() {
        if (relatedController != null) {
            relatedController.onBackPress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initController() {
        relatedController = new CameraBindController();
        relatedController.setViews(this, playerLayout, operationButton, playerParams, deviceUuid, deviceName);
    }

    private void initViews() {
        playerLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.sec_camera_related_player);
        operationButton = (Button) findViewById(ResourceIds.ViewIds.sec_camera_related_opera);
    }
}
