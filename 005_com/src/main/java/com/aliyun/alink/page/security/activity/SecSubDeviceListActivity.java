/*
 * Lists the sub-devices of a scene. launch passes uuid and sceneId in the Intent. onCreate sets
 * the layout and creates SecSubDeviceListPresenter, which also acts as the ListView's adapter, so
 * the presenter supplies the rows. The title bar's back action finishes the activity.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.listener.OnTitleBarListener;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.presenters.SecSubDeviceListPresenter;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds;

public class SecSubDeviceListActivity extends AActivity {
    @InjectView("sec_subdevice_list_title_bar")
    private AppTitleBar titleBar;
    @InjectView("sec_device_list_list")
    private ListView deviceList;

    /**
     * Package-private; it is assigned only in initPresenter.
     */
    SecSubDeviceListPresenter presenter;

    public static void launch(Activity activity, String uuid, String sceneId) {
        Intent intent = new Intent(activity, SecSubDeviceListActivity.class);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("uuid", uuid);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.layout.activity_sec_subdevice_list);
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
        presenter = new SecSubDeviceListPresenter(this);
        // With the presenter set as the adapter, the ListView draws whatever rows the presenter
        // provides.
        deviceList.setAdapter(presenter);
        titleBar.setBackListener(new OnTitleBarListener() {
            @Override
            public boolean onBackStack() {
                // Closes this screen directly when the title bar's back action fires.
                SecSubDeviceListActivity.this.finish();
                return false;
            }
        });
    }

    private void initViews() {

    }
}
