/*
 * Failure screen for the device discovery step. Back simply closes it, while Retry reopens
 * PhoneAPDeviceListActivity and finishes this screen.
 */
package com.aliyun.alink.page.adddevice.views.phoneap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;

import unnamed.ResourceIds;

public class PhoneAPFailActivity extends Activity implements ATopBar.OnTopBarClickedListener {

    private ATopBar topBar;
    private ALoadView loadView;
    private Button retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_phone_apfail);
        initViews();
    }

    private void initViews() {
        topBar = (ATopBar) findViewById(ResourceIds.id.topbar_phone_ap_fail_topbar);
        topBar.setTitle(getResources().getString(ResourceIds.string.adddevice_phone_ap_title_fail));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        loadView = (ALoadView) findViewById(ResourceIds.id.aloadview_phone_ap_fail_loading);
        retryButton = (Button) findViewById(ResourceIds.id.button_phone_ap_fail_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneAPFailActivity.this, PhoneAPDeviceListActivity.class);
                // CLEAR_TOP removes every activity above an existing PhoneAPDeviceListActivity in
                // the task, so Retry returns to a single list screen instead of stacking a new
                // copy. Once the list screen resumes, discovery starts again.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PhoneAPFailActivity.this.startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String s) {
        switch (type) {
            case Back:
                finish();
                break;
        }
        return true;
    }
}
