/*
 * Hosts a settings screen with a title bar, four setting rows and a status line, and leaves all
 * behaviour to a SecSettingPresenter. launch packs title, uuid and sceneId into the intent.
 * onCreate binds the views and then builds the presenter from those extras and views. Back presses
 * and returned results go to the presenter once it exists.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.view.SettingItem;

import unnamed.R;
import unnamed.SecSettingPresenter;

public class SecSettingMoreActivity extends AActivity {
    private AppTitleBar titleBar;
    private SettingItem firstSettingItem;
    private SettingItem secondSettingItem;
    private SettingItem thirdSettingItem;
    private SettingItem fourthSettingItem;
    private TextView statusText;
    private SecSettingPresenter presenter;

    /**
     * The screen is started for a result under requestCode, so whatever result it sets reaches the
     * caller's onActivityResult. An extra passed as null is read back as null by initPresenter.
     */
    public static void launch(Activity activity, int requestCode, String title, String uuid, String sceneId) {
        Intent intent = new Intent(activity, SecSettingMoreActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uuid", uuid);
        intent.putExtra("sceneId", sceneId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_security_setting_more);
        // bindViews must run before initPresenter, because setViews receives the field references
        // and would get nulls if the order were swapped.
        super.onCreate(savedInstanceState);
        bindViews();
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
    public void onBackPressed() {
        // While the presenter is null, the default back handling finishes the screen. Once it
        // exists, the presenter decides what back does.
        if (presenter != null) {
            presenter.onBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the presenter exists get only the base handling.
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initPresenter() {
        presenter = new SecSettingPresenter();
        presenter.setViews(this,
                getIntent().getStringExtra("title"),
                getIntent().getStringExtra("uuid"),
                getIntent().getStringExtra("sceneId"),
                titleBar,
                firstSettingItem,
                secondSettingItem,
                thirdSettingItem,
                fourthSettingItem,
                statusText);
    }

    private void bindViews() {
        titleBar = (AppTitleBar)findViewById(R.id.security_setting_more_title_bar);
        firstSettingItem = (SettingItem)findViewById(R.id.security_setting_first_item);
        secondSettingItem = (SettingItem)findViewById(R.id.security_setting_second_item);
        thirdSettingItem = (SettingItem)findViewById(R.id.security_setting_third_item);
        fourthSettingItem = (SettingItem)findViewById(R.id.security_setting_fourth_item);
        statusText = (TextView)findViewById(R.id.security_setting_more_status_text);
    }
}
