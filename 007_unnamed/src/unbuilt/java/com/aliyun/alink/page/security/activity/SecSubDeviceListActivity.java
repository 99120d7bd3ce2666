/*
 * Lists sub-devices in a ListView whose adapter is a SecSubDeviceListPresenter built around this
 * activity. The title bar's back action is a SecSubDeviceBackListener. launch passes sceneId and
 * uuid and starts the screen without asking for a result.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.presenters.SecSubDeviceListPresenter;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds2;
import unnamed.SecSubDeviceBackListener;

public class SecSubDeviceListActivity extends AActivity {
    SecSubDeviceListPresenter presenter;

    @InjectView("sec_device_list_list")
    private ListView deviceListView;

    @InjectView("sec_subdevice_list_title_bar")
    private AppTitleBar titleBar;

    public static void launch(Activity activity, String uuid, String sceneId) {
        Intent intent = new Intent(activity, SecSubDeviceListActivity.class);
        // Both extras are plain strings, and this screen reports no result back to its caller.
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("uuid", uuid);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds2.layout.activity_sub_device_list);
        super.onCreate(savedInstanceState);
        bindViews();
        initViews();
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

    private void initViews() {
        presenter = new SecSubDeviceListPresenter(this);
        // The presenter itself serves as the list adapter, so the rows come from it.
        deviceListView.setAdapter(presenter);
        titleBar.setBackListener(new SecSubDeviceBackListener(this));
    }

    private void bindViews() {
    }
}
