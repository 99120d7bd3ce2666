/*
 * Screen for choosing a scene to link. It finds its title bar and content area, then gives them to
 * SceneChoiceController together with the uuid and title from the launch intent. After that, the
 * controller drives the screen.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.view.AppTitleBar;

import unnamed.ResourceIds;
import unnamed.SceneChoiceController;

/**
 * 选择关联式的界面
 */
public class SecChoiceSceneActivity extends AActivity {


    private AppTitleBar titleBar;
    private LinearLayout contentLayout;

    private SceneChoiceController sceneChoiceController;

    /**
     * Both extras are read back in initController and passed straight to the controller.
     */
    public static void launch(Activity activity, String uuid, String title) {
        Intent intent = new Intent(activity, SecChoiceSceneActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(ResourceIds.Layout.activity_sec_choice_scene);
        super.onCreate(savedInstanceState);
        // The views are looked up before the controller is built, because setView receives them.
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
        sceneChoiceController = new SceneChoiceController();
        sceneChoiceController.setView(this, titleBar, contentLayout, getIntent().getStringExtra("uuid"), getIntent().getStringExtra("title"));
    }

    private void initViews() {
        titleBar = (AppTitleBar) findViewById(ResourceIds.ViewIds.sec_scene_choice_title);
        contentLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.sec_scene_choice_layout);
    }
}
