/*
 * Asks PhoneAPOperationPresenter to set up the WiFi AP each time the screen resumes. On success it
 * shows a toast and moves straight to PhoneAPDeviceListActivity. On failure it shows the content
 * and the Next button, which the user can only press after ticking the checkbox. Both routes to
 * the device list finish this screen, so backing out of the list does not land here.
 */
package com.aliyun.alink.page.adddevice.views.phoneap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.adddevice.iviews.phoneap.IPhoneAPOperationActivity;
import com.aliyun.alink.utils.ALog;

import unnamed.PhoneAPOperationPresenter;
import unnamed.ResourceIds;

public class PhoneAPOperationActivity extends Activity implements ATopBar.OnTopBarClickedListener, IPhoneAPOperationActivity {
    private ATopBar topBar;
    private Button nextButton;
    private RelativeLayout loadingLayout;
    private RelativeLayout contentLayout;
    private CheckBox checkBox;

    private PhoneAPOperationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_phone_apoperation);
        initViews();
    }

    private void initViews() {
        topBar = (ATopBar) findViewById(ResourceIds.id.topbar_phone_ap_operation_topbar);
        topBar.setTitle(getResources().getString(ResourceIds.string.adddevice_phone_ap_title));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
        nextButton = (Button) findViewById(ResourceIds.id.button_phone_ap_operation_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceList();
            }
        });

        loadingLayout = (RelativeLayout) findViewById(ResourceIds.id.relativelayout_phoneap_operation_loading);
        contentLayout = (RelativeLayout) findViewById(ResourceIds.id.relativelayout_phoneap_op_content);
        checkBox = (CheckBox) findViewById(ResourceIds.id.checkbox_adddevice_phoneap_op_check);
        // Next is enabled only while the box is checked. Until the box is first toggled, its state
        // comes from the layout.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                nextButton.setEnabled(isChecked);
            }
        });

        // Created after all the views exist, because the setup callbacks change them.
        presenter = new PhoneAPOperationPresenter(this, PhoneAPOperationActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just the first time the screen appears.
        presenter.setupWiFiAP();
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

    @Override
    public void setupWiFiFail() {
        ALog.d("PhoneAPOperationActivity", "setupWiFiFail()");
        // Failure hides the loading view and shows the content and Next. The user must tick the
        // checkbox before Next is enabled.
        loadingLayout.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        Toast.makeText(PhoneAPOperationActivity.this, getString(ResourceIds.string.adddevice_phone_ap_operation_setupap_fail), Toast.LENGTH_SHORT).show();
        nextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupWiFiAPSucc() {
        ALog.d("PhoneAPOperationActivity", "setupWiFiAPSucc");
        // Success skips the content view and opens the device list directly.
        loadingLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(PhoneAPOperationActivity.this, getString(ResourceIds.string.adddevice_phone_ap_operation_setupap_succ), Toast.LENGTH_SHORT).show();
        openDeviceList();
    }

    /**
     * Finishing right after the start removes this screen from the back stack.
     */
    private void openDeviceList() {
        startActivity(new Intent(PhoneAPOperationActivity.this, PhoneAPDeviceListActivity.class));
        finish();
    }
}
