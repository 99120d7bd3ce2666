/*
 * Lets the user edit one router band's wireless name, passphrase and hidden-network switch, with
 * the band chosen by the "key_type" intent extra. onCreate wires up the views, then requests that
 * band's security and setting entries plus "uuid", and shows a loading indicator. The success
 * callbacks parse each returned entry into a data object, keep it as both the working and the
 * original copy, and fill the screen from it. Saving copies the screen values into those objects
 * and sends one set request per object. The first successful set response shown closes the page.
 */
package com.aliyun.alink.page.router.setting.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.WifiSecurityData;
import com.aliyun.alink.page.router.common.data.WifiSettingData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.R;
import unnamed.RouterRequests;
import unnamed.RouterUtils;

/**
 * 无线网络密码修改
 */
public class WifiPasswordSettingActivity extends RouterBaseActivity {
    @InjectView("router_setting_wifi_password_topbar")
    private RouterTopbar topbar;
    @InjectView("router_setting_wifi_password_name")
    private EditText ssidEdit;
    @InjectView("router_setting_wifi_password_name_clear")
    private TextView ssidClear;
    @InjectView("router_setting_wifi_password_password")
    private EditText passwordEdit;
    @InjectView("router_setting_wifi_password_password_clear")
    private TextView passwordClear;
    @InjectView("router_setting_wifi_password_password_change")
    private TextView passwordChange;
    /**
     * Checked means the network is hidden: it maps to ssidBroadcast "0", and unchecked maps to
     * "1", both when loading and when saving.
     */
    @InjectView("router_setting_wifi_password_hide_switch")
    private SwitchButton hideSwitch;

    /**
     * Band selector read from the intent. "type_24g" selects the 24g status keys, and any other
     * value selects the 5g keys.
     */
    private String keyType;
    /**
     * Set to the same instance as wifiSecurity when a status response is parsed. hasChanges
     * compares the passphrase field against its passphrase.
     */
    private WifiSecurityData originalSecurity;
    private WifiSecurityData wifiSecurity;
    /**
     * Set to the same instance as wifiSetting on load. hasChanges compares the name field and the
     * switch against its ssid and ssidBroadcast.
     */
    private WifiSettingData originalSetting;
    private WifiSettingData wifiSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the injected view fields are used as soon
        // as super.onCreate returns.
        setContentView(R.layout.page_router_setting_wifi_password);
        super.onCreate(savedInstanceState);

        // 设置iconfont
        RouterUtils.setIconfont(ssidClear);
        RouterUtils.setIconfont(passwordClear);
        RouterUtils.setIconfont(passwordChange);

