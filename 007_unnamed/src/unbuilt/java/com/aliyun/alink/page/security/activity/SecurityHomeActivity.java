/*
 * Shows a scene's detail page: mode details, a device list with online and total counts, and three
 * setting rows. The work is split between two presenters that share the title bar.
 * SceneDetailPresenter gets the scene data, the layouts, the counts and the second setting row.
 * SettingsPresenter gets the launch intent with the first and third rows. Back presses go to the
 * detail presenter, and activity results go only to the settings presenter.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.models.SecPlayerParams;
import com.aliyun.alink.page.security.view.ModeDetailItem;
import com.aliyun.alink.page.security.view.SettingItem;

import unnamed.ResourceIds2;
import unnamed.SceneDetailPresenter;
import unnamed.SettingsPresenter;

public class SecurityHomeActivity extends AActivity {
    private AppTitleBar titleBar;
    private ModeDetailItem modeDetailItem;
    private LinearLayout deviceLayout;
    private LinearLayout modeLayout;
    private SceneDetailPresenter presenter;
    private SettingsPresenter playerPresenter;
    private SettingItem firstSettingItem;
    private SettingItem secondSettingItem;
    private SettingItem thirdSettingItem;
    private TextView onlineCountText;
    private TextView deviceCountText;
    private View rootView;

    /**
     * online_count and device_count travel as ints, and the player parameters travel as a single
     * extra under sec_player_params. The screen is started without asking for a result.
     */
    public static void launch(Activity activity, String sceneId, String title, String uuid, int onlineCount, int deviceCount, SecPlayerParams playerParams) {
        Intent intent = new Intent(activity, SecurityHomeActivity.class);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("title", title);
        intent.putExtra("uuid", uuid);
        intent.putExtra("online_count", onlineCount);
        intent.putExtra("device_count", deviceCount);
        intent.putExtra("sec_player_params", playerParams);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is inflated here rather than by resource id, so the root view can be kept and
        // handed to the detail presenter.
        rootView = LayoutInflater.from(this).inflate(ResourceIds2.layout.activity_p_scene_detail_vt, null);
        setContentView(rootView);

        // bindViews and initPresenters follow in that order because setViews and setView take the
        // bound fields.
        super.onCreate(savedInstanceState);
        bindViews();
        initPresenters();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData and registerListener run on every resume, including the first one right after
        // onCreate.
        if (presenter != null) {
            presenter.initData();
            presenter.registerListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for changes the manifest lists in configChanges. Other changes
        // recreate the activity and run onCreate again.
        super.onConfigurationChanged(newConfig);
        if (presenter != null) {
            presenter.onConfigChanged();
        }
    }

    @Override
    public void onBackPressed() {
        if (presenter != null) {
            presenter.onBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings presenter sees results, so screens started for a result from this page
        // report back to it.
        if (playerPresenter != null) {
            playerPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initPresenters() {
        presenter = new SceneDetailPresenter();
        // getStringExtra yields null for any extra missing from the intent, and setData receives
        // that null as is.
        presenter.setData(getIntent().getStringExtra("sceneId"),
                getIntent().getStringExtra("uuid"),
                getIntent().getStringExtra("title"));
        presenter.setViews(this, rootView, modeDetailItem, deviceLayout, modeLayout, titleBar, onlineCountText, deviceCountText, secondSettingItem);

        playerPresenter = new SettingsPresenter();
        // The settings presenter reads from the full launch intent, so sec_player_params and the
        // counts remain available to it by key.
        playerPresenter.setView(this, getIntent(), firstSettingItem, thirdSettingItem, titleBar);
    }

    private void bindViews() {
        titleBar = (AppTitleBar)findViewById(ResourceIds2.id.security_home_title_bar);
        modeDetailItem = (ModeDetailItem)findViewById(ResourceIds2.id.security_home_mode_detail);
        modeLayout = (LinearLayout)findViewById(ResourceIds2.id.security_home_mode_layout);
        deviceLayout = (LinearLayout)findViewById(ResourceIds2.id.security_home_devices_list);
        deviceCountText = (TextView)findViewById(ResourceIds2.id.security_home_device_count_text);
        firstSettingItem = (SettingItem)findViewById(ResourceIds2.id.security_home_notification_setting_item);
        secondSettingItem = (SettingItem)findViewById(ResourceIds2.id.security_home_setting_item);
        thirdSettingItem = (SettingItem)findViewById(ResourceIds2.id.security_home_camera_setting_item);
        onlineCountText = (TextView)findViewById(ResourceIds2.id.security_home_online_count_text);
    }
}
