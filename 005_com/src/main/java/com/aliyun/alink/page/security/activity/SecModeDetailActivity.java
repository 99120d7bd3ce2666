/*
 * Shows one security mode's details. The integer mode type from the intent, along with the title
 * bar and device list area, goes to SecModeDetailPresenter, which fills them in.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.presenters.SecModeDetailPresenter;

import unnamed.ResourceIds;

public class SecModeDetailActivity extends AActivity {

    private AppTitleBar titleBar;
    private LinearLayout deviceListLayout;

    private SecModeDetailPresenter presenter;

    /**
     * The mode type is an int extra, read back with getIntExtra.
     */
    public static void launch(Activity activity, int modeType) {
        Intent intent = new Intent(activity, SecModeDetailActivity.class);
        intent.putExtra("mode_type", modeType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(ResourceIds.Layout.activity_sec_mode_detail);
        super.onCreate(savedInstanceState);
        initViews();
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
        presenter = new SecModeDetailPresenter();
        // Passes -1 when the "mode_type" extra is missing.
        presenter.setViews(this, getIntent().getIntExtra("mode_type", -1), titleBar, deviceListLayout);
    }

    private void initViews() {
        titleBar = (AppTitleBar) findViewById(ResourceIds.ViewIds.sec_mode_detail_title);
        deviceListLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.sec_mode_detail_device_list);

    }
}