        // topbar
        topbar.setWhiteStyle();
        topbar.setTitle(getResources().getString(R.string.PAGE_TITLE_SETTING_WIFI_POSWORD));
        topbar.setRightText(getResources().getString(R.string.PAGE_RIGHT_SAVE));
        topbar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty name, empty passphrase, then no change. The first one
                // that fails shows its toast and returns, so no request is sent.
                if (TextUtils.isEmpty(ssidEdit.getText().toString())) {
                    Toast.makeText(WifiPasswordSettingActivity.this, R.string.PAGE_SETTING_TOAST_SSID_EMPTY, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    Toast.makeText(WifiPasswordSettingActivity.this, R.string.PAGE_SETTING_TOAST_SECURITY_EMPTY, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!hasChanges()) {
                    Toast.makeText(WifiPasswordSettingActivity.this, R.string.PAGE_SETTING_TOAST_NO_CHANGE, Toast.LENGTH_SHORT).show();
                    return;
                }

                // 调用设置接口
                if (keyType.equals("type_24g")) {
                    if (wifiSetting != null) {
                        wifiSetting.ssid = ssidEdit.getText().toString();
                        // For example, with the switch checked the flag becomes "0", meaning not
                        // broadcast; with it unchecked the flag becomes "1".
                        wifiSetting.ssidBroadcast = hideSwitch.isChecked() ? "0" : "1";
                        // The setting and security objects are sent: ssid, broadcast flag and
                        // passphrase are overwritten with the edited values first. The sent maps
                        // therefore reflect the screen, and all other fields keep what the router
                        // returned.
                        RouterRequests.setDeviceStatusMtop(getMtopBusiness(), "wlanSetting24g", wifiSetting.getValueMap());
                    }
                    // Setting and security go out as two separate requests, so each one can
                    // succeed or fail on its own.
                    if (wifiSecurity != null) {
                        wifiSecurity.passphrase = passwordEdit.getText().toString();
                        RouterRequests.setDeviceStatusMtop(getMtopBusiness(), "wlanSecurity24g", wifiSecurity.getValueMap());
                    }
                    
                } else {
                    if (wifiSetting != null) {
                        wifiSetting.ssid = ssidEdit.getText().toString();
                        wifiSetting.ssidBroadcast = hideSwitch.isChecked() ? "0" : "1";
                        RouterRequests.setDeviceStatusMtop(getMtopBusiness(), "wlanSetting5g", wifiSetting.getValueMap());
                    }
                    if (wifiSecurity != null) {
                        wifiSecurity.passphrase = passwordEdit.getText().toString();
                        RouterRequests.setDeviceStatusMtop(getMtopBusiness(), "wlanSecurity5g", wifiSecurity.getValueMap());
                    }
                }

                // The loading indicator is shown even when both objects are null and no request was
                // sent. In that case it is only hidden by a later callback.
                showLoading(R.string.LOADING_SETTING);
            }
        });

        // 设置点击事件
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves the three icon views and dispatches on view id. Clearing a
                // field also focuses it, and that field's TextWatcher then hides its icons.
                switch (v.getId()) {
                    case R.id.router_setting_wifi_password_name_clear:
                        ssidEdit.setText("");
                        ssidEdit.requestFocus();
                        break;
                    case R.id.router_setting_wifi_password_password_clear:
                        passwordEdit.setText("");
                        passwordEdit.requestFocus();
                        break;
                    case R.id.router_setting_wifi_password_password_change:
                        togglePasswordVisibility(passwordEdit, passwordChange);
                        // Puts the cursor back at the end of the passphrase after its input type
                        // has been switched.
                        passwordEdit.setSelection(passwordEdit.getText().toString().length());
                        break;
                }
            }
        };

        ssidClear.setOnClickListener(clickListener);
        passwordClear.setOnClickListener(clickListener);
        passwordChange.setOnClickListener(clickListener);

        // 添加编辑监听
        ssidEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the name has text; a null sequence counts as
                // empty.
                if (s != null && s.length() > 0) {
                    ssidClear.setVisibility(View.VISIBLE);
                } else {
                    ssidClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon and the show/hide icon both follow the passphrase: they are
                // visible while it has text and gone when it is empty.
                if (s != null && s.length() > 0) {
                    passwordClear.setVisibility(View.VISIBLE);
                    passwordChange.setVisibility(View.VISIBLE);
                } else {
                    passwordClear.setVisibility(View.GONE);
                    passwordChange.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // keyType has to be read here, before the request below picks the 24g or 5g keys from it.
        loadKeyType();
        // 获取无线配置密码信息
        if (keyType.equals("type_24g")) {
            RouterRequests.requestRouterStatusMtop(getMtopBusiness(), "wlanSecurity24g", "wlanSetting24g", "uuid");
        } else {
            RouterRequests.requestRouterStatusMtop(getMtopBusiness(), "wlanSecurity5g", "wlanSetting5g", "uuid");
        }
        // The status success or failure callback hides this indicator again.
        showLoading(R.string.LOADING_LOADING);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 拦截返回操作
    @Override
    public void onBackPressed() {
        // 如果有修改则弹出对话框
        if ((ssidEdit.getText().toString().length() > 0 || passwordEdit.getText().toString().length() > 0) && hasChanges()) {
            showDialog(R.string.ALERT_TITLE_REMIND, R.string.ALERT_CONTENT_CHANGE_SAVE);
        } else {
            super.onBackPressed();
        }
    }

    // 判断是否有修改
    private boolean hasChanges() {
        // Until both objects have loaded, this returns true, so the no-change check never blocks a
        // save. Example: the loaded ssidBroadcast is "1" and the user turns the switch on, giving
        // "0", so this returns true.
        if (originalSetting != null && originalSecurity != null) {
            return !originalSetting.ssid.equals(ssidEdit.getText().toString())
                    || !originalSecurity.passphrase.equals(passwordEdit.getText().toString())
                    || !originalSetting.ssidBroadcast.equals(hideSwitch.isChecked() ? "0" : "1");
        }

        return true;
    }


    private void loadKeyType() {
        Intent intent = getIntent();
        // Without the extra, keyType keeps whatever value it already had.
        if (intent != null && intent.hasExtra("key_type")) {
            keyType = intent.getStringExtra("key_type");
        }
    }

    // 切换密码可见
    private void togglePasswordVisibility(EditText passwordEdit, TextView textView) {
        // 切换密码可见
        if (passwordEdit.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            // Reveals the text and puts the ICON_PASSWORD glyph on the toggle.
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // iconfont change
            RouterUtils.setIconfont(textView, R.string.ICON_PASSWORD);
            // The typeface is set again after each input type change, so both states use the
            // application's default font.
            passwordEdit.setTypeface(AlinkApplication.getDefaultTypeface());
        } else {
            // Masks the text again and switches the toggle to the ICON_PASSWORD_HIDE glyph.
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // iconfont change
            RouterUtils.setIconfont(textView, R.string.ICON_PASSWORD_HIDE);
            passwordEdit.setTypeface(AlinkApplication.getDefaultTypeface());
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        // A failure with no response at all only hides the loading indicator.
        if (response != null) {
            // Failures are told apart by API name: status loads and set requests each get their
            // own toast, and any other API leaves the loading indicator showing.
            if (response.getApi().equals("mtop.alink.app.core.device.get.status")) {
                hideLoading();

                Toast.makeText(this, R.string.TOAST_LOADING_FAIED, Toast.LENGTH_SHORT).show();
            } else if (response.getApi().equals("mtop.alink.app.core.device.set.status")) {
                hideLoading();
                Toast.makeText(this, R.string.TOAST_SETTING_FAIED, Toast.LENGTH_SHORT).show();
            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        // Only responses that carry data are handled; any other response leaves the indicator
        // visible.
        if (response != null && response.data != null) {
            final String json = RouterRequests.getResponseDataJsonMtop(response);
            if (response.getApi().equals("mtop.alink.app.core.device.get.status")) {
                // Loading is hidden before parsing, so it also goes away when the uuid check below
                // drops the response.
                hideLoading();
                if (json != null && !TextUtils.isEmpty(json)) {
                    JSONObject object = JSON.parseObject(json);
                    // A uuid that differs from RouterUtils.uuid discards the whole response. A
                    // response with no uuid is accepted.
                    if (object.containsKey("uuid") && !object.getString("uuid").equals(RouterUtils.uuid)) return;
                    if (object.containsKey("wlanSecurity24g")) {
                        try {
                            // Each entry carries its data as a JSON string under "value", which is
                            // parsed a second time into the data class.
                            String string = object.getJSONObject("wlanSecurity24g").getString("value");
                            wifiSecurity = JSON.parseObject(string, WifiSecurityData.class);
                            // The original and working references now point to the same object,
                            // holding the router's values.
                            originalSecurity = wifiSecurity;
                            if (wifiSecurity != null) {
                                passwordEdit.setText(wifiSecurity.passphrase);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The 24g and 5g entries write the same fields. If both were present, the 5g
                    // one, parsed later, would replace the 24g one.
                    if (object.containsKey("wlanSecurity5g")) {
                        try {
                            String string = object.getJSONObject("wlanSecurity5g").getString("value");
                            wifiSecurity = JSON.parseObject(string, WifiSecurityData.class);
                            originalSecurity = wifiSecurity;
                            if (wifiSecurity != null) {
                                passwordEdit.setText(wifiSecurity.passphrase);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The setting entries fill the name field and the hidden switch, the same way
                    // the security entries fill the passphrase.
                    if (object.containsKey("wlanSetting24g")) {
                        try {
                            String string = object.getJSONObject("wlanSetting24g").getString("value");
                            wifiSetting = JSON.parseObject(string, WifiSettingData.class);
                            originalSetting = wifiSetting;
                            if (wifiSetting != null) {
                                ssidEdit.setText(wifiSetting.ssid);
                                // A flag of "0" checks the switch; any other value leaves it
                                // unchecked.
                                hideSwitch.setChecked(wifiSetting.ssidBroadcast.equals("0"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (object.containsKey("wlanSetting5g")) {
                        try {
                            String string = object.getJSONObject("wlanSetting5g").getString("value");
                            wifiSetting = JSON.parseObject(string, WifiSettingData.class);
                            originalSetting = wifiSetting;
                            if (wifiSetting != null) {
                                ssidEdit.setText(wifiSetting.ssid);
                                hideSwitch.setChecked(wifiSetting.ssidBroadcast.equals("0"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            } else if (response.getApi().equals("mtop.alink.app.core.device.set.status")) {
                // A set success from either request shows the toast and closes the page, even if
                // the other request has not answered.
                hideLoading();
                Toast.makeText(this, R.string.TOAST_SETTING_SUCCEED, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // Mirrors the Mtop handler for ALink responses, but matches on the request method instead
        // of the API name.
        final String json = RouterRequests.getResponseDataJson(aLinkResponse);
        // Status results come back under the "getDeviceStatus" method.
        if (aLinkRequest.getMethod().equals("getDeviceStatus")) {
            hideLoading();
            if (json != null && !TextUtils.isEmpty(json)) {
                JSONObject object = JSON.parseObject(json);
                // The same uuid rule applies: a uuid from another router drops the response, and a
                // missing uuid is accepted.
                if (object.containsKey("uuid") && !object.getString("uuid").equals(RouterUtils.uuid)) return;
                // Each entry is parsed in its own try block, and the 5g entries are read after the
                // 24g ones, exactly as in the Mtop handler.
                if (object.containsKey("wlanSecurity24g")) {
                    try {
                        String string = object.getJSONObject("wlanSecurity24g").getString("value");
                        wifiSecurity = JSON.parseObject(string, WifiSecurityData.class);
                        originalSecurity = wifiSecurity;
                        if (wifiSecurity != null) {
                            passwordEdit.setText(wifiSecurity.passphrase);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (object.containsKey("wlanSecurity5g")) {
                    try {
                        String string = object.getJSONObject("wlanSecurity5g").getString("value");
                        wifiSecurity = JSON.parseObject(string, WifiSecurityData.class);
                        originalSecurity = wifiSecurity;
                        if (wifiSecurity != null) {
                            passwordEdit.setText(wifiSecurity.passphrase);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (object.containsKey("wlanSetting24g")) {
                    try {
                        String string = object.getJSONObject("wlanSetting24g").getString("value");
                        wifiSetting = JSON.parseObject(string, WifiSettingData.class);
                        originalSetting = wifiSetting;
                        if (wifiSetting != null) {
                            ssidEdit.setText(wifiSetting.ssid);
                            hideSwitch.setChecked(wifiSetting.ssidBroadcast.equals("0"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (object.containsKey("wlanSetting5g")) {
                    try {
                        String string = object.getJSONObject("wlanSetting5g").getString("value");
                        wifiSetting = JSON.parseObject(string, WifiSettingData.class);
                        originalSetting = wifiSetting;
                        if (wifiSetting != null) {
                            ssidEdit.setText(wifiSetting.ssid);
                            hideSwitch.setChecked(wifiSetting.ssidBroadcast.equals("0"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } else if (aLinkRequest.getMethod().equals("mtop.alink.app.core.device.set.status")) {
            // Same outcome as the Mtop set success: hide the indicator, show the toast and close
            // the page.
            hideLoading();
            Toast.makeText(this, R.string.TOAST_SETTING_SUCCEED, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // Only the two known methods hide the indicator and show a toast; a failure for any other
        // method changes nothing.
        if (aLinkRequest.getMethod().equals("getDeviceStatus")) {
            hideLoading();

            Toast.makeText(this, R.string.TOAST_LOADING_FAIED, Toast.LENGTH_SHORT).show();
        } else if (aLinkRequest.getMethod().equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            Toast.makeText(this, R.string.TOAST_SETTING_FAIED, Toast.LENGTH_SHORT).show();
        }
    }
}
