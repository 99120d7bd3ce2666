/*
 * Collects the network name and password for the device picked earlier, then asks
 * PhoneApWifiConfigPresenter to switch it over. On success it opens AddDevicesActivity with
 * enrollee data for that device. Intent extras set the mode: if "otherWiFi" is set, or both ssid
 * and xssid are empty, the user types the name; otherwise the given ssid is shown and only the
 * password is asked for. The presenter lives until onDestroy. A finish flag from the next screen
 * is passed up the same way the device list does it.
 */
package com.aliyun.alink.page.adddevice.views.phoneap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeData;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.iviews.phoneap.IPhoneAPWiFiConfigActivity;
import com.aliyun.alink.utils.ALog;

import unnamed.PhoneApWifiConfigPresenter;
import unnamed.ResourceIds;

public class PhoneAPWiFiConfigAcitvity extends Activity implements View.OnClickListener, ATopBar.OnTopBarClickedListener, IPhoneAPWiFiConfigActivity {

    private ATopBar topBar;
    private EditText ssidEdit;
    private EditText pwdEdit;
    private Button pwdCleanButton;
    private Button ssidCleanButton;

    private Button nextButton;

    private RelativeLayout otherLayout;  //other 的布局
    private RelativeLayout selectSsidLayout;
    private TextView selectSsidText;

    private ALoadView loadView;

    private String ssid;
    /**
     * When non-empty, xssid is sent in place of ssid. The ssid value is what the screen displays.
     */
    private String xssid;
    private String host;
    private String deviceId;
    private String model;
    private String security;

