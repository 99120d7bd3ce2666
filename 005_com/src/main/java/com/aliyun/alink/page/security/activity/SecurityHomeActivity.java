/*
 * Shows a security scene's home screen, built from the activity_sec_home layout, and hands almost
 * all work to a scene presenter and a settings helper. launch packs the scene id, title, gateway
 * uuid, device counts and player params into the Intent. onCreate inflates the layout, finds the
 * views and then builds both collaborators from them. Each resume reloads data and re-registers
 * listeners; back presses and configuration changes go to the presenter, and activity results go
 * to the helper.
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

import unnamed.ResourceIds;
import unnamed.SceneSettingsActivityHelper;
import unnamed.SecScenePresenter;

public class SecurityHomeActivity extends AActivity {

    private AppTitleBar titleBar;

    private LinearLayout deviceList;
    private ModeDetailItem deviceDetail;
    private LinearLayout modeList;
    private TextView countdownText;
    private TextView netInfoText;
    private SettingItem moreSetting;
    private SettingItem netSetting;
    private SettingItem modeSetting;

    private SceneSettingsActivityHelper activityResultHandler;

    private SecScenePresenter presenter;
    private View rootView;

    /**
     * The extra keys written here are the ones read back later: initPresenters reads sceneId, uuid
     * and title directly, while the counts and sec_player_params reach only the helper, which is
     * given the whole Intent.
     */
    public static void launch(Activity from, String sceneId, String title, String gatewayUUID,
                              int deviceOnlineNub, int deviceNub, SecPlayerParams params) {
        Intent intent = new Intent(from, SecurityHomeActivity.class);
        intent.putExtra("sceneId",sceneId);
        intent.putExtra("title",title);
        intent.putExtra("uuid",gatewayUUID);
        intent.putExtra("online_count", deviceOnlineNub);
        intent.putExtra("device_count", deviceNub);
        intent.putExtra("sec_player_params", params);
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The inflated root is kept in rootView because the presenter needs it as well as the
        // child views found from it.
        rootView = LayoutInflater.from(this).inflate(ResourceIds.Layout.activity_sec_home, null);
        setContentView(rootView);
        super.onCreate(savedInstanceState);
        // bindViews must run after setContentView, since findViewById searches the content view,
        // and initPresenters must run after bindViews, because it passes the bound views on.
        bindViews();
        initPresenters();
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is set in onCreate, which always runs before onResume, so the null check only
        // matters if initPresenters failed; initData and registerListener run again on every
        // resume, not only the first.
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
        super.onConfigurationChanged(newConfig);

        if (presenter != null) {
            presenter.onConfigChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // When a presenter exists, super.onBackPressed is not called, so the activity closes only
        // if the presenter closes it.
        if (presenter != null) {
            presenter.onBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from screens started for moreSetting, netSetting or the title bar arrive here
        // and are passed on unchanged to the helper that owns those views.
        if (activityResultHandler != null) {
            activityResultHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initPresenters() {
        presenter = new SecScenePresenter();
        presenter.setData(getIntent().getStringExtra("sceneId"), getIntent().getStringExtra("uuid"), getIntent().getStringExtra("title"));
        presenter.setViews(this, rootView, deviceDetail, modeList, deviceList, titleBar, countdownText, netInfoText, modeSetting);

        activityResultHandler = new SceneSettingsActivityHelper();
        activityResultHandler.setView(this,getIntent(),moreSetting,netSetting,titleBar);
    }

    private void bindViews() {
        titleBar = (AppTitleBar) findViewById(ResourceIds.Id.sec_home_title_bar);
        deviceDetail = (ModeDetailItem) findViewById(ResourceIds.Id.sec_home_device_detail);
        deviceList = (LinearLayout) findViewById(ResourceIds.Id.sec_home_device_list);
        modeList = (LinearLayout) findViewById(ResourceIds.Id.sec_home_mode_list);
        netInfoText = (TextView) findViewById(ResourceIds.Id.device_mode_detail_info_net);

        moreSetting = (SettingItem) findViewById(ResourceIds.Id.sec_home_setting_more);
        modeSetting = (SettingItem) findViewById(ResourceIds.Id.sec_home_setting_mode);
        netSetting = (SettingItem) findViewById(ResourceIds.Id.sec_home_setting_net);

        countdownText = (TextView) findViewById(ResourceIds.Id.sec_home_device_countdown);
    }

}
