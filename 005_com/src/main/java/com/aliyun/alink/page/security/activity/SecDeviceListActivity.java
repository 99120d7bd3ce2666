/*
 * Shows a list of devices for a security mode or scene. The launch intent carries the mode type,
 * scene id, device uuid, main uuid, device name and a launch mode. onCreate copies these into
 * fields and looks up the title, icon and list views. It then passes everything to
 * SecDeviceListPresenter, which fills the views.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.security.presenters.SecDeviceListPresenter;

import unnamed.ResourceIds;

/**
 * 设备列表动态视图
 */
public class SecDeviceListActivity extends AActivity {

    private ImageView nameIcon;
    private TextView titleBackView;
    private TextView titleView;
    private TextView nameDescView;
    private LinearLayout listLayout;

    private SecDeviceListPresenter presenter;

    private String modeType;
    private String sceneId;
    private String uuid;
    private String mainUuid;
    private String deviceName;
    /**
     * The -1 initial value is always replaced in onCreate, by the extra or by 101 when the extra
     * is absent.
     */
    private int launchMode = -1;

    /**
     * Extra keys here must match the reads in onCreate, for example "mode_launch" for launchMode
     * and "mainUUID" for mainUuid.
     */
    public static void launch(Activity activity, String modeType, String sceneId, String uuid, String mainUuid, String deviceName, int launchMode) {
        Intent intent = new Intent(activity, SecDeviceListActivity.class);
        intent.putExtra("mode_type", modeType);
        intent.putExtra("mode_launch", launchMode);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("mainUUID", mainUuid);
        intent.putExtra("deviceName", deviceName);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(ResourceIds.Layout.activity_sec_device_list);
        super.onCreate(savedInstanceState);
        // Falls back to 101 only if the activity is started without this extra; launch always sets
        // it.
        launchMode = getIntent().getIntExtra("mode_launch", 101);
        modeType = getIntent().getStringExtra("mode_type");
        sceneId = getIntent().getStringExtra("sceneId");
        uuid = getIntent().getStringExtra("uuid");
        mainUuid = getIntent().getStringExtra("mainUUID");
        deviceName = getIntent().getStringExtra("deviceName");
        // Both the fields and the views must be set before initPresenter, because setViews
        // receives them by value.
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
        presenter = new SecDeviceListPresenter();
        presenter.setViews(this, modeType, deviceName, launchMode, sceneId, uuid, mainUuid, titleBackView, nameIcon, titleView, nameDescView, listLayout);
    }

    private void initViews() {
        titleBackView = (TextView) findViewById(ResourceIds.ViewIds.sec_detail_list_title_back);
        titleView = (TextView) findViewById(ResourceIds.ViewIds.sec_detail_list_title);
        nameIcon = (ImageView) findViewById(ResourceIds.ViewIds.sec_detail_list_name_icon);
        nameDescView = (TextView) findViewById(ResourceIds.ViewIds.sec_detail_list_name_desc);
        listLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.sec_detail_list_layout);
    }
}