    private PhoneApWifiConfigPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_phone_ap_wificonfig);
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards "isFinish" with RESULT_OK and closes with no animation, unwinding back through
        // the device list screen. The request code is not checked.
        if (null != data && data.getBooleanExtra("isFinish", false)) {
            ALog.d("PhoneAPWiFiConfigAcitvity", "onActivityResult(), should finish");
            Intent intent = new Intent();
            intent.putExtra("isFinish", true);
            this.setResult(RESULT_OK, intent);
            finish();
            PhoneAPWiFiConfigAcitvity.this.overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released only on destroy, so it stays alive across pause and resume.
        if (null != presenter) {
            presenter.destroy();
        }
    }

    private void initViews() {
        topBar = (ATopBar) findViewById(ResourceIds.id.topbar_phone_ap_wificonfig_topbar);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        ssidEdit = (EditText) findViewById(ResourceIds.id.edittext_phone_ap_ssid);
        pwdEdit = (EditText) findViewById(ResourceIds.id.edittext_phone_ap_wificonfig_pwd);
        nextButton = (Button) findViewById(ResourceIds.id.button_phone_ap_wificonfig_next);
        nextButton.setOnClickListener(this);
        pwdCleanButton = (Button) findViewById(ResourceIds.id.button_phone_ap_wificonfig_pwd_clean);
        pwdCleanButton.setOnClickListener(this);
        ssidCleanButton = (Button) findViewById(ResourceIds.id.button_phone_ap_wificonfig_ssid_clean);
        ssidCleanButton.setOnClickListener(this);

        otherLayout = (RelativeLayout) findViewById(ResourceIds.id.relativelayout_phoneap_wificofig_otherlayout);
        selectSsidLayout = (RelativeLayout) findViewById(ResourceIds.id.relativelayout_phoneap_wificonfig_select_ssid);
        selectSsidText = (TextView) findViewById(ResourceIds.id.textview_phoneap_wificonfig_select_ssid);

        loadView = (ALoadView) findViewById(ResourceIds.id.aloadview_phone_ap_wificonfig_loading);

        // Each watcher toggles only its own field's clear button: mode 2 for the password and mode
        // 1 for the SSID. Until the first edit, button visibility comes from the layout.
        pwdEdit.addTextChangedListener(new InputTextWatcher(2));
        ssidEdit.addTextChangedListener(new InputTextWatcher(1));

        boolean other = getIntent().getBooleanExtra("otherWiFi", false);
        ssid = getIntent().getStringExtra("ssid");
        xssid = getIntent().getStringExtra("xssid");
        host = getIntent().getStringExtra("host");
        deviceId = getIntent().getStringExtra("deviceId");
        model = getIntent().getStringExtra("model");
        security = getIntent().getStringExtra("security");
        // Manual entry is used when explicitly asked for or when both names are empty. For
        // example, ssid "" with xssid null shows the input form. If only xssid is given, the
        // selected-name row is shown with ssid's text, which may be empty.
        if (other || (TextUtils.isEmpty(ssid) && TextUtils.isEmpty(xssid))) {
            otherLayout.setVisibility(View.VISIBLE);
            selectSsidLayout.setVisibility(View.GONE);
            topBar.setTitle(getString(ResourceIds.string.adddevice_phoneap_title_other));
        } else {
            otherLayout.setVisibility(View.GONE);
            selectSsidLayout.setVisibility(View.VISIBLE);
            selectSsidText.setText(ssid);
            topBar.setTitle(getString(ResourceIds.string.adddevice_phoneap_title_input_pwd));
        }

        presenter = new PhoneApWifiConfigPresenter(this);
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
    public void onClick(View v) {
        if (v.getId() == ResourceIds.id.button_phone_ap_wificonfig_next) {
            // A typed name replaces ssid only in manual mode. Otherwise the value from the intent
            // is kept.
            if (otherLayout.getVisibility() == View.VISIBLE) {
                ssid = ssidEdit.getText().toString();
            }
            // The loader stays up until onSwitchResult hides it.
            loadView.showLoading(0, 0);
            String se = ssid;
            // Any non-empty xssid wins over ssid, even over a name the user typed in manual mode.
            if (!TextUtils.isEmpty(xssid)) {
                ALog.d("PhoneAPWiFiConfigAcitvity", "switchAP send xssid = " + xssid);
                se = xssid;
            }

            // The password is sent exactly as typed, including when it is empty. host and security
            // come unchanged from the intent.
            presenter.switchAP(host, se, pwdEdit.getText().toString(), security);
        } else if (v.getId() == ResourceIds.id.button_phone_ap_wificonfig_pwd_clean) {
            pwdEdit.setText("");
        } else if (v.getId() == ResourceIds.id.button_phone_ap_wificonfig_ssid_clean) {
            ssidEdit.setText("");

        }
    }

    @Override
    public void onSwitchResult(boolean success) {
        // The loader is hidden in both outcomes. Failure keeps the user on this screen with the
        // entered values, so Next can be pressed again.
        loadView.hide();
        if (!success) {
            Toast.makeText(PhoneAPWiFiConfigAcitvity.this, getString(ResourceIds.string.adddevice_phoneap_swithap_fail), Toast.LENGTH_SHORT).show();
        } else {

            // Enrollee data carries deviceId and model, with a null first argument. The bundle
            // keys select the page and connect mode in AddDevicesActivity. It is started for a
            // result so a returned "isFinish" reaches onActivityResult.
            DeviceEnrolleeData data = new DeviceEnrolleeData(null, deviceId, model);
            Intent intent = new Intent(PhoneAPWiFiConfigAcitvity.this, AddDevicesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("PAGE", "ConfigProcessV3");
            bundle.putBoolean("isPhoneAP", true);
            bundle.putString("connectMode", "alibaba_smartconfig_v3");
            bundle.putParcelable("enrolleeData", data);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    // mode 1 watches the SSID field, mode 2 the password field
    class InputTextWatcher implements TextWatcher {

        /**
         * The default 0 matches neither branch, so a watcher left at 0 changes nothing.
         */
        private int mode = 0;

        public InputTextWatcher(int mode) {
            this.mode = mode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // An empty field hides its clear button and any text shows it. INVISIBLE keeps the
            // button's layout space, so the field does not shift.
            if (mode == 1) {
                if (s.length() == 0) {
                    ssidCleanButton.setVisibility(View.INVISIBLE);
                } else {
                    ssidCleanButton.setVisibility(View.VISIBLE);
                }
            } else if (mode == 2) {
                if (s.length() == 0) {
                    pwdCleanButton.setVisibility(View.INVISIBLE);
                } else {
                    pwdCleanButton.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
}
